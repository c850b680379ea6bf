package com.raldator.pocketmedical;

import android.os.Bundle;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.raldator.pocketmedical.base.BaseActivity;
import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.ngx.vtojv.epsg.R;

/**
 * 关于页：应用名与版本号；打开即视为已读，隐藏设置入口上的小红点。
 */
public class AboutActivity extends BaseActivity {

    public TextView tv_version;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tv_version = findViewById(R.id.tv_version);
        tv_version.setText(getString(R.string.about_version, AppUtils.getAppVersionName()));
        // MainActivity and SettingFragment show the dot while this value differs from the remote
        // "PrivacyPolicy" parameter, both reading with the default "0"; the same default here.
        PreferenceUtil.put("HomeFragment_point", BFYConfig.getOtherParamsForKey("PrivacyPolicy", "0"));
        postEvent(7);
        setClickListeners(new int[]{R.id.tv_back}, v -> {
            if (isFastClick()) return;
            finish();
        });
    }
}
