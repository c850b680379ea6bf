/*
 * Counts down 5 s in 1 s ticks, rewriting the TaskSecondBinder's label. When it finishes, it calls
 * DialogUtil.showRewardVideoAd with the binder's activity. The callback it passes opens the
 * task-three dialog with the same isClose flag and then dismisses this layer.
 */
package com.raldator.pocketmedical.util;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.raldator.pocketmedical.base.BaseActivity;

import per.goweii.anylayer.AnyLayer;

public class TaskSecondCountDown extends CountDownTimer {
    public final AnyLayer val$anyLayer;
    public final TextView val$tv_button;
    public final TaskSecondBinder this$0;

    public TaskSecondCountDown(TaskSecondBinder dialogUtil$6, long millisInFuture, long countDownInterval, TextView textView, AnyLayer anyLayer) {
        super(millisInFuture, countDownInterval);
        this.this$0 = dialogUtil$6;
        this.val$tv_button = textView;
        this.val$anyLayer = anyLayer;
    }

    /**
     * The next dialog is shown before the current layer is dismissed.
     */
    public static void showTaskThreeAndCloseFromTimer(BaseActivity activity, boolean isClose, AnyLayer anyLayer) {
        DialogUtil.showTaskThreeDialog(activity, isClose);
        anyLayer.dismiss();
    }

    @Override
    public void onFinish() {
        BaseActivity activity = this.this$0.val$activity;
        boolean isClose = this.this$0.val$isClose;
        AnyLayer anyLayer = this.val$anyLayer;
        DialogUtil.showRewardVideoAd(activity, true, () -> showTaskThreeAndCloseFromTimer(activity, isClose, anyLayer));
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the fraction, so 3,999 ms left shows as 3.
        this.val$tv_button.setText(new StringBuilder().append(millisUntilFinished / ((long) 1000)).append("s后自动领取").toString());
    }
}
