/*
 * Binds the layer's tv_get_immediately label. When isClose is false, it clears the label's
 * drawables, shows a 5-second countdown text and starts a TaskSecondCountDown, which rewrites the
 * label each second and acts when the time is up. When isClose is true, the label keeps its layout
 * content and no timer runs.
 */
package com.raldator.pocketmedical.util;

import android.widget.TextView;

import com.raldator.pocketmedical.base.BaseActivity;
import com.ngx.vtojv.epsg.R;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public final class TaskSecondBinder implements LayerManager.IDataBinder {
    public final BaseActivity val$activity;
    public final boolean val$isClose;

    public TaskSecondBinder(boolean isClose, BaseActivity activity) {
        this.val$isClose = isClose;
        this.val$activity = activity;
    }

    @Override
    public void bind(AnyLayer anyLayer) {
        TextView textView = anyLayer.getView(R.id.tv_get_immediately);
        if (!this.val$isClose) {
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
            textView.setText("5s后自动领取");
            // Kept in a static field of DialogUtil, which holds one timer at a time.
            DialogUtil.countDownTimer = new TaskSecondCountDown(this, 5 * 1000, 1000, textView, anyLayer);
            DialogUtil.countDownTimer.start();
        }
    }
}
