/*
 * Sets up the layer's two text views when it is bound. Without isClose, the get button loses its
 * drawables, the give-up text shows a 5-second countdown, and the timer is stored where the click
 * handlers can cancel it. With isClose, tapping the give-up text just dismisses the layer.
 */
package com.raldator.pocketmedical.util;

import android.view.View;
import android.widget.TextView;

import com.raldator.pocketmedical.base.BaseActivity;
import com.ngx.vtojv.epsg.R;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public final class FirstResultBinder implements LayerManager.IDataBinder {
    public final BaseActivity val$activity;
    public final boolean val$isClose;
    public final int val$step;

    public FirstResultBinder(boolean isClose, BaseActivity activity, int step) {
        this.val$isClose = isClose;
        this.val$activity = activity;
        this.val$step = step;
    }

    @Override
    public void bind(AnyLayer anyLayer) {
        TextView textView = anyLayer.getView(R.id.tv_give_up);
        TextView textView2 = anyLayer.getView(com.ngx.vtojv.epsg.R.id.tv_get_immediately);
        if (!this.val$isClose) {
            textView2.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
            textView.setText("5s后自动领取");
            // Counts 5000 ms in 1000 ms steps. The timer is stored in the static field before
            // start, and this binder is passed in so the timer can read its activity, step and
            // isClose.
            DialogUtil.countDownTimer = new FirstResultCountDown(this, 5 * 1000, 1000, textView, anyLayer);
            DialogUtil.countDownTimer.start();
            return;
        }
        // Only the isClose case gets this listener, and it starts no countdown.
        textView.setOnClickListener(view -> anyLayer.dismiss());
    }
}
