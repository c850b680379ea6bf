/*
 * Lets the user pick between two options and stores the choice under "GlassesOrEye". It then opens
 * SelectEyeTestDistanceActivity on top, while this screen stays in the back stack. The screen
 * closes on its back button or when a "close.activity" broadcast arrives. The receiver is
 * registered in initData and released in onDestroy.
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
import com.raldator.pocketmedical.eyesight.view.SelectGlassesInfoView;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.ngx.vtojv.epsg.R;

import com.blankj.utilcode.util.BarUtils;

public class SelectGlassesActivity extends BaseActivity {
    public CloseActivityReceiver closeActivityReceiver;
    @BindView(R.id.sgv_glasses_text)
    public SelectGlassesInfoView sgv_glasses_text;
    @BindView(R.id.sgv_eye_text)
    public SelectGlassesInfoView sgv_eye_text;

    @Override
    public void initData(Bundle savedInstanceState) {
        BarUtils.transparentStatusBar(getWindow());
        // The ints 0 and 1 tell the two option views apart. Both views report to the same
        // callback, each with its own string.
        sgv_glasses_text.setGlassesInfo(this, 0, this::onGlassesOptionSelected);
        sgv_eye_text.setGlassesInfo(this, 1, this::onGlassesOptionSelected);
        initBackButton();
        //关闭页面的
        closeActivityReceiver = new CloseActivityReceiver();
        registerReceiver(closeActivityReceiver, new IntentFilter("close.activity"));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_glasses;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(closeActivityReceiver);
    }

    /**
     * Stores the option string as given. This screen is not finished, so returning from the
     * distance screen lands back here.
     */
    public final void onGlassesOptionSelected(String selectedOption) {
        PreferenceUtil.put("GlassesOrEye", selectedOption);
        startActivity(new Intent(this, SelectEyeTestDistanceActivity.class));
    }

    public final void initBackButton() {
        setClickListeners(new int[]{R.id.iv_select_glasses_back}, new OnViewClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores taps that isFastClick flags as too quick.
                if (isFastClick()) return;
                if (view.getId() == R.id.iv_select_glasses_back) {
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
