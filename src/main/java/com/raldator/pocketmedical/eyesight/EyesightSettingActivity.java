/*
 * Settings screen for the eyesight test. One pair of exclusive options chooses testing with
 * glasses or without, and three exclusive options choose a viewing distance of 50, 200 or 250 cm.
 * Each choice updates the selected state of its option views and stores the result through
 * PreferenceUtil under "GlassesOrEye" or "EyeDistance". EyesightActivity reads the stored distance
 * for its hint text. The start button opens the left or right eye selection, and a
 * "close.activity.main" broadcast finishes this screen through a receiver that is registered in
 * initData and unregistered in onDestroy.
 */
package com.raldator.pocketmedical.eyesight;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.raldator.pocketmedical.base.BaseActivity;
import com.raldator.pocketmedical.eyesight.view.SelectDistanceEyesightSettingView;
import com.raldator.pocketmedical.eyesight.view.SelectGlassesEyesightSettingView;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.ngx.vtojv.epsg.R;

import com.blankj.utilcode.util.BarUtils;

public class EyesightSettingActivity extends BaseActivity {

    public BroadcastReceiver closeActivityReceiver;

    /**
     * The glasses option and the no-glasses option below use the same view class and differ only
     * in the index and callback they receive.
     */
    @BindView(R.id.sgv_eyesight_setting_select_glasses)
    public SelectGlassesEyesightSettingView sgv_eyesight_setting_select_glasses;


    @BindView(R.id.sgv_eyesight_setting_select_eye)
    public SelectGlassesEyesightSettingView sgv_eyesight_setting_select_eye;

    @BindView(R.id.sgv_eyesight_setting_select_distance_50)
    public SelectDistanceEyesightSettingView sgv_eyesight_setting_select_distance_50;

    @BindView(R.id.sgv_eyesight_setting_select_distance_200)
    public SelectDistanceEyesightSettingView sgv_eyesight_setting_select_distance_200;

    @BindView(R.id.sgv_eyesight_setting_select_distance_250)
    public SelectDistanceEyesightSettingView sgv_eyesight_setting_select_distance_250;

    @Override
    public void initData(Bundle savedInstanceState) {
        BarUtils.transparentStatusBar(getWindow());

        // Each option view receives an index and a callback that runs selectGlasses, which keeps
        // the two options exclusive.
        sgv_eyesight_setting_select_glasses.setGlassesSetting(this, 0, () -> selectGlasses(true));
        sgv_eyesight_setting_select_eye.setGlassesSetting(this, 1, () -> selectGlasses(false));

        // Each distance option's callback passes exactly one true flag to selectDistance, so only
        // one distance ends up selected.
        sgv_eyesight_setting_select_distance_50.setDistanceOption(this, 0, () -> selectDistance(true, false, false));
        sgv_eyesight_setting_select_distance_200.setDistanceOption(this, 1, () -> selectDistance(false, true, false));
        sgv_eyesight_setting_select_distance_250.setDistanceOption(this, 2, () -> selectDistance(false, false, true));

        initClick();
        closeActivityReceiver = new CloseActivityReceiver();
        IntentFilter filter = new IntentFilter("close.activity.main");
        registerReceiver(closeActivityReceiver, filter);
    }

    /**
     * Stores the localized text of the chosen option rather than a boolean, so any reader must
     * compare it against the same string resources.
     */
    public final void selectGlasses(boolean glasses) {
        if (glasses) {
            sgv_eyesight_setting_select_glasses.setSelected(true);
            sgv_eyesight_setting_select_eye.setSelected(false);
            PreferenceUtil.put("GlassesOrEye", getString(R.string.glasses_test));
        } else {
            sgv_eyesight_setting_select_glasses.setSelected(false);
            sgv_eyesight_setting_select_eye.setSelected(true);
            PreferenceUtil.put("GlassesOrEye", getString(R.string.not_glasses_test));
        }
    }

    public final void selectDistance(boolean d50, boolean d200, boolean d250) {
        sgv_eyesight_setting_select_distance_50.setSelected(d50);
        sgv_eyesight_setting_select_distance_200.setSelected(d200);
        sgv_eyesight_setting_select_distance_250.setSelected(d250);
        // When neither d50 nor d200 is true the stored value falls back to "250". For example,
        // (false, false, false) stores "250" while leaving all three options unselected.
        PreferenceUtil.put("EyeDistance", d50 ? "50" : d200 ? "200" : "250");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_eyesight_setting;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the registration in initData, so the receiver does not
        // outlive the activity.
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
        setClickListeners(new int[]{R.id.iv_eyesight_setting_back, R.id.tv_start}, new OnViewClickListener() {
            @Override
            public void onClick(View v) {
                if (isFastClick())
                    return;
                switch (v.getId()) {
                    case R.id.iv_eyesight_setting_back:
                        finish();
                        break;
                    case R.id.tv_start:
                        // This screen is not finished when the test starts. It stays open until
                        // the result screen's "close.activity.main" broadcast closes it.
                        startActivity(new Intent(EyesightSettingActivity.this, SelectEyeLeftOrRightActivity.class));
                        break;
                }
            }
        });
    }
}
