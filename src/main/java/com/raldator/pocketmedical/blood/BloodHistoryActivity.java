package com.raldator.pocketmedical.blood;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.blood.history.BloodHistoryAdapter;

import com.raldator.pocketmedical.app.app;
import com.raldator.pocketmedical.base.BaseActivity;
import com.raldator.pocketmedical.util.DataDB;
import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.ngx.vtojv.epsg.R;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BarUtils;

import io.realm.RealmResults;

/**
 * Lists stored blood-pressure records or an empty-state panel, in a report mode or a standalone
 * mode chosen by the "isReport" intent extra. initData sets up the back buttons, starts the ad
 * library once per process, checks whether any record holds a reading, and styles the header for
 * the mode. It then shows either the empty panel or a BloodHistoryAdapter over the base class's
 * Realm instance. The list redraws on event 2 and opens the trend screen on event 6.
 */
public class BloodHistoryActivity extends BaseActivity {

    @BindView(R.id.rlv_record)
    public RecyclerView  rlv_record;
    @BindView(R.id.cl_nodata)
    public ConstraintLayout  cl_nodata;
    @BindView(R.id.cl_navigation)
    public ConstraintLayout  cl_navigation;
    @BindView(R.id.rtl_history_back)
    public RelativeLayout    rtl_history_back;
    @BindView(R.id.rtl_blood_result)
    public RelativeLayout    rtl_blood_result;
    /**
     * Stays true until a record with a non-zero systolic value in any slot is found.
     */
    public  boolean noRecords;

    @Override
    public int getLayoutId() {
        return R.layout.activity_blood_history;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initBackClickListeners();
        RealmResults<DataDB> allData;
        noRecords = true;
        // The static app.adInitialized flag makes ad setup run only the first time this screen
        // opens in the process.
        if (!app.adInitialized) {
            app.adInitialized = true;
            BFYAdMethod.initAd(app.getInstance(), AppUtils.getAppPackageName(),false, BFYConfig.getOtherParamsForKey("adJson",""),false);
        }
        allData = DataDB.getAllBloodData(database);
        if (allData != null && allData.size() != 0) {
            for (DataDB data : allData) {
                // Only systolic values are checked; one reading in any slot of any record is
                // enough.
                if (data.getMorningSystolicPressure() != 0 || data.getNoonSystolicPressure() != 0 || data.getNightSystolicPressure() != 0) {
                    noRecords = false;
                    break;
                }
            }
        }
        // Report mode uses the white bar and hides the back row. Otherwise the header background
        // follows the stored "sex" preference and the navigation bar is hidden.
        if (getIntent().getBooleanExtra("isReport", false)) {
            setBarForWhite();
            rtl_history_back.setVisibility(View.GONE);
        } else {
            // The preference defaults to "男". A stored value equal to "男" selects the boy
            // background, and any other value selects the girl background.
            if (PreferenceUtil.getString("sex","男").equals("男")) {
                rtl_blood_result.setBackground(getResources().getDrawable(R.mipmap.background_home_boy));
            } else {
                rtl_blood_result.setBackground(getResources().getDrawable(R.mipmap.background_home_girl));
            }
            BarUtils.transparentStatusBar(getWindow());
            cl_navigation.setVisibility(View.GONE);
        }
        if (noRecords) {
            cl_nodata.setVisibility(View.VISIBLE);
            rlv_record.setVisibility(View.GONE);
        } else {
            cl_nodata.setVisibility(View.GONE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            rlv_record.setLayoutManager(layoutManager);
            // The adapter reads from this activity's database, which BaseActivity closes in
            // onDestroy.
            BloodHistoryAdapter adapter = new BloodHistoryAdapter(this,database);
            rlv_record.setAdapter(adapter);
            // Registered only when records exist, so with no records the screen does not react to
            // events.
            setMessageListener(messageEvent -> {
                if (messageEvent.getMessage() == 2) {
                    adapter.notifyDataSetChanged();
                } else if (messageEvent.getMessage() == 6) {
                    startActivity(new Intent(this, BloodTrendActivity.class));
                }
            });
        }
    }

    /**
     * 初始化返回点击事件
     */
    public final void initBackClickListeners() {
        // Both ids close the screen after the shared fast-click check.
        setClickListeners(new int[]{R.id.iv_blood_history_back, R.id.iv_report_back}, new OnViewClickListener() {
            @Override
            public void onClick(View v) {
                if (isFastClick()) {
                    return;
                }
                switch (v.getId()) {
                    case R.id.iv_blood_history_back:
                    case R.id.iv_report_back:
                        finish();
                        break;
                }
            }
        });
    }
}
