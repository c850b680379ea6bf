/*
 * Runs the automatic claim on the first-result layer. Each tick rewrites the give-up text with the
 * seconds left. At the end it shows a reward video ad, then opens the third task dialog for step
 * 0, or the pro upgrade otherwise, and dismisses the layer. The activity, step and isClose come
 * from the FirstResultBinder that created it.
 */
package com.raldator.pocketmedical.util;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.raldator.pocketmedical.base.BaseActivity;

import per.goweii.anylayer.AnyLayer;

public class FirstResultCountDown extends CountDownTimer {
    public final AnyLayer val$anyLayer;
    public final TextView val$tv_give_up;
    public final FirstResultBinder this$0;

    public FirstResultCountDown(FirstResultBinder dialogUtil$12, long millisInFuture, long countDownInterval, TextView textView, AnyLayer anyLayer) {
        super(millisInFuture, countDownInterval);
        this.this$0 = dialogUtil$12;
        this.val$tv_give_up = textView;
        this.val$anyLayer = anyLayer;
    }

    public static void showTaskOrUpdateProSecond(int step, BaseActivity activity, boolean isClose, AnyLayer anyLayer) {
        if (step == 0) {
            DialogUtil.showTaskThreeDialog(activity, isClose);
        } else {
            DialogUtil.update_pro(activity);
        }
        anyLayer.dismiss();
    }

    @Override
    public void onFinish() {
        // Runs only if neither click handler cancelled the timer first.
        BaseActivity activity = this.this$0.val$activity;
        int step = this.this$0.val$step;
        boolean isClose = this.this$0.val$isClose;
        AnyLayer anyLayer = this.val$anyLayer;
        DialogUtil.showRewardVideoAd(activity, true, () -> showTaskOrUpdateProSecond(step, activity, isClose, anyLayer));
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division rounds down, so 4999 ms left shows 4 and 1200 ms shows 1.
        this.val$tv_give_up.setText(new StringBuilder().append(millisUntilFinished / ((long) 1000)).append("s后自动领取").toString());
    }
}
