/*
 * Lets the user pick which eye to test, stores the choice, and opens EyesightTestingActivity.
 * initData wires both selection views to onEyeSideSelected with the codes 0 and 1 and sets up the
 * back button. It also registers a receiver for the "close.activity" broadcast that finishes this
 * screen, and onDestroy unregisters it. Unlike the glasses and distance screens, this one finishes
 * itself once a side is chosen.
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
import com.raldator.pocketmedical.eyesight.view.SelectEyeLeftOrRightView;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.ngx.vtojv.epsg.R;

import com.blankj.utilcode.util.BarUtils;

public class SelectEyeLeftOrRightActivity extends BaseActivity {
    /**
     * Created and registered in initData and unregistered in onDestroy; both calls must use this
     * same instance.
     */
    public CloseActivityReceiver closeActivityReceiver;
    @BindView(R.id.sgv_select_eye_left)
    public SelectEyeLeftOrRightView sgv_select_eye_left;
    @BindView(R.id.sgv_select_eye_right)
    public SelectEyeLeftOrRightView sgv_select_eye_right;

    @Override
    public void initData(Bundle savedInstanceState) {
        BarUtils.transparentStatusBar(getWindow());
        // The ints 0 and 1 tell the two views apart. The string each view hands to
        // onEyeSideSelected is decided inside SelectEyeLeftOrRightView.
        sgv_select_eye_left.setEyeSide(this, 0, this::onEyeSideSelected);
        sgv_select_eye_right.setEyeSide(this, 1, this::onEyeSideSelected);
        initBackButton();
        //关闭页面的
        closeActivityReceiver = new CloseActivityReceiver();
        // The glasses and distance screens register the same action, so a single "close.activity"
        // broadcast finishes every one of these screens that is still open.
        registerReceiver(closeActivityReceiver, new IntentFilter("close.activity"));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_eye_left_or_right;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registerReceiver call in initData; without it the receiver stays tied to a
        // destroyed activity.
        unregisterReceiver(closeActivityReceiver);
    }


    /**
     * 左右眼选择的回调
     *
     * @param eyeSide 左右眼
     */
    public final void onEyeSideSelected(String eyeSide) {
        // Both values are written under "LeftOrRightEye" and "test_again" before the test screen
        // is started.
        PreferenceUtil.put("LeftOrRightEye", eyeSide);
        PreferenceUtil.put("test_again", true);
        startActivity(new Intent(this, EyesightTestingActivity.class));
        // Finishing here removes this screen from the back stack, so going back from the test
        // returns to the distance screen, which stays open.
        finish();
    }


    public final void initBackButton() {
        setClickListeners(new int[]{R.id.iv_select_eye_left_back}, new OnViewClickListener() {
            @Override
            public void onClick(View view) {
                // Returns early when isFastClick reports true, so rapid repeated taps do not act
                // twice.
                if (isFastClick()) return;
                if (view.getId() == R.id.iv_select_eye_left_back) {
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
