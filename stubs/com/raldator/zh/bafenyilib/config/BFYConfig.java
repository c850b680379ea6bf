/* Stand-in for the maker's SDK configuration (not served): keeps what init is given; there is no remote configuration, so every parameter is its default. */
package com.raldator.zh.bafenyilib.config;

import android.app.Application;

import com.raldator.zh.bafenyilib.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

public class BFYConfig {

    private static String appId = "";
    private static String appKey = "";
    private static String versionCode = "";

    public static void init(String packageName, String appName, String appId, String appKey,
                            String versionName, String versionCode, String channel, Application application) {
        BFYConfig.appId = appId;
        BFYConfig.appKey = appKey;
        BFYConfig.versionCode = versionCode;
        PreferenceUtil.init(application);
    }

    /** No remote parameters: the caller's default. */
    public static String getOtherParamsForKey(String key, String defValue) {
        return defValue;
    }

    /** No ad server. */
    public static String getAdServer() {
        return "";
    }

    public static String getAppVersionCode() {
        return versionCode;
    }

    /** The newest version known is the app's own. */
    public static String getUpdateVersion() {
        return versionCode;
    }

    /** No other apps to show. */
    public static List<String> getMoreAppPics() {
        return new ArrayList<>();
    }

    public static String getStaticticalAppid() {
        return appId;
    }

    public static String getStatisticalAppSecret() {
        return appKey;
    }
}
