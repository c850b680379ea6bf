/*
 * Result screen of an eyesight test. It loads one stored record, either the latest one or the one
 * whose creation time arrives in the "create_date" extra, and passes it to the child views for
 * user info, title, summary and details. A global unlock check and two flags on the record decide
 * whether the summary and details show in full or next to a VIP panel. On start it broadcasts
 * "close.activity.main" so the eyesight home and settings screens finish. A message event with
 * value 2 reloads the record and scrolls back to the top.
 */
package com.raldator.pocketmedical.eyesight;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.BindView;

import com.raldator.pocketmedical.app.app;
import com.raldator.pocketmedical.base.BaseActivity;
import com.raldator.pocketmedical.eyesight.view.EyesightResultTestInfo;
import com.raldator.pocketmedical.eyesight.view.EyesightResultUserInfoView;
import com.raldator.pocketmedical.eyesight.view.EyesightResultVIPView;
import com.raldator.pocketmedical.eyesight.view.EyesightTestResultDetail;
import com.raldator.pocketmedical.eyesight.view.EyesightTestResultTotal;
import com.raldator.pocketmedical.util.DataDB;
import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.bfy.adlibrary.BFYAdMethod;
import com.ngx.vtojv.epsg.R;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BarUtils;

/**
 * 视力测试结果页面
 */
public class EyesightResultActivity extends BaseActivity {
    // 视力检测结果页面用户信息
    @BindView(R.id.eru_result_user_info)
    public EyesightResultUserInfoView eru_result_user_info;

    // 顶部标题显示信息
    @BindView(R.id.ert_test_result_title)
    public EyesightResultTestInfo ert_test_result_title;

    // 视力检测结果 vip页面
    @BindView(R.id.id_test_result_vip)
    public EyesightResultVIPView id_test_result_vip;

    // 检测结果数据
    @BindView(R.id.etr_test_result_total)
    public EyesightTestResultTotal etr_test_result_total;

    /**
     * Detailed results view. It is visible only when unlocked globally or when the record's detail
     * flag is set.
     */
    @BindView(R.id.etr_test_result_detail)
    public EyesightTestResultDetail etr_test_result_detail;
    // 全部滑动布局
    @BindView(R.id.sl_scroll)
    public ScrollView sl_scroll;
    @BindView(R.id.llt_result)
    public LinearLayout llt_result;

    /**
     * The record currently shown. loadResult sets it, and onResume reuses it.
     */
    public DataDB testData;

    @Override
    public void initData(Bundle savedInstanceState) {
        BarUtils.transparentStatusBar(getWindow());
        // Earlier test screens registered for this action finish when it arrives, so going back
        // from the results skips them.
        Intent intent = new Intent();
        intent.setAction("close.activity.main");
        sendBroadcast(intent);
        loadResult();
        if (eru_result_user_info != null) {
            // A missing or zero extra selects the latest record. Any other value selects the
            // record with that creation time, the same rule loadResult applies.
            if (getIntent().getLongExtra("create_date", 0) == 0) {
                eru_result_user_info.showUserInfo(this, DataDB.getLastEyesightData(database));
            } else {
                eru_result_user_info.showUserInfo(this, DataDB.getEyesightData(database, getIntent().getLongExtra("create_date", 0)));
            }
        }
        initClick();
        // The shared flag in app makes the ad SDK initialise only once per process, however many
        // times this screen opens.
        if (!app.adInitialized) {
            app.adInitialized = true;
            BFYAdMethod.initAd(app.getInstance(), AppUtils.getAppPackageName(), false, BFYConfig.getOtherParamsForKey("adJson", ""), false);
        }
        setMessageListener(event -> {
            // Only message 2 triggers a reload, which rebinds every section and scrolls to the top
            // so the refreshed results are seen from the start.
            if (event.getMessage() == 2) {
                loadResult();
                sl_scroll.scrollTo(0, 0);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_eyesight_result;
    }

    /**
     * 初始化点击
     */
    public final void initClick() {
        setClickListeners(new int[]{R.id.iv_eyesight_result_back, R.id.id_test_result_vip}, new OnViewClickListener() {
            @Override
            public void onClick(View v) {
                if (isFastClick())
                    return;

                switch (v.getId()) {
                    case R.id.iv_eyesight_result_back:
                        finish();
                        break;
                }
            }
        });
    }

    public final void loadResult() {
        // getSex is called right after this without a null check, so a matching record must exist.
        if (getIntent().getLongExtra("create_date", 0) == 0) {
            testData = DataDB.getLastEyesightData(database);
        } else {
            testData = DataDB.getEyesightData(database, getIntent().getLongExtra("create_date", 0));
        }
        // A stored sex of "男" picks the boy background, and any other value picks the girl
        // background.
        if (testData.getSex().equals("男")) {
            llt_result.setBackground(getResources().getDrawable(R.mipmap.background_home_boy));
        } else {
            llt_result.setBackground(getResources().getDrawable(R.mipmap.background_home_girl));
        }
        if (ert_test_result_title != null)
            ert_test_result_title.bindResult(this, testData);
        // Everything shows without the VIP panel when feature 3 is unlocked for the app, or when
        // this record has both its number flag and its detail flag set.
        if (app.isFunctionUnlocked(3) || (testData.isEyesightNumber() && testData.isEyesightDetail())) {
            id_test_result_vip.setVisibility(View.GONE);
            etr_test_result_total.setVisibility(View.VISIBLE);
            etr_test_result_detail.setVisibility(View.VISIBLE);
            etr_test_result_total.fillSummary(this, testData);
            etr_test_result_detail.fillResults(this, testData);
        } else {
            id_test_result_vip.setVisibility(View.VISIBLE);
            id_test_result_vip.setTestData(this, testData);

            // Both views are filled even if one is hidden next, so each one already holds this
            // record's data.
            etr_test_result_total.fillSummary(this, testData);
            etr_test_result_detail.fillResults(this, testData);

            // Each part follows its own flag. For example, number true and detail false shows the
            // summary and the VIP panel but hides the details.
            if (!testData.isEyesightNumber()) {
                etr_test_result_total.setVisibility(View.GONE);
            } else {
                etr_test_result_total.setVisibility(View.VISIBLE);
            }
            if (!testData.isEyesightDetail()) {
                etr_test_result_detail.setVisibility(View.GONE);
            } else {
                etr_test_result_detail.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds the VIP panel every time the screen comes back, so the panel reflects changes
        // made while away. It is skipped until loadResult has set a record.
        if (testData != null)
            id_test_result_vip.setTestData(this, testData);
    }
}
