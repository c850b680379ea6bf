/*
 * Runs the settings screen. After its layout is bound, initView picks a theme from the stored sex
 * preference, shows the user's nickname and avatar, hides the pro entry once that feature is
 * unlocked, and attaches one click handler to ten view ids. A more-app banner is filled from the
 * BFYConfig picture list, which is fetched first if empty. Once the user closes the banner, the
 * is_more_app_close preference keeps it hidden. Messages received through setMessageListener
 * re-run refreshProVisibility or refreshUserInfo, or hide iv_point, so other screens can update
 * this one without recreating it.
 */
package com.raldator.pocketmedical.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import com.raldator.pocketmedical.AboutActivity;
import com.raldator.pocketmedical.DrugAddActivity;
import com.raldator.pocketmedical.DrugBarActivity;
import com.raldator.pocketmedical.ProActivity;
import com.raldator.pocketmedical.UserInfoActivity;
import com.raldator.pocketmedical.app.app;
import com.raldator.pocketmedical.util.DataDB;
import com.raldator.pocketmedical.util.RoundedCornersTransformation;
import com.raldator.zh.bafenyilib.BFYMethod;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;
import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyilib.request.BFYRequest;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.ms.banner.Banner;
import com.ms.banner.holder.BannerViewHolder;
import com.ngx.vtojv.epsg.R;

import app.fragment.EventFragment;

import io.realm.RealmResults;

public class SettingFragment extends EventFragment {


    @BindView(R.id.rl_pro)
    public RelativeLayout rl_pro;
    @BindView(R.id.tv_setting_nickname)
    public TextView tv_setting_nickname;
    @BindView(R.id.ll_moreapp)
    public LinearLayout ll_moreapp;
    @BindView(R.id.settingBannerView)
    public Banner settingBannerView;
    @BindView(R.id.iv_setting_avatar)
    public ImageView iv_setting_avatar;
    @BindView(R.id.setting_main)
    public NestedScrollView setting_main;
    @BindView(R.id.llt_setting)
    public LinearLayout llt_setting;
    /**
     * initView makes this visible when the stored HomeFragment_point differs from the
     * PrivacyPolicy config parameter, and message 7 hides it again.
     */
    @BindView(R.id.iv_point)
    public ImageView iv_point;
    @BindView(R.id.iv_close)
    public ImageView iv_close;
    @BindView(R.id.iv_ad)
    public ImageView iv_ad;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_setting;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        refreshProVisibility();
        refreshUserInfo();
        initClickListeners();
        // A missing key falls back to "男". Any other stored value, not only "女", selects the girl
        // background and color_ff7070_100.
        if (PreferenceUtil.getString("sex", "男").equals("男")) {
            llt_setting.setBackground(getResources().getDrawable(R.mipmap.background_home_boy));
            setting_main.setBackgroundColor(getResources().getColor(R.color.color_6c9bff_100));
        } else {
            llt_setting.setBackground(getResources().getDrawable(R.mipmap.background_home_girl));
            setting_main.setBackgroundColor(getResources().getColor(R.color.color_ff7070_100));
        }
        // Both sides default to "0", so if neither is set the marker keeps its layout visibility.
        // Any mismatch shows it, for example a stored "0" against a config value "3".
        if (!PreferenceUtil.getString("HomeFragment_point", "0").equals(BFYConfig.getOtherParamsForKey("PrivacyPolicy", "0"))) {
            iv_point.setVisibility(View.VISIBLE);
        }
        BFYMethod.setShowMoreApp(iv_close);
        BFYMethod.setShowMoreApp(iv_ad);
        BFYMethod.setShowMoreApp(ll_moreapp);
        loadMoreAppBanner();
        // This runs after loadMoreAppBanner, so a banner the user closed earlier stays hidden even
        // if initBanner has just started it. The asynchronous fetch callback checks the same
        // preference itself.
        if (PreferenceUtil.getBoolean("is_more_app_close", false)) {
            iv_close.setVisibility(View.GONE);
            settingBannerView.setVisibility(View.GONE);
            iv_ad.setVisibility(View.GONE);
        }
        // Each code is tested on its own. Only 2, 0 and 7 have an effect, and every other code is
        // ignored.
        setMessageListener(message -> {
            if (message.getMessage() == 2) {
                refreshProVisibility();
            }
            if (message.getMessage() == 0) {
                refreshUserInfo();
            }
            if (message.getMessage() == 7) {
                iv_point.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Opens the drug list when the Realm query returns at least one record, and the add screen
     * otherwise. A null result and an empty one both take the add path.
     */
    public final void openDrugPage() {
        RealmResults drugData = DataDB.getAllDrugData(helper);
        boolean hasDrugData = drugData != null && drugData.size() != 0;
        Intent intent;
        if (hasDrugData) {
            intent = new Intent(requireActivity(), DrugBarActivity.class);
        } else {
            // This flag is set only on the add path, and nothing in this class clears it.
            PreferenceUtil.put("from_setting", true);
            intent = new Intent(requireActivity(), DrugAddActivity.class);
        }
        startActivity(intent);
    }

    public final void initClickListeners() {
        setClickListeners(new int[]{R.id.iv_close, R.id.ll_take_pill, R.id.ll_feedback, R.id.ll_score, R.id.ll_share, R.id.ll_about,
                R.id.ll_moreapp, R.id.rl_pro, R.id.tv_setting_nickname, R.id.iv_setting_avatar}, view -> {
            // Any click that isDoubleClick flags is dropped before any action runs.
            if (EventFragment.isDoubleClick()) return;
            switch (view.getId()) {
                case R.id.iv_close:
                    // Saved so that initView and the fetch callback keep the banner, close button
                    // and ad image hidden on later visits.
                    PreferenceUtil.put("is_more_app_close", true);
                    settingBannerView.setVisibility(View.GONE);
                    iv_close.setVisibility(View.GONE);
                    iv_ad.setVisibility(View.GONE);
                    break;
                case R.id.ll_take_pill:
                    openDrugPage();
                    break;
                case R.id.ll_feedback:
                    // The cast requires the host activity to be a BFYBaseActivity; any other host
                    // throws ClassCastException here.
                    BFYMethod.openUrl((BFYBaseActivity)requireActivity(), com.raldator.zh.bafenyilib.util.Enum.UrlType.UrlTypeFeedBack);
                    break;
                case R.id.ll_score:
                    BFYMethod.score(requireActivity());
                    break;
                case R.id.ll_share:
                    BFYMethod.share(requireActivity());
                    break;
                case R.id.ll_about:
                    startActivity(new Intent(requireActivity(), AboutActivity.class));
                    break;
                case R.id.ll_moreapp:
                    BFYMethod.openUrl((BFYBaseActivity)requireActivity(), com.raldator.zh.bafenyilib.util.Enum.UrlType.UrlTypeMoreApp);
                    break;
                case R.id.rl_pro:
                    Intent intent = new Intent(requireActivity(), ProActivity.class);
                    intent.putExtra("payType", "healthMate_vip");
                    startActivity(intent);
                    break;
                // Both the nickname and the avatar fall through to the same user info screen.
                case R.id.tv_setting_nickname:
                case R.id.iv_setting_avatar:
                    startActivity(new Intent(requireActivity(), UserInfoActivity.class));
                    break;
            }
        });
    }

    /**
     * The current picture list is read twice without a null check, so it must be non-null.
     * loadMoreAppBanner calls this only after confirming the list is non-null and non-empty. The
     * offscreen page limit is set to the number of pictures.
     */
    public final void initBanner() {
        BannerImageHolder holder = new BannerImageHolder();
        settingBannerView.setPages(BFYConfig.getMoreAppPics(), holder)
                .setOffscreenPageLimit(BFYConfig.getMoreAppPics().size())
                .setBannerStyle(0)
                .start();

        settingBannerView.setOnBannerClickListener((banners, position) -> {
            if (EventFragment.isDoubleClick()) return;
            BFYMethod.openUrl((BFYBaseActivity)requireActivity(), com.raldator.zh.bafenyilib.util.Enum.UrlType.UrlTypeMoreApp);
        });
    }

    public final void loadMoreAppBanner() {
        // A null or empty picture list triggers a fetch. The callback ignores isSuccess and
        // re-reads the config list, so the banner shows only if pictures actually arrived and
        // the user has not closed it.
        if (BFYConfig.getMoreAppPics() == null || BFYConfig.getMoreAppPics().size() <= 0) {
            BFYRequest.getMoreAppPic((isSuccess, img) -> {
                if (BFYConfig.getMoreAppPics() != null && BFYConfig.getMoreAppPics().size() > 0 && !PreferenceUtil.getBoolean("is_more_app_close", false)) {
                    initBanner();
                    settingBannerView.setVisibility(View.VISIBLE);
                } else {
                    settingBannerView.setVisibility(View.GONE);
                }
            });
        } else {
            // The pictures are already cached from an earlier fetch, so the banner is built right
            // away without a request.
            initBanner();
        }
    }

    /**
     * Builds one banner page per picture URL. The item layout is inflated without a parent.
     */
    public class BannerImageHolder implements BannerViewHolder<String> {
        @Override
        public View createView(Context context, int position, String data) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_setting_moreapp, null);
            ImageView imageView = view.findViewById(R.id.iv_banner);
            //处理子布局圆角
            RoundedCornersTransformation topLeftCorners = new RoundedCornersTransformation(
                    4, 0,
                    RoundedCornersTransformation.CornerType.TOP_LEFT);
            RoundedCornersTransformation topRightCorners = new RoundedCornersTransformation(
                    4, 0,
                    RoundedCornersTransformation.CornerType.TOP_RIGHT);
            // Glide applies CenterCrop first and then the two corner transformations in order, all
            // through one bitmapTransform.
            MultiTransformation transformation = new MultiTransformation<>(new CenterCrop(), topLeftCorners, topRightCorners);
            Glide.with(context).load(data).apply(RequestOptions.bitmapTransform(transformation)).into(imageView);
            return view;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The display name is the nickname if set, otherwise the stored sex value. A bare "男" or "女"
     * gets "士" appended, and that includes a nickname equal to either value. Example: an empty
     * nickname and no stored sex give "男士".
     */
    public final void refreshUserInfo() {

        String name = PreferenceUtil.getString("nickname", "");
        if (name.isEmpty()) {
            name = PreferenceUtil.getString("sex", "男");
        }
        if (name.equals("男") || name.equals("女")) {
            name = name + "士";
        }

        if (PreferenceUtil.getString("sex", "男").equals("男")) {
            llt_setting.setBackground(getResources().getDrawable(R.mipmap.background_home_boy));
            setting_main.setBackgroundColor(getResources().getColor(R.color.color_6c9bff_100));
        } else {
            llt_setting.setBackground(getResources().getDrawable(R.mipmap.background_home_girl));
            setting_main.setBackgroundColor(getResources().getColor(R.color.color_ff7070_100));
        }
        tv_setting_nickname.setText(name);

        // An empty avatar path shows the bundled image for the stored sex. Any other path shows
        // app.avatarBitmap, which this method neither loads nor checks.
        String avatarPath = PreferenceUtil.getString("avatar", "");
        if (avatarPath.isEmpty()) {
            int resId = R.mipmap.home_header_avatar_boy;
            String sex = PreferenceUtil.getString("sex", "男");
            if (!sex.equals("男")) {
                resId = R.mipmap.home_header_avatar_girl;
            }
            iv_setting_avatar.setImageBitmap(BitmapFactory.decodeResource(getResources(), resId));

        } else {
            iv_setting_avatar.setImageBitmap(app.avatarBitmap);
        }
    }

    public final void refreshProVisibility() {
        // Message 2 re-runs this, so the entry disappears as soon as app.isFunctionUnlocked(0)
        // turns true.
        rl_pro.setVisibility(app.isFunctionUnlocked(0) ? View.GONE : View.VISIBLE);
    }
}
