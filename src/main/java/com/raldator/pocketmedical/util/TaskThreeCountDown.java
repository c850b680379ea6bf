/*
 * Counts down 5 s in 1 s ticks, rewriting the TaskThreeBinder's label with the whole seconds left.
 * When it finishes, it calls DialogUtil.showRewardVideoAd with the binder's activity and a
 * callback that runs DialogUtil.update_pro and then dismisses the layer.
 */
package com.raldator.pocketmedical.util;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.raldator.pocketmedical.base.BaseActivity;

import per.goweii.anylayer.AnyLayer;

public class TaskThreeCountDown extends CountDownTimer {
    public final AnyLayer val$anyLayer;
    public final TextView val$tv_button;
    public final TaskThreeBinder this$0;

    public TaskThreeCountDown(TaskThreeBinder dialogUtil$8, long millisInFuture, long countDownInterval, TextView textView, AnyLayer anyLayer) {
        super(millisInFuture, countDownInterval);
        this.this$0 = dialogUtil$8;
        this.val$tv_button = textView;
        this.val$anyLayer = anyLayer;
    }

    /**
     * update_pro runs before the layer is dismissed.
     */
    public static void updateProAndCloseFromTimer(BaseActivity activity, AnyLayer anyLayer) {
        DialogUtil.update_pro(activity);
        anyLayer.dismiss();
    }

    @Override
    public void onFinish() {
        BaseActivity activity = this.this$0.val$activity;
        AnyLayer anyLayer = this.val$anyLayer;
        DialogUtil.showRewardVideoAd(activity, true, () -> updateProAndCloseFromTimer(activity, anyLayer));
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Whole seconds by integer division, for example 2,500 ms shows 2.
        this.val$tv_button.setText(new StringBuilder().append(millisUntilFinished / ((long) 1000)).append("后自动领取").toString());
    }
}
