/*
 * Lets the user pick a sex on a setup screen. Two option views report their choice through
 * onSexSelected, which saves it under "sex" (the value SelectHealthInfoActivity reads for its
 * defaults) and opens that screen. Leaving with back takes two presses within one second.
 */
package com.raldator.pocketmedical;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import com.raldator.pocketmedical.base.BaseActivity;
import com.raldator.pocketmedical.view.SelectSexInfoView;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.ngx.vtojv.epsg.R;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ToastUtils;

public class SelectSexInfoActivity extends BaseActivity {

    @BindView(R.id.ssv_boy)
    public SelectSexInfoView ssv_boy;      // 选择男

    @BindView(R.id.ssv_girl)
    public SelectSexInfoView ssv_girl;     // 选择女

    /**
     * 记录返回键的时间戳
     */
    public long lastBackPressTime;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_sex;
    }

    @Override
    public void initData(Bundle bundle) {
        setSwipeBackEnable(false);
        BarUtils.transparentStatusBar(getWindow());
        // Indices 0 and 1 tell the two views apart; both report to the same callback.
        ssv_boy.init(this, 0, this::onSexSelected);
        ssv_girl.init(this, 1, this::onSexSelected);
    }

    /**
     * SelectSexInfoView: SexType选中监听事件
     */
    public final void onSexSelected(String type) {
        if (isFastClick()) return;
        PreferenceUtil.put("sex", type);

        // If the health info screen is already on top, no second copy is started and this screen
        // stays. Otherwise it is finished so back does not return here.
        if (ActivityUtils.getTopActivity() instanceof SelectHealthInfoActivity) {        // 获取activity栈中正在运行的activity
            return;
        }
        startActivity(new Intent(this, SelectHealthInfoActivity.class));
        finish();
    }

    /**
     * 重写返回键
     */
    @Override
    public void onBackPressed() {
        // Same one-second double-press rule as the health info screen: the first press only
        // records the time and toasts.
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
