/*
 * Offers three test distances, stores the chosen one and moves on to SelectEyeLeftOrRightActivity.
 * Each distance view reports through onDistanceSelected. This screen stays open underneath, so
 * going back from the eye-side screen returns here. Like the other selection screens, it finishes
 * on the "close.activity" broadcast, registered in initData and unregistered in onDestroy.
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
import com.raldator.pocketmedical.eyesight.view.SelectEyeTestDistanceView;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.ngx.vtojv.epsg.R;

import com.blankj.utilcode.util.BarUtils;

public class SelectEyeTestDistanceActivity extends BaseActivity {
    public CloseActivityReceiver closeActivityReceiver;
    @BindView(R.id.sev_distance_50)
    public SelectEyeTestDistanceView sev_distance_50;
    @BindView(R.id.sev_distance_200)
    public SelectEyeTestDistanceView sev_distance_200;
    @BindView(R.id.sev_distance_250)
    public SelectEyeTestDistanceView sev_distance_250;

    @Override
    public void initData(Bundle savedInstanceState) {
        BarUtils.transparentStatusBar(getWindow());
        // The codes 0, 1 and 2 identify the 50, 200 and 250 views. The distance string stored
        // later is whatever the view passes back.
        sev_distance_50.setTestDistance(this, 0, this::onDistanceSelected);
        sev_distance_200.setTestDistance(this, 1, this::onDistanceSelected);
        sev_distance_250.setTestDistance(this, 2, this::onDistanceSelected);
        initBackButton();
        //关闭页面的
        closeActivityReceiver = new CloseActivityReceiver();
        registerReceiver(closeActivityReceiver, new IntentFilter("close.activity"));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_eye_test_distance;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(closeActivityReceiver);
    }

    public final void onDistanceSelected(String distance) {
        // Unlike the glasses screen, selection here is guarded by isFastClick, so a quick double
        // tap does not push two eye-side screens.
        if (isFastClick()) return;
        // Written under "EyeDistance" before the next screen starts.
        PreferenceUtil.put("EyeDistance", distance);
        startActivity(new Intent(this, SelectEyeLeftOrRightActivity.class));
    }

    public final void initBackButton() {
        setClickListeners(new int[]{R.id.iv_select_eye_distance_back}, new OnViewClickListener() {
            @Override
            public void onClick(View view) {
                // Same guard against quick repeated taps as in the selection callback.
                if (isFastClick()) return;
                if (view.getId() == R.id.iv_select_eye_distance_back) {
                    finish();
                }
            }
        });
    }

    public class CloseActivityReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }
}
