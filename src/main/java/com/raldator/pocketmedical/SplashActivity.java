/*
 * Decides what happens at launch: after a 200 ms delay it either shows the notice dialog or goes
 * straight to reportAndShowSplashAd. Agreeing to the notice stores "version" 8 and may ask for
 * storage and phone-state permissions; every path that agrees then reaches reportAndShowSplashAd.
 * That call either hands container and skip_view to the ad library or, after 1500 ms, calls
 * goToNextPage. goToNextPage replaces this screen with the profile-entry screen or the main
 * screen. Refusing the notice finishes the activity.
 */
package com.raldator.pocketmedical;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.raldator.pocketmedical.app.app;
import com.raldator.pocketmedical.base.BaseActivity;
import com.raldator.pocketmedical.util.DialogUtil;
import com.raldator.pocketmedical.util.NoticeUtil;
import com.raldator.pocketmedical.util.OnClickCallBack;
import com.raldator.zh.bafenyilib.BFYMethod;
import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.ngx.vtojv.epsg.R;

import app.common.SplashCallback;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BarUtils;

public class SplashActivity extends BaseActivity {

    /**
     * Host layout passed to BFYAdMethod.showSplashAd; filled in by SplashActivity_ViewBinding.
     */
    @BindView(R.id.splash_container)
    public FrameLayout container;
    /**
     * Passed alongside container as the ad's skip control.
     */
    @BindView(R.id.skip_view)
    public TextView skip_view;

    @Override
    public void initData(Bundle savedInstanceState) {

        setSwipeBackEnable(false);//禁用滑动返回  
        BarUtils.transparentStatusBar(getWindow());

        new Handler().postDelayed(() -> {

            // Any stored "version" other than 8, including the default 0 when nothing is stored,
            // shows the notice; once OnConfirm stores 8, later launches skip it.
            if (PreferenceUtil.getInt("version", 0) == 0 || PreferenceUtil.getInt("version", 0) != 8) {
                showNoticeDialog();
            } else {
                reportAndShowSplashAd();

            }
        }, 200);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    public final void showNoticeDialog() {
        NoticeUtil.showNoticeDialog(this, new OnClickCallBack() {
            @Override
            public void OnConfirm() {//点击同意按钮
                PreferenceUtil.put("version", 8);
                // The permission dialog is offered only while "isFirst_show" reads true, which is
                // its default; otherwise the splash flow starts at once.
                if (PreferenceUtil.getBoolean("isFirst_show", true)) {
                    DialogUtil.setPermission(SplashActivity.this, 0, new OnClickCallBack() {
                        @Override
                        public void OnConfirm() {
                            // The result handler is stored before any request is made. For request
                            // code 1315 it records whether READ_PHONE_STATE was granted, and it
                            // starts the splash flow either way.
                            permissionsLinsten = (requestCode, permissions, grantResults) -> {
                                if (requestCode == 1315) {
                                    if (ContextCompat.checkSelfPermission(SplashActivity.this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                                        BFYMethod.setPhoneState(true);
                                        PreferenceUtil.put("PhoneState", true);
                                    } else {
                                        BFYMethod.setPhoneState(false);
                                    }
                                    startSplashAd(SplashActivity.this);
                                }
                            };
                            // When both permissions are already held, no request is made, so the
                            // handler above is not used and the flow starts directly.
                            if (ContextCompat.checkSelfPermission(SplashActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                                    ContextCompat.checkSelfPermission(SplashActivity.this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                                PreferenceUtil.put("PhoneState", true);
                                startSplashAd(SplashActivity.this);
                            } else {
                                ActivityCompat.requestPermissions(SplashActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_PHONE_STATE}, 1315);
                            }
                        }

                        @Override
                        public void OnRejection() {
                            // Declining the permission dialog still continues to the splash flow,
                            // with phone state marked off.
                            PreferenceUtil.put("PhoneState", false);
                            BFYMethod.setPhoneState(false);
                            startSplashAd(SplashActivity.this);
                        }
                    });
                } else {
                    startSplashAd(SplashActivity.this);
                }

            }

            @Override
            public void OnRejection() {//点击退出按钮
                // Declining the notice closes the screen without reaching the splash flow; because
                // "version" was not saved, the notice appears again on the next launch.
                finish();
            }
        });


    }

    /**
     * Static entry that forwards to reportAndShowSplashAd for code holding only the activity
     * reference.
     */
    public static void startSplashAd(SplashActivity splashActivity) {
        splashActivity.reportAndShowSplashAd();
    }

    public final void reportAndShowSplashAd() {
        BFYMethod.splashReportStatistical(this,
                adJson -> {
                    app.adInitialized = true;
                    BFYAdMethod.initAd(app.getInstance(), AppUtils.getAppPackageName(), false, adJson, false);
                }, (isConfirm, splashId, splashUrl) -> {
                    Log.e("1312343", "onSuccess: " + isConfirm);
                    // Integer.parseInt throws if either configured version string is not a whole
                    // number, which would end this callback before any navigation.
                    Log.e("1312343", "onSuccess: " + Integer.parseInt(BFYConfig.getAppVersionCode()) + "/" + Integer.parseInt(BFYConfig.getUpdateVersion()));

                    // The ad is shown only when isConfirm is false and BFYMethod.isShowAdState()
                    // is true; otherwise the screen holds for 1500 ms and then navigates by
                    // itself.
                    if (!isConfirm && BFYMethod.isShowAdState()) {//跳转广告
                        BFYAdMethod.showSplashAd(SplashActivity.this, container, skip_view, splashId, splashUrl, PreferenceUtil.getBoolean("isPro", false), BFYConfig.getOtherParamsForKey("splashAd", ""), new SplashCallback(SplashActivity.this));

                    } else {
                        new Handler().postDelayed(() -> {
                            goToNextPage();
                        }, 1500L);
                    }
                });


    }

    public static void proceedToNextPage(SplashActivity splashActivity) {
        splashActivity.goToNextPage();
    }


    /**
     * Until "isInfoInputCompleted" is set, this opens SelectSexInfoActivity, else MainActivity. If
     * ActivityUtils.getTopActivity() already returns an instance of that target, it returns without starting or
     * finishing anything, so repeated calls do not open a second copy.
     */
    public final void goToNextPage() {
        if (!PreferenceUtil.getBoolean("isInfoInputCompleted", false)) {
            if (ActivityUtils.getTopActivity() instanceof SelectSexInfoActivity)
                return;
            Intent intent = new Intent(this, SelectSexInfoActivity.class);
            startActivity(intent);
            // Finishing after starting the target keeps the splash screen out of the back stack.
            finish();
        } else {
            if (ActivityUtils.getTopActivity() instanceof MainActivity)
                return;
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        }

    }
}
