/*
 * Shows the stored profile (nickname, age, sex, height, weight and avatar) and lets each row open
 * an edit dialog. refreshUserInfo reads every value from PreferenceUtil and writes it into the
 * bound views. It runs once in initData and again whenever a message with code 0 arrives, which
 * keeps the screen in step with what the dialogs save. Click handling is set up once for seven
 * ids, one of which closes the screen.
 */
package com.raldator.pocketmedical;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.raldator.pocketmedical.app.app;
import com.raldator.pocketmedical.base.BaseActivity;
import com.raldator.pocketmedical.util.DialogUtil;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.ngx.vtojv.epsg.R;

public class UserInfoActivity extends BaseActivity {

    @BindView(R.id.iv_avatar)
    public ImageView iv_avatar;

    @BindView(R.id.tv_nickname)
    public TextView tv_nickname;

    @BindView(R.id.tv_age)
    public TextView tv_age;

    @BindView(R.id.tv_sex)
    public TextView tv_sex;

    @BindView(R.id.tv_height)
    public TextView tv_height;

    @BindView(R.id.tv_weight)
    public TextView tv_weight;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        refreshUserInfo();
        bindClickListeners();
        // Only message 0 triggers a reload; other message codes are ignored here.
        setMessageListener(messageEvent -> {
            if (messageEvent.getMessage() == 0) {
                refreshUserInfo();
            }
        });
    }

    public final void bindClickListeners() {
        int[] ids = new int[]{R.id.cl_avatar, R.id.cl_nickname, R.id.cl_age, R.id.cl_sex, R.id.cl_height, R.id.cl_weight, R.id.iv_back};
        setClickListeners(ids, view -> {
            // Taps for which isFastClick returns true are ignored, so a burst of taps opens at
            // most one dialog.
            if (isFastClick()) return;
            switch (view.getId()) {
                case R.id.iv_back:
                    finish();
                    break;
                case R.id.cl_avatar:
                    DialogUtil.set_avatar(this);
                    break;
                case R.id.cl_nickname:
                    DialogUtil.set_nickname(this);
                    break;
                case R.id.cl_age:
                    // The second argument selects the field: 0 for age here, then 1 for weight and
                    // 2 for height below, so the codes do not follow row order.
                    DialogUtil.set_health_info(this, 0);
                    break;
                case R.id.cl_height:
                    DialogUtil.set_health_info(this, 2);
                    break;
                case R.id.cl_weight:
                    DialogUtil.set_health_info(this, 1);
                    break;
                case R.id.cl_sex:
                    DialogUtil.set_sex(this);
                    break;
            }
        });
    }

    public final void refreshUserInfo() {
        // Unset values fall back to defaults, so a fresh profile shows 0 with each unit suffix and
        // the default sex.
        String nickname = PreferenceUtil.getString("nickname", "未填写");
        String age = PreferenceUtil.getInt("age", 0) + "周岁";
        String sex = PreferenceUtil.getString("sex", "男") + "生";
        String height = PreferenceUtil.getInt("height", 0) + "CM";
        String weight = PreferenceUtil.getInt("weight", 0) + "KG";
        if (PreferenceUtil.getString("avatar", "").isEmpty()) {
            // With no stored avatar, the default image follows sex: "男" picks the boy image and
            // any other value picks the girl image.
            int id = PreferenceUtil.getString("sex", "男").equals("男") ? R.mipmap.home_header_avatar_boy : R.mipmap.home_header_avatar_girl;
            iv_avatar.setImageBitmap(BitmapFactory.decodeResource(getResources(), id));
        } else {
            // A stored avatar is shown from app.avatarBitmap, the copy decoded at startup or
            // cached by bitmapToBase64, rather than re-read from preferences.
            iv_avatar.setImageBitmap(app.avatarBitmap);
        }
        tv_nickname.setText(nickname);
        tv_age.setText(age);
        tv_sex.setText(sex);
        tv_height.setText(height);
        tv_weight.setText(weight);
    }
}
