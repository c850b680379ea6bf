/*
 * Handles a click on a layer panel. Unless isClose is set, it stops the shared countdown in
 * DialogUtil and shows a reward video ad. After the reward it opens the third task dialog for step
 * 0, or the pro upgrade otherwise, and then dismisses the layer.
 */
package com.raldator.pocketmedical.util;

import android.view.View;

import com.raldator.pocketmedical.base.BaseActivity;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public final class FirstResultAdPanelClick implements LayerManager.OnLayerClickListener {
    public final BaseActivity val$activity;
    public final boolean val$isClose;
    public final int val$step;

    public FirstResultAdPanelClick(boolean isClose, BaseActivity activity, int step) {
        this.val$isClose = isClose;
        this.val$activity = activity;
        this.val$step = step;
    }

    // 第一步任务后进入第三步任务，否则弹出会员开通提示
    public static void showTaskOrUpdatePro(int step, BaseActivity activity, boolean isClose, AnyLayer anyLayer) {
        if (step == 0) {
            DialogUtil.showTaskThreeDialog(activity, isClose);
        } else {
            DialogUtil.update_pro(activity);
        }
        // The layer is dismissed after the next dialog is requested, whichever branch ran.
        anyLayer.dismiss();
    }

    @Override
    public void onClick(AnyLayer anyLayer, View view) {
        // When isClose is set, a click on this panel does nothing.
        if (this.val$isClose) {
            return;
        }
        // Cancels first so that the FirstResultCountDown cannot also finish and start a second ad.
        if (DialogUtil.countDownTimer != null) {
            DialogUtil.countDownTimer.cancel();
        }
        BaseActivity activity = this.val$activity;
        int step = this.val$step;
        boolean isClose = this.val$isClose;
        // The fields are copied into locals that the lambda captures. The lambda is passed as the
        // RewardCallBack.
        DialogUtil.showRewardVideoAd(activity, true, () -> showTaskOrUpdatePro(step, activity, isClose, anyLayer));
    }
}
