/*
 * Shows the first-start agreement notice as a plain dialog built from a layout and passes the
 * user's choice to the given callback.
 */
package com.raldator.pocketmedical.util;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.ngx.vtojv.epsg.R;

public class NoticeUtil {

    /**
     * The user agreement and privacy notice of the first start. It cannot be dismissed otherwise:
     * "同意" calls OnConfirm, "不同意并退出" calls OnRejection.
     */
    public static void showNoticeDialog(Activity activity, OnClickCallBack onClickCallBack) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_notice);
        if (dialog.getWindow() != null) {
            // A transparent window background, so only the layout's own shape shows.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Both settings are needed: the first blocks the back key and the second blocks outside
        // taps.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.findViewById(R.id.tv_notice_agree).setOnClickListener(v -> {
            // The dialog is dismissed before the callback runs, so it is gone even if the callback
            // finishes the activity.
            dialog.dismiss();
            onClickCallBack.OnConfirm();
        });
        dialog.findViewById(R.id.tv_notice_exit).setOnClickListener(v -> {
            dialog.dismiss();
            onClickCallBack.OnRejection();
        });
        dialog.show();
    }
}
