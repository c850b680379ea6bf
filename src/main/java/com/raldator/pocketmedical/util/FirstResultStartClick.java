/*
 * Handles a click that, unlike FirstResultAdPanelClick, acts whatever isClose is. It cancels the
 * shared countdown and shows a reward video ad. After the reward it opens the third task dialog
 * for step 0, or the pro upgrade otherwise, and then dismisses the layer.
 */
package com.raldator.pocketmedical.util;

import android.view.View;

import com.raldator.pocketmedical.base.BaseActivity;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public final class FirstResultStartClick implements LayerManager.OnLayerClickListener {
    public final BaseActivity val$activity;
    public final boolean val$isClose;
    public final int val$step;

    public FirstResultStartClick(BaseActivity activity, int step, boolean isClose) {
        this.val$activity = activity;
        this.val$step = step;
        this.val$isClose = isClose;
    }

    public static void showTaskOrUpdateProAlt(int step, BaseActivity activity, boolean isClose, AnyLayer anyLayer) {
        if (step == 0) {
            DialogUtil.showTaskThreeDialog(activity, isClose);
        } else {
            DialogUtil.update_pro(activity);
        }
        anyLayer.dismiss();
    }

    @Override
    public void onClick(AnyLayer anyLayer, View view) {
        // Stops the FirstResultCountDown so its onFinish cannot show a second ad.
        if (DialogUtil.countDownTimer != null) {
            DialogUtil.countDownTimer.cancel();
        }
        BaseActivity activity = this.val$activity;
        int step = this.val$step;
        boolean isClose = this.val$isClose;
        // isClose is not checked here; it is only passed through to the third task dialog.
        DialogUtil.showRewardVideoAd(activity, true, () -> showTaskOrUpdateProAlt(step, activity, isClose, anyLayer));
    }
}
