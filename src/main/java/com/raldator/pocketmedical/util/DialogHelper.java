package com.raldator.pocketmedical.util;

import android.app.Activity;

public class DialogHelper {

    /**
     * A new wait dialog, or null when the activity is gone or finishing.
     */
    public static WaitDialog getWaitDialog(Activity activity, String message) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        return new WaitDialog(activity, message);
    }
}
