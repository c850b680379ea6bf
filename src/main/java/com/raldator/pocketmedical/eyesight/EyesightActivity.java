/*
 * Home screen of the eyesight test. It shows the viewing distance chosen in settings and leads
 * either to the settings screen or to the screen for choosing the left or right eye. It closes
 * itself when a "close.activity.main" broadcast arrives. The receiver is registered in initData
 * and unregistered in onDestroy, so the two calls must stay paired. The static startEyesightTest
 * is the entry point and decides whether this screen or the glasses selection screen opens first.
 */
package com.raldator.pocketmedical.eyesight;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.raldator.pocketmedical.base.BaseActivity;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.ngx.vtojv.epsg.R;

import com.blankj.utilcode.util.BarUtils;

/**
 * 视力检测主页面
 */
public class EyesightActivity extends BaseActivity {

    /**
     * The receiver is kept in a field so that onDestroy unregisters the same instance that
     * initData registered.
     */
    public BroadcastReceiver closeActivityReceiver;

    @BindView(R.id.tv_distance)
    public TextView tv_distance;

    @Override
    public void initData(Bundle savedInstanceState) {
        BarUtils.transparentStatusBar(getWindow());
        initClick();
        closeActivityReceiver = new CloseActivityReceiver();
        // EyesightResultActivity sends this action when it starts, which finishes this screen so
        // it does not stay under the result screen.
        IntentFilter filter = new IntentFilter("close.activity.main");
        registerReceiver(closeActivityReceiver, filter);
    }

    public static void startEyesightTest(Context context) {
        Intent intent;
        // The flag defaults to true when it has never been stored, so users go to
        // SelectGlassesActivity until it holds false. After that, this screen opens directly.
        if (PreferenceUtil.getBoolean("first_test_eyesight", true)) {
            intent = new Intent(context, SelectGlassesActivity.class);
        } else {
            intent = new Intent(context, EyesightActivity.class);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_eyesight;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(closeActivityReceiver);
    }

    /**
     * 接收关闭activity
     */
    public class CloseActivityReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }

    /**
     * 初始化点击
     */
    public final void initClick() {
        setClickListeners(new int[]{R.id.iv_eyesight_home_back, R.id.iv_eyesight_home_setting, R.id.iv_eyesight_home_start_test}, new OnViewClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeated taps are ignored, so a double tap cannot start the same activity
                // twice.
                if (isFastClick())
                    return;
                Intent intent = null;
                switch (v.getId()) {
                    case R.id.iv_eyesight_home_back:
                        finish();
                        break;
                    case R.id.iv_eyesight_home_setting:
                        // 视力检测设置界面
                        intent = new Intent(EyesightActivity.this, EyesightSettingActivity.class);
                        startActivity(intent);
                        break;
                    case R.id.iv_eyesight_home_start_test:
                        // 选择检测左右眼界面
                        intent = new Intent(EyesightActivity.this, SelectEyeLeftOrRightActivity.class);
                        startActivity(intent);
                        break;

                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The distance in cm is read from the "EyeDistance" value that the settings screen stores,
        // defaulting to "50". It is set in onResume so that a change made in settings shows on
        // return.
        tv_distance.setText("请保持手机在眼前" + PreferenceUtil.getString("EyeDistance", "50") + "cm处，\n划出E的朝向");
    }
}
