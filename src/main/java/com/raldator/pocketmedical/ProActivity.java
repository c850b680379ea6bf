/*
 * Shows a purchase screen with a five-page carousel of offers (a full membership and four
 * single-feature unlocks), a matching row of indicator dots, a bottom purchase view and a restore
 * link. The launching intent's "payType" extra picks the start page. initPayType maps it to
 * currentPage, the title and the goods info passed to PayNewUtil, and the banner and dots then
 * open on that index. Swiping updates the same state through onPageSelected, so currentPage tracks
 * the page whose dot is enabled. Restoring a purchase writes a per-product preference flag, posts
 * an event and shows a success dialog.
 */
package com.raldator.pocketmedical;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.raldator.pocketmedical.app.app;
import com.raldator.pocketmedical.base.BaseActivity;
import com.raldator.pocketmedical.bean.ProBean;
import com.raldator.pocketmedical.util.DialogUtil;
import com.raldator.pocketmedical.util.ScaleTransformer;
import com.raldator.pocketmedical.view.ProBottomView;
import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.raldator.zh.bafenyipaylib.PayNewUtil;
import com.ms.banner.Banner;
import com.ngx.vtojv.epsg.R;

import app.adapter.BannerProViewHolder;
import com.blankj.utilcode.util.BarUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ProActivity extends BaseActivity {

    @BindView(R.id.bannerView)
    public Banner bannerView;//轮播

    @BindView(R.id.pv_bottom)
    public ProBottomView pv_bottom;//底部单选项
    @BindView(R.id.ll_point_group)
    public LinearLayout ll_point_group;

    /**
     * Index of the shown carousel page, from 0 for the membership to 4 for blood. It is set by
     * initPayType before the banner and dots are built, and replaced on each page change.
     */
    public int currentPage = 0;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.tv_restore)
    public TextView tv_restore;

    /**
     * Pay type from the launching intent. It stays fixed while swiping and is passed as the last
     * argument to each pv_bottom.bind call.
     */
    public String payType;

    /**
     * Maps a pay type to its remote config price key and returns that config value, with "48" as
     * the fallback passed to BFYConfig. For example, "healthMate_vip_eyesight" becomes the key
     * "Eyesight_money". An unknown type leaves the key empty and returns "" without a config
     * lookup. A null argument throws NullPointerException from the string switch.
     */
    public static String getPriceByPayType(String payType) {
        String key = "";
        switch (payType) {
            case "healthMate_vip":
                key = "money";
                break;
            case "healthMate_vip_heart_rate":
                key = "heartRate" + "_" + "money";
                break;
            case "healthMate_vip_color_blind":
                key = "ColorBlind" + "_" + "money";
                break;
            case "healthMate_vip_eyesight":
                key = "Eyesight" + "_" + "money";
                break;
            case "healthMate_vip_blood":
                key = "Blood" + "_" + "money";
                break;
            default:
                break;
        }
        if (key.isEmpty()) {
            return "";
        } else {
            return BFYConfig.getOtherParamsForKey(key, "48");
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // requireNonNull makes a launch without the extra fail here, before any view is touched.
        payType = Objects.requireNonNull(getIntent().getStringExtra("payType"));
        BarUtils.transparentStatusBar(getWindow());
        // initPayType must run before initBanner and initPointGroup, because both read the
        // currentPage it sets.
        initPayType();
        initBanner();
        initPointGroup();
        initClickListeners();
        // At launch the bottom view gets the launch type as both its product and its carried pay
        // type; page changes later rebind with a new first argument only.
        pv_bottom.bind(payType, this, payType);
    }

    public final void initPayType() {
        // Reads the extra again instead of the field. An unrecognized value falls to default and
        // leaves currentPage at 0, the title as laid out and no goods info set here.
        String type = Objects.requireNonNull(getIntent().getStringExtra("payType"));
        switch (type) {
            case "healthMate_vip":
                // Each case reports its own event code, sets the page index matching the carousel
                // order from initBanner, registers the goods with PayNewUtil, and hides the
                // restore link when app.isFunctionUnlocked is true for that index.
                reportEvent("051");
                tv_title.setText(R.string.pro_title);
                currentPage = 0;
                PayNewUtil.setGoodInfo("healthMate_vip", "口袋体检测心率血压视力_会员_vip");
                tv_restore.setVisibility(app.isFunctionUnlocked(0) ? View.GONE : View.VISIBLE);
                break;
            case "healthMate_vip_heart_rate":
                reportEvent("011");
                tv_title.setText(R.string.home_banner_heartRate_title);
                currentPage = 1;
                PayNewUtil.setGoodInfo("healthMate_vip_heart_rate", "口袋体检测心率血压视力_心率_vip");
                tv_restore.setVisibility(app.isFunctionUnlocked(1) ? View.GONE : View.VISIBLE);
                break;
            case "healthMate_vip_color_blind":
                reportEvent("021");
                tv_title.setText(R.string.home_banner_colorblind_title);
                currentPage = 2;
                PayNewUtil.setGoodInfo("healthMate_vip_color_blind", "口袋体检测心率血压视力_色盲_vip");
                tv_restore.setVisibility(app.isFunctionUnlocked(2) ? View.GONE : View.VISIBLE);
                break;
            case "healthMate_vip_eyesight":
                reportEvent("031");
                tv_title.setText(R.string.home_banner_eyesight_title);
                currentPage = 3;
                PayNewUtil.setGoodInfo("healthMate_vip_eyesight", "口袋体检测心率血压视力_视力_vip");
                tv_restore.setVisibility(app.isFunctionUnlocked(3) ? View.GONE : View.VISIBLE);
                break;
            case "healthMate_vip_blood":
                reportEvent("041");
                tv_title.setText(R.string.home_banner_blood_title);
                currentPage = 4;
                PayNewUtil.setGoodInfo("healthMate_vip_blood", "口袋体检测心率血压视力_血压_vip");
                tv_restore.setVisibility(app.isFunctionUnlocked(4) ? View.GONE : View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pro;
    }

    /**
     * 设置轮播
     */
    public final void initBanner() {
        // Pages are added in the fixed order 0 membership, 1 heart rate, 2 color blind, 3
        // eyesight, 4 blood. initPayType, onPageSelected and the five dots all rely on this order.
        List<ProBean> list = new ArrayList<>();
        ProBean proBean = new ProBean();
        proBean.setBackgroud(R.drawable.background_pro);
        proBean.setSrc(R.mipmap.icon_pro_total);
        // Prices come from remote config with a per-product fallback. The original price is
        // prefixed with the unit string, e.g. the unit followed by "198" when original_price is
        // unset.
        proBean.setPrice(BFYConfig.getOtherParamsForKey("money", "48"));
        proBean.setOriginal_price(getResources().getString(R.string.pro_price_unit) + BFYConfig.getOtherParamsForKey("original_price", "198"));
        list.add(proBean);

        ProBean heartProBean = new ProBean();
        heartProBean.setBackgroud(R.drawable.background_home_banner_heartrate);
        heartProBean.setSrc(R.mipmap.home_banner_heartrate_icon);
        heartProBean.setPrice(BFYConfig.getOtherParamsForKey("heartRate" + "_" + "money", "38"));
        heartProBean.setOriginal_price(getResources().getString(R.string.pro_price_unit) + BFYConfig.getOtherParamsForKey("heartRate" + "_" + "original_price", "90"));
        list.add(heartProBean);

        ProBean colorBlindProBean = new ProBean();
        colorBlindProBean.setBackgroud(R.drawable.background_home_banner_colorblind);
        colorBlindProBean.setSrc(R.mipmap.home_banner_colorblind_icon);
        colorBlindProBean.setPrice(BFYConfig.getOtherParamsForKey("ColorBlind" + "_" + "money", "8"));
        colorBlindProBean.setOriginal_price(getResources().getString(R.string.pro_price_unit) + BFYConfig.getOtherParamsForKey("ColorBlind" + "_" + "original_price", "24"));
        list.add(colorBlindProBean);

        ProBean eyesightProBean = new ProBean();
        eyesightProBean.setBackgroud(R.drawable.background_home_banner_eyesight);
        eyesightProBean.setSrc(R.mipmap.home_banner_eyesight_icon);
        eyesightProBean.setPrice(BFYConfig.getOtherParamsForKey("Eyesight" + "_" + "money", "18"));
        eyesightProBean.setOriginal_price(getResources().getString(R.string.pro_price_unit) + BFYConfig.getOtherParamsForKey("Eyesight" + "_" + "original_price", "48"));
        list.add(eyesightProBean);

        ProBean bloodProBean = new ProBean();
        bloodProBean.setBackgroud(R.drawable.background_home_banner_blood);
        bloodProBean.setSrc(R.mipmap.home_banner_blood_icon);
        bloodProBean.setPrice(BFYConfig.getOtherParamsForKey("Blood" + "_" + "money", "12"));
        bloodProBean.setOriginal_price(getResources().getString(R.string.pro_price_unit) + BFYConfig.getOtherParamsForKey("Blood" + "_" + "original_price", "36"));
        list.add(bloodProBean);

        BannerProViewHolder bannerProViewHolder = new BannerProViewHolder();
        // An offscreen limit equal to the list size keeps all five pages alive, and setCurrentPage
        // opens on the page chosen by initPayType.
        bannerView.setPages(list, bannerProViewHolder)
                .setOffscreenPageLimit(list.size())
                .setBannerStyle(0)
                .setBannerAnimation(ScaleTransformer.class)
                .setCurrentPage(currentPage)
                .start();
        bannerView.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            //页面滚动事件
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            //页面跳转事件
            @Override
            public void onPageSelected(int i) {
                // currentPage still holds the previous index here, so its dot is disabled before
                // the new dot is enabled and the index is replaced.
                ll_point_group.getChildAt(currentPage).setEnabled(false);
                ll_point_group.getChildAt(i).setEnabled(true);
                currentPage = i;
                // Restore link visibility is recomputed for the newly selected page index.
                tv_restore.setVisibility(app.isFunctionUnlocked(i) ? View.GONE : View.VISIBLE);
                // Each case rebinds the bottom view to the page's product while keeping the launch
                // pay type, and swaps the title and goods info. An index outside 0 to 4 changes
                // none of these.
                switch (i) {
                    case 0:
                        pv_bottom.bind("healthMate_vip", ProActivity.this, getPayType(ProActivity.this));
                        tv_title.setText(R.string.pro_title);
                        PayNewUtil.setGoodInfo("healthMate_vip", "口袋体检测心率血压视力_会员_vip");
                        break;
                    case 1:
                        pv_bottom.bind("healthMate_vip_heart_rate", ProActivity.this, getPayType(ProActivity.this));
                        tv_title.setText(R.string.home_banner_heartRate_title);
                        PayNewUtil.setGoodInfo("healthMate_vip_heart_rate", "口袋体检测心率血压视力_心率_vip");
                        break;
                    case 2:
                        pv_bottom.bind("healthMate_vip_color_blind", ProActivity.this, getPayType(ProActivity.this));
                        tv_title.setText(R.string.home_banner_colorblind_title);
                        PayNewUtil.setGoodInfo("healthMate_vip_color_blind", "口袋体检测心率血压视力_色盲_vip");
                        break;
                    case 3:
                        pv_bottom.bind("healthMate_vip_eyesight", ProActivity.this, getPayType(ProActivity.this));
                        tv_title.setText(R.string.home_banner_eyesight_title);
                        PayNewUtil.setGoodInfo("healthMate_vip_eyesight", "口袋体检测心率血压视力_视力_vip");
                        break;
                    case 4:
                        pv_bottom.bind("healthMate_vip_blood", ProActivity.this, getPayType(ProActivity.this));
                        tv_title.setText(R.string.home_banner_blood_title);
                        PayNewUtil.setGoodInfo("healthMate_vip_blood", "口袋体检测心率血压视力_血压_vip");
                        break;
                }
            }

            //页面状态事件
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 初始化点位
     */
    public final void initPointGroup() {
        // Five dots, one per carousel page; this count must match the list built in initBanner.
        int childCount = 5;
        for (int i = 0; i < childCount; i++) {
            ImageView imageView = new ImageView(this);
            //注意：imageview的背景是一个选择器
            imageView.setBackgroundResource(R.drawable.point_selector);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            if (i == 0) {
                imageView.setEnabled(true);
            } else {
                imageView.setEnabled(false);
            }
            imageView.setLayoutParams(params);
            ll_point_group.addView(imageView);
        }

        // The loop left dot 0 enabled as a default; it is now disabled and the dot at currentPage
        // enabled. Launching on eyesight (3) leaves only dot 3 enabled, and when currentPage is 0
        // the second call turns dot 0 back on.
        ll_point_group.getChildAt(0).setEnabled(false);
        ll_point_group.getChildAt(currentPage).setEnabled(true);
    }

    public final void initClickListeners() {
        // Back and restore share one handler, and isFastClick drops rapid repeat taps.
        setClickListeners(new int[]{
                R.id.iv_back,
                R.id.tv_restore,
        }, view -> {
            if (isFastClick()) return;
            if (view.getId() == R.id.iv_back) {
                finish();
            }
            if (view.getId() == R.id.tv_restore) {
                // This lambda's payType is the type reported by restorePay and shadows the field;
                // it picks which preference flag to set.
                PayNewUtil.restorePay(this, payType -> {
                    switch (payType) {
                        case "healthMate_vip":
                            PreferenceUtil.put("isPro", true);
                            break;
                        case "healthMate_vip_heart_rate":
                            PreferenceUtil.put("isPayHeartRate", true);
                            break;
                        case "healthMate_vip_color_blind":
                            PreferenceUtil.put("isPayColorBlind", true);
                            break;
                        case "healthMate_vip_eyesight":
                            PreferenceUtil.put("isPayEyesight", true);
                            break;
                        case "healthMate_vip_blood":
                            PreferenceUtil.put("isPayBlood", true);
                            break;
                        default:
                            break;
                    }
                    // An unrecognized type sets no flag but still posts event 2 and shows the
                    // success dialog.
                    postEvent(2);
                    DialogUtil.set_pay_success(this, payType, false);
                });
            }
        });
    }

    public static int getCurrentPage(ProActivity activity) {
        return activity.currentPage;
    }

    /**
     * Only writes the field and returns the given value; the banner and dots are not moved or
     * updated.
     */
    public static int setCurrentPage(ProActivity activity, int currentPage) {
        activity.currentPage = currentPage;
        return currentPage;
    }

    public static String getPayType(ProActivity activity) {
        return activity.payType;
    }
}
