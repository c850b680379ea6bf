/* Stand-in for the maker's SDK entry points (not served): not in review, ads on, no splash ad, no update and no web pages; score opens the store page, share the system's share sheet. */
package com.raldator.zh.bafenyilib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.raldator.zh.bafenyilib.base.BFYBaseActivity;
import com.raldator.zh.bafenyilib.util.Enum;

public class BFYMethod {

    public interface AdJsonListener {
        void onAdJson(String adJson);
    }

    public interface SplashListener {
        void onResult(boolean isConfirm, String splashId, String splashUrl);
    }

    public interface ShowWindowListener {
        void onShow(Enum.ShowActiveWindowType showType);
    }

    public interface UpdateListener {
        void onUpdate(Enum.ShowUpdateType showUpdateType);
    }

    public static boolean isShowAdState() {
        return true;
    }

    public static boolean isReviewState() {
        return false;
    }

    /** No server answers with an ad configuration, so only the splash step is told: no splash ad id or url. */
    public static void splashReportStatistical(Activity activity, AdJsonListener adJsonListener, SplashListener splashListener) {
        splashListener.onResult(false, "", "");
    }

    public static void setPhoneState(boolean state) {
    }

    /** Neither the score nor the share window is due. */
    public static void showScoreOrShare(Activity activity, Fragment fragment, ShowWindowListener listener) {
    }

    public static void getUpdateType(boolean first, boolean second, UpdateListener listener) {
        listener.onUpdate(Enum.ShowUpdateType.ShowUpdateTypeNone);
    }

    /** There are no other apps to show. */
    public static void setShowMoreApp(View view) {
        view.setVisibility(View.GONE);
    }

    public static void openUrl(BFYBaseActivity activity, Enum.UrlType urlType) {
    }

    public static void score(Activity activity) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "未找到应用市场", Toast.LENGTH_SHORT).show();
        }
    }

    public static void share(Activity activity) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString());
        activity.startActivity(Intent.createChooser(send, null));
    }

    public static void updateApk(Activity activity) {
    }
}
