package com.raldator.pocketmedical.colorBlind.util;

import android.animation.Animator;
import android.view.Gravity;
import android.view.View;

import com.raldator.pocketmedical.base.BaseActivity;
import com.ngx.vtojv.epsg.R;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

/**
 * Builds and shows the exit-test confirmation dialog for a color-blind test screen.
 */
public class DialogUtil {

    /**
     * 退出测试
     */
    public static void set_back(BaseActivity baseActivity) {
        AnyLayer dialogPlus = AnyLayer.with(baseActivity);
        dialogPlus.contentView(R.layout.dialog_colorblind_test_back);
        dialogPlus.cancelableOnTouchOutside(true);
        dialogPlus.cancelableOnClickKeyBack(false);
        dialogPlus.backgroundColorInt(baseActivity.getResources().getColor(R.color.color_000000_20));
        dialogPlus.gravity(Gravity.CENTER);
        dialogPlus.animDuration(200L);
        dialogPlus.contentAnim(new LayerManager.IAnim() {
            @Override
            public Animator inAnim(View dialogView) {
                Animator animator = AnimHelper.createAlphaInAnim(dialogView);
                return animator;
            }

            @Override
            public Animator outAnim(View dialogView) {
                Animator animator = AnimHelper.createAlphaOutAnim(dialogView);
                return animator;
            }
        });
        // Tapping tv_back finishes the whole activity passed in, not only the dialog.
        dialogPlus.onClickToDismiss(R.id.tv_back, (dialog, view) -> {
            baseActivity.finish();
        });
        dialogPlus.onClickToDismiss(R.id.tv_cancle, new int[0]);
        dialogPlus.show();
    }

}
