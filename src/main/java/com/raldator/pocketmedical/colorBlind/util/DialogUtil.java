/*
 * Shows a centered confirmation dialog for leaving the color blindness test, built with AnyLayer
 * on top of the given activity. Confirming finishes that activity. Cancelling or tapping outside
 * only closes the dialog, and the back key cannot close it.
 */
package com.raldator.pocketmedical.colorBlind.util;

import android.animation.Animator;
import android.view.Gravity;
import android.view.View;

import com.raldator.pocketmedical.base.BaseActivity;
import com.ngx.vtojv.epsg.R;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class DialogUtil {

    /**
     * 退出测试
     */
    public static void set_back(BaseActivity baseActivity) {
        AnyLayer anyLayer = AnyLayer.with(baseActivity);
        anyLayer.contentView(R.layout.dialog_colorblind_test_back);
        anyLayer.cancelableOnTouchOutside(true);
        // With the back key disabled, the dialog closes only through its two buttons or an outside
        // tap.
        anyLayer.cancelableOnClickKeyBack(false);
        anyLayer.backgroundColorInt(baseActivity.getResources().getColor(R.color.color_000000_20));
        anyLayer.gravity(Gravity.CENTER);
        anyLayer.animDuration(200L);
        anyLayer.contentAnim(new LayerManager.IAnim() {
            @Override
            public Animator inAnim(View dialogView) {
                return AnimHelper.createAlphaInAnim(dialogView);
            }

            @Override
            public Animator outAnim(View dialogView) {
                return AnimHelper.createAlphaOutAnim(dialogView);
            }
        });
        // Dismisses the dialog and then finishes the calling activity, so the test screen closes
        // with it.
        anyLayer.onClickToDismiss(R.id.tv_back, (dialog, view) -> {
            baseActivity.finish();
        });
        // An empty id array with no listener makes this button only dismiss the dialog.
        anyLayer.onClickToDismiss(R.id.tv_cancle, new int[0]);
        anyLayer.show();
    }

}
