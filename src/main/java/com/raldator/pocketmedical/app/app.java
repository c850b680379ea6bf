/*
 * Application class that sets up shared libraries once per process and holds process-wide state:
 * the instance, the adInitialized flag and the decoded avatar. onCreate sets instance before
 * anything calls getInstance. It then configures the utilities, the Realm default database, the
 * BFY config, the cached avatar, the ad library and crash reporting, in that order.
 * isFunctionUnlocked decides feature access from the ad, review, countdown and purchase flags. The
 * two Base64 helpers convert the avatar between its stored string form and a Bitmap.
 */
package com.raldator.pocketmedical.app;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import androidx.multidex.MultiDex;

import com.raldator.pocketmedical.blood.util.CommonUtil;
import com.raldator.pocketmedical.util.DataRealmMigration;
import com.raldator.zh.bafenyilib.BFYMethod;
import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.lky.toucheffectsmodule.types.TouchEffectsWholeType;
import com.tencent.bugly.crashreport.CrashReport;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;
import com.lky.toucheffectsmodule.TouchEffectsManager;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.io.ByteArrayOutputStream;

public class app extends Application {
    public static app instance;
    public static boolean adInitialized;

    static {
        TouchEffectsManager.build(TouchEffectsWholeType.SCALE)
                .addViewType("ALL")
                .setListWholeType(TouchEffectsWholeType.NONE);
    }

    public static Bitmap avatarBitmap; // 大头贴

    /**
     * Returns true outright when isShowAdState is false or isReviewState is true, when
     * CommonUtil.getGapCountTime is true, or for a pro user. Otherwise type 0 needs all four
     * purchases and types 1 to 4 need one each. For example, with only isPayBlood set, type 4
     * gives true and type 0 gives false. Any other type gives false.
     */
    public static boolean isFunctionUnlocked(int type) {
        boolean isEntered = BFYMethod.isShowAdState() && !BFYMethod.isReviewState();//是否非审核状态
        if (!isEntered) return true;//直接解锁所有功能
        if (CommonUtil.getGapCountTime()) return true; //处理倒计时时间
        if (PreferenceUtil.getBoolean("isPro", false)) return true;//判断购买用户
        boolean isPayHeartRate = PreferenceUtil.getBoolean("isPayHeartRate", false);
        boolean isPayColorBlind = PreferenceUtil.getBoolean("isPayColorBlind", false);
        boolean isPayEyesight = PreferenceUtil.getBoolean("isPayEyesight", false);
        boolean isPayBlood = PreferenceUtil.getBoolean("isPayBlood", false);

        switch (type) {
            case 0:
                return isPayHeartRate && isPayColorBlind && isPayEyesight && isPayBlood;
            case 1:
                return isPayHeartRate;//心率
            case 2:
                return isPayColorBlind;//色盲
            case 3:
                return isPayEyesight;//视力
            case 4:
                return isPayBlood;//血压

        }
        return false;
    }

    public static app getInstance() {
        return instance;
    }

    /**
     * Returns null instead of throwing when the text is not valid Base64 or the bytes are not an
     * image BitmapFactory can decode.
     */
    public static Bitmap decodeBase64ToBitmap(String base64String) {
        Bitmap bitmap = null;
        try {
            byte[] bitmapArray = Base64.decode(base64String, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed here, before onCreate, so classes from secondary dex files can
        // load.
        MultiDex.install(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that getInstance, used below for the ad library, does not return null.
        instance = this;
        Utils.init(this);
        Realm.init(this);
        RealmConfiguration.Builder configBuilder = new RealmConfiguration.Builder();
        // Schema version 1 with DataRealmMigration lets database files at an older schema version
        // be upgraded when opened.
        configBuilder.schemaVersion(1);
        configBuilder.migration(new DataRealmMigration());
        Realm.setDefaultConfiguration(configBuilder.build());

        BFYConfig.init(AppUtils.getAppPackageName(), AppUtils.getAppName(),
                "YOUR_BFY_APP_ID",
                "YOUR_BFY_APP_KEY",
                AppUtils.getAppVersionName(), String.valueOf(AppUtils.getAppVersionCode()), "yingyongbao", this);

        // The avatar is decoded once at startup into avatarBitmap, which UserInfoActivity
        // displays.
        if (!PreferenceUtil.getString("avatar", "").isEmpty()) {
            avatarBitmap = decodeBase64ToBitmap(PreferenceUtil.getString("avatar", ""));
        }
        // This first initialization uses the local ad JSON and the package name with an "_android"
        // suffix; SplashActivity initializes the library again with the JSON its callback
        // receives.
        BFYAdMethod.initAd(getInstance(), AppUtils.getAppPackageName() + "_android", true, CommonUtil.getLocationAdJson(), false);
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);  //bugly
    }

    public static String bitmapToBase64(Bitmap bitmap) {
        // Besides encoding, this replaces the cached avatarBitmap, so the shown avatar updates
        // without decoding the saved string; PNG is lossless, so the quality value 100 does not
        // change the output.
        avatarBitmap = bitmap;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
    }

}
