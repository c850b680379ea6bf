/*
 * Runs a delayed step of the ad-tips flow. Unless the activity is finishing, it closes the shared
 * ad-tips layer held in DialogUtil if that layer is showing. It then starts a reward video ad
 * whose callback shows the second task dialog and dismisses the layer passed to the constructor.
 */
package com.raldator.pocketmedical.util;

import com.raldator.pocketmedical.base.BaseActivity;

import per.goweii.anylayer.AnyLayer;

public final class AdTipsRewardRunnable implements Runnable {
    public final AnyLayer val$anyLayer;
    public final BaseActivity val$activity;
    public final boolean val$isClose;

    public AdTipsRewardRunnable(BaseActivity activity, boolean isClose, AnyLayer anyLayer) {
        this.val$activity = activity;
        this.val$isClose = isClose;
        this.val$anyLayer = anyLayer;
    }

    /**
     * The second task dialog is opened before the given layer is dismissed.
     */
    public static void showTaskSecondAndCloseFromAd(BaseActivity activity, boolean isClose, AnyLayer anyLayer) {
        DialogUtil.showTaskSecondDialog(activity, isClose);
        anyLayer.dismiss();
    }

    @Override
    public void run() {
        if (this.val$activity.isFinishing()) {
            return;
        }
        if (DialogUtil.adTipsAnyLayer != null && DialogUtil.adTipsAnyLayer.isShow()) {
            DialogUtil.adTipsAnyLayer.dismiss();
        }
        BaseActivity activity = this.val$activity;
        boolean isClose = this.val$isClose;
        AnyLayer anyLayer = this.val$anyLayer;
        DialogUtil.showRewardVideoAd(activity, true, () -> showTaskSecondAndCloseFromAd(activity, isClose, anyLayer));
    }
}
