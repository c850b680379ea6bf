/* Stand-in for the maker's ad SDK (not served): there is no ad network, so no ad is ever shown. */
package com.bfy.adlibrary;

import android.app.Activity;
import android.app.Application;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bfy.adlibrary.impl.HomePopAdCallback;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.bfy.adlibrary.impl.SplashAdCallBack;

public class BFYAdMethod {

    public static void initAd(Application application, String channel, boolean flag, String adJson, boolean flag2) {
    }

    /** No splash ad: goes straight on. */
    public static void showSplashAd(Activity activity, FrameLayout container, TextView skipView, String splashId, String splashUrl,
                                    boolean isPro, String splashAdParam, SplashAdCallBack callBack) {
        callBack.skipNextPager();
    }

    /** No pop-up ad is shown: the pop-up step completes at once. */
    public static void showHomePopAd(Activity activity, String adServer, String adJson, boolean isPro, String popAdParam,
                                     HomePopAdCallback callback) {
        callback.onCompleteHomePopAd();
    }

    public static void MainShowEyeData(Activity activity) {
    }

    /** No reward video is available. */
    public static void showRewardVideoAd(Activity activity, boolean isUseSelfView, String adServer, String adJson,
                                         RewardVideoAdCallBack callBack) {
        callBack.onErrorRewardVideo(false, "no ad", 0, true);
    }
}
