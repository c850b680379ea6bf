/*
 * Collects age, weight and height on a setup screen, seeding the three pickers with defaults
 * chosen by the stored sex. On confirm it saves the values plus a completion flag to preferences
 * and moves on to MainActivity. Leaving with back takes two presses within one second.
 */
package com.raldator.pocketmedical;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import com.raldator.pocketmedical.base.BaseActivity;
import com.raldator.pocketmedical.view.SelectHealthInfoView;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.ngx.vtojv.epsg.R;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ToastUtils;

public class SelectHealthInfoActivity extends BaseActivity {
    @BindView(R.id.shv_age)
    public SelectHealthInfoView shv_age;       // 年龄选择框

    @BindView(R.id.shv_weight)
    public SelectHealthInfoView shv_weight;    // 体重选择框

    @BindView(R.id.shv_height)
    public SelectHealthInfoView shv_height;    // 身高选择框

    /**
     * 记录返回键的时间戳
     */
    public long lastBackPressTime;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_health;
    }

    @Override
    public void initData(Bundle bundle) {
        setSwipeBackEnable(false);
        BarUtils.transparentStatusBar(getWindow());
        // Any stored value other than "男" takes the second set of defaults, 20, 55 and 160 instead
        // of 20, 65 and 170; with nothing stored the "男" fallback applies.
        if (PreferenceUtil.getString("sex", "男").equals("男")) {
            shv_age.setInfo(0, 20);
            shv_weight.setInfo(1, 65);
            shv_height.setInfo(2, 170);
        } else {
            shv_age.setInfo(0, 20);
            shv_weight.setInfo(1, 55);
            shv_height.setInfo(2, 160);
        }
        initSubmitListener();
    }

    /**
     * 底部确定按钮的点击事件
     */
    public final void initSubmitListener() {
        setClickListeners(new int[]{
                R.id.tv_sure
        }, view -> {
            if (isFastClick()) return;
            PreferenceUtil.put("age", shv_age.getInfo());
            PreferenceUtil.put("weight", shv_weight.getInfo());
            PreferenceUtil.put("height", shv_height.getInfo());

            // Set only after the three values are stored, marking the setup as done.
            PreferenceUtil.put("isInfoInputCompleted", true);

            // If MainActivity is already on top, no second copy is started, and this screen stays.
            // Otherwise it is finished, so back from the main screen does not return here.
            if (ActivityUtils.getTopActivity() instanceof MainActivity) {        // 获取activity栈中正在运行的activity
                return;
            }
            startActivity(new Intent(this, MainActivity.class));
            finish();
        });
    }

    /**
     * 重写返回键
     */
    @Override
    public void onBackPressed() {
        // The first press records the time and shows a toast; a second press less than 1000 ms
        // later exits. Presses at 0 and 700 ms exit, while one at 1500 ms only shows the toast
        // again and restarts the window.
        if (System.currentTimeMillis() - lastBackPressTime < 1000) {
            super.onBackPressed();
        } else {
            // 记录时间
            lastBackPressTime = System.currentTimeMillis();
            // 提示
            ToastUtils.showShort(R.string.toast_exist_app);
        }
    }
}
