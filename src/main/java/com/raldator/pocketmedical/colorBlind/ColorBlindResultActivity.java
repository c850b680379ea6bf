/*
 * Shows a stored color-blind test result, with five result sections that stay hidden until the
 * user unlocks them. With no record, initData shows only the no-data view and stops. Otherwise it
 * loads the record once into colorBlindData and calls updateColorViews. That method shows
 * everything if function 2 is unlocked or all five flags are set; otherwise each section shows
 * either its result view or its locked SwipeLayout row. Tapping a pro_x row toggles that row open,
 * with per-row flags shared between the click handler and the swipe listener. Tapping an ad icon
 * checks the network and shows a reward video through ColorBlindRewardCallback. onRewardUnlocked
 * takes the same icon id, saves the flag in a transaction, scrolls to the section and refreshes
 * the views.
 */
package com.raldator.pocketmedical.colorBlind;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import com.raldator.pocketmedical.ProActivity;
import com.raldator.pocketmedical.app.app;
import com.raldator.pocketmedical.base.BaseActivity;
import com.raldator.pocketmedical.colorBlind.view.ViewColorFive;
import com.raldator.pocketmedical.colorBlind.view.ViewColorFour;
import com.raldator.pocketmedical.colorBlind.view.ViewColorOne;
import com.raldator.pocketmedical.colorBlind.view.ViewColorThree;
import com.raldator.pocketmedical.colorBlind.view.ViewColorTwo;
import com.raldator.pocketmedical.eyesight.view.EyesightResultUserInfoView;
import com.raldator.pocketmedical.util.DataDB;
import com.raldator.pocketmedical.util.DialogUtil;
import com.raldator.pocketmedical.view.DetailVipView;
import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.bfy.adlibrary.BFYAdMethod;
import com.daimajia.swipe.SwipeLayout;
import com.ngx.vtojv.epsg.R;

import app.colorblind.callback.ColorBlindRewardCallback;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;

public class ColorBlindResultActivity extends BaseActivity {

    @BindView(R.id.view_user_info)
    public EyesightResultUserInfoView view_user_info;
    @BindView(R.id.rl_navigation)
    public RelativeLayout rl_navigation;
    @BindView(R.id.ll_pro)
    public LinearLayout ll_pro;
    @BindView(R.id.ns_scroll)
    public NestedScrollView ns_scroll;
    @BindView(R.id.cl_navigation)
    public ConstraintLayout cl_navigation;
    @BindView(R.id.cl_nodata)
    public ConstraintLayout cl_nodata;
    @BindView(R.id.csl_color_result)
    public ConstraintLayout csl_color_result;
    /**
     * The color_x views are the five result sections, and swipe_x are the locked rows shown in
     * their place. pro_x is what a tap toggles on each row; ivXAd starts a reward ad and ivXPro
     * leads to the membership screen.
     */
    @BindView(R.id.color_one)
    public ViewColorOne color_one;
    @BindView(R.id.color_two)
    public ViewColorTwo color_two;
    @BindView(R.id.color_three)
    public ViewColorThree color_three;
    @BindView(R.id.color_four)
    public ViewColorFour color_four;
    @BindView(R.id.color_five)
    public ViewColorFive color_five;
    @BindView(R.id.pro_first)
    public DetailVipView pro_first;
    @BindView(R.id.pro_second)
    public DetailVipView pro_second;
    @BindView(R.id.pro_third)
    public DetailVipView pro_third;
    @BindView(R.id.pro_four)
    public DetailVipView pro_four;
    @BindView(R.id.pro_five)
    public DetailVipView pro_five;
    @BindView(R.id.swipe_one)
    public SwipeLayout swipe_one;
    @BindView(R.id.swipe_two)
    public SwipeLayout swipe_two;
    @BindView(R.id.swipe_three)
    public SwipeLayout swipe_three;
    @BindView(R.id.swipe_four)
    public SwipeLayout swipe_four;
    @BindView(R.id.swipe_five)
    public SwipeLayout swipe_five;

    @BindView(R.id.ivOnePro)
    public ImageView ivOnePro;
    @BindView(R.id.ivOneAd)
    public ImageView ivOneAd;
    @BindView(R.id.ivTwoPro)
    public ImageView ivTwoPro;
    @BindView(R.id.ivTwoAd)
    public ImageView ivTwoAd;
    @BindView(R.id.ivThreePro)
    public ImageView ivThreePro;
    @BindView(R.id.ivThreeAd)
    public ImageView ivThreeAd;
    @BindView(R.id.ivFourPro)
    public ImageView ivFourPro;
    @BindView(R.id.ivFourAd)
    public ImageView ivFourAd;
    @BindView(R.id.ivFivePro)
    public ImageView ivFivePro;
    @BindView(R.id.ivFiveAd)
    public ImageView ivFiveAd;

    /**
     * Loaded once in initData and then read by updateColorViews and changed by saveUnlock. It
     * stays null when no record exists, because initData returns before loading it.
     */
    public DataDB colorBlindData;
    @BindView(R.id.tv_tips)
    public TextView tv_tips;

    /**
     * The open flags record which swipe row the code considers open. Taps on pro_x read them, and
     * openSwipe and onClose write them.
     */
    public boolean oneOpened = false;
    public boolean twoOpened = false;
    public boolean threeOpened = false;
    public boolean fourOpened = false;
    public boolean fiveOpened = false;


    /**
     * Click listeners are set before the data check, so the back icons work on the no-data screen
     * too. The message listener and the swipe listeners are only set when a record exists.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        // 初始化点击监听器
        initClickListeners();

        // 检查是否有色盲测试数据
        if (!DataDB.isHave(database, 1)) {
            // 如果没有数据，显示无数据视图
            cl_nodata.setVisibility(View.VISIBLE);
            setBarForWhite();
            rl_navigation.setVisibility(View.GONE);
            ns_scroll.setVisibility(View.GONE);
            // Returning here keeps colorBlindData null. No later step of this method that reads it
            // runs.
            return;
        }

        // 根据是否为报告模式初始化界面
        initUI(getIntent().getBooleanExtra("isReport", false));

        // This must come before updateColorViews, which reads colorBlindData without a null check.
        colorBlindData = DataDB.getColorBlindData(database);

        // 显示用户信息
        view_user_info.showUserInfo(this, DataDB.getColorBlindData(database));

        // 根据解锁状态更新结果视图
        updateColorViews();

        initSwipeListeners(swipe_one);
        initSwipeListeners(swipe_two);
        initSwipeListeners(swipe_three);
        initSwipeListeners(swipe_four);
        initSwipeListeners(swipe_five);

        // 初始化广告
        if (!app.adInitialized) {
            app.adInitialized = true;
            BFYAdMethod.initAd(app.getInstance(), AppUtils.getAppPackageName(), false, BFYConfig.getOtherParamsForKey("adJson", ""), false);
        }

        setMessageListener(event -> {
            // Only message value 2 is handled. It reapplies the unlock state and returns the
            // scroll to the top.
            if (event.getMessage() == 2) {
                updateColorViews();
                ns_scroll.scrollTo(0, 0);
            }
        });
    }

    /**
     * 初始化UI
     * @param isReport 是否为报告模式
     */
    private void initUI(boolean isReport) {
        if (isReport) {
            setBarForWhite();
            rl_navigation.setVisibility(View.GONE);
            // The cast assumes view_user_info sits in a LinearLayout; any other parent type would
            // throw ClassCastException here.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view_user_info.getLayoutParams();
            layoutParams.setMargins(0, SizeUtils.dp2px(23.0F), 0, 0);
            view_user_info.setLayoutParams(layoutParams);
        } else {
            BarUtils.transparentStatusBar(getWindow());
            cl_navigation.setVisibility(View.GONE);
            // getSex() is called on the stored value, so a null sex would throw here.
            csl_color_result.setBackground(DataDB.getColorBlindData(database).getSex().equals("男") ? getResources().getDrawable(R.mipmap.background_home_boy) : getResources().getDrawable(R.mipmap.background_home_girl));
        }
    }


    /**
     * 根据解锁状态更新结果视图
     */
    public final void updateColorViews() {
        // && binds tighter than ||, so this reads as "function 2 unlocked, or all five flags set".
        // In that case the result views keep whatever visibility they already have.
        if (app.isFunctionUnlocked(2) ||
                colorBlindData.isColorOne() && colorBlindData.isColorTwo() && colorBlindData.isColorThree()
                        && colorBlindData.isColorFour() && colorBlindData.isColorFive()) {
            // 已开通会员或全部解锁时，隐藏解锁入口
            ll_pro.setVisibility(View.GONE);
            tv_tips.setVisibility(View.VISIBLE);
        } else {
            tv_tips.setVisibility(View.GONE);
            ll_pro.setVisibility(View.VISIBLE);
            // 根据颜色解锁状态更新视图
            if (colorBlindData.isColorOne()) {
                color_one.setVisibility(View.VISIBLE);
                swipe_one.setVisibility(View.GONE);
            } else {
                color_one.setVisibility(View.GONE);
                swipe_one.setVisibility(View.VISIBLE);
            }

            if (colorBlindData.isColorTwo()) {
                color_two.setVisibility(View.VISIBLE);
                swipe_two.setVisibility(View.GONE);
            } else {
                color_two.setVisibility(View.GONE);
                swipe_two.setVisibility(View.VISIBLE);
            }

            if (colorBlindData.isColorThree()) {
                color_three.setVisibility(View.VISIBLE);
                swipe_three.setVisibility(View.GONE);
            } else {
                color_three.setVisibility(View.GONE);
                swipe_three.setVisibility(View.VISIBLE);
            }

            if (colorBlindData.isColorFour()) {
                color_four.setVisibility(View.VISIBLE);
                swipe_four.setVisibility(View.GONE);
            } else {
                color_four.setVisibility(View.GONE);
                swipe_four.setVisibility(View.VISIBLE);
            }

            if (colorBlindData.isColorFive()) {
                color_five.setVisibility(View.VISIBLE);
                swipe_five.setVisibility(View.GONE);
            } else {
                color_five.setVisibility(View.GONE);
                swipe_five.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * onOpen opens the row that was swiped, and onClose clears that row's flag. The flags
     * let a tap on pro_x toggle the row.
     */
    public final void initSwipeListeners(SwipeLayout swipeLayout) {
        // Of the listener callbacks, only onOpen and onClose change state; the rest are empty.
        swipeLayout.addSwipeListener(new SwipeLayout.SwipeListener() {
            @Override
            public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {
            }

            @Override
            public void onHandRelease(SwipeLayout layout, float xVelocity, float yVelocity) {
            }

            @SuppressLint("NonConstantResourceId")
            @Override
            public void onOpen(SwipeLayout layout) {
                // A manual swipe goes through openSwipe, so the swiped row gets the same
                // close-others-then-open handling and flag as a tap.
                openSwipe(layout.getId());
            }

            @Override
            public void onStartOpen(SwipeLayout layout) {
            }

            @SuppressLint("NonConstantResourceId")
            @Override
            public void onStartClose(SwipeLayout layout) {

            }

            @SuppressLint("NonConstantResourceId")
            @Override
            public void onClose(SwipeLayout layout) {
                // Only the flag of the closed row is cleared, and a layout with any other id is
                // ignored.
                switch (layout.getId()) {
                    case R.id.swipe_one:
                        oneOpened = false;
                        break;
                    case R.id.swipe_two:
                        twoOpened = false;
                        break;
                    case R.id.swipe_three:
                        threeOpened = false;
                        break;
                    case R.id.swipe_four:
                        fourOpened = false;
                        break;
                    case R.id.swipe_five:
                        fiveOpened = false;
                        break;
                }
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_color_blind_result;
    }


    /**
     * 处理奖励解锁
     *
     * @param rewardId 需要解锁的按钮ID
     */
    public void onRewardUnlocked(@IdRes int rewardId) {
        // 保存解锁状态
        saveUnlock(rewardId);
        // 滚动到结果部分
        scrollToColorResult(rewardId);
        // 更新颜色视图
        updateColorViews();
    }


    /**
     * 打开指定的滑动布局
     *
     * @param id 滑动布局的ID
     */
    public final void openSwipe(int id) {
        // All rows are closed first, so this method leaves at most one row opening.
        closeAllSwipes();
        switch (id) {
            case R.id.swipe_one:
                swipe_one.open(true);
                oneOpened = true;
                break;
            case R.id.swipe_two:
                swipe_two.open(true);
                twoOpened = true;
                break;
            case R.id.swipe_three:
                swipe_three.open(true);
                threeOpened = true;
                break;
            case R.id.swipe_four:
                swipe_four.open(true);
                fourOpened = true;
                break;
            case R.id.swipe_five:
                swipe_five.open(true);
                fiveOpened = true;
                break;
        }
    }

    /**
     * 滚动到指定颜色结果
     *
     * @param id 滚动目标ID
     */
    public final void scrollToColorResult(@IdRes int id) {
        // The section is made visible before the scroll is posted, so it has a position once laid
        // out. Both posted scrolls run after onRewardUnlocked has also run updateColorViews. The
        // second one reads getTop again 300 ms later, after layout has taken in the changed
        // visibilities. Ids outside the five ad icons do nothing.
        switch (id) {
            case R.id.ivOneAd:
                color_one.setVisibility(View.VISIBLE);
                ns_scroll.post(() -> ns_scroll.scrollTo(0, color_one.getTop()));
                ns_scroll.postDelayed(() -> ns_scroll.scrollTo(0, color_one.getTop()),300);
                break;
            case R.id.ivTwoAd:
                color_two.setVisibility(View.VISIBLE);
                ns_scroll.post(() -> ns_scroll.scrollTo(0, color_two.getTop()));
                ns_scroll.postDelayed(() -> ns_scroll.scrollTo(0, color_two.getTop()),300);
                break;
            case R.id.ivThreeAd:
                color_three.setVisibility(View.VISIBLE);
                ns_scroll.post(() -> ns_scroll.scrollTo(0, color_three.getTop()));
                ns_scroll.postDelayed(() -> ns_scroll.scrollTo(0, color_three.getTop()),300);

                break;
            case R.id.ivFourAd:
                color_four.setVisibility(View.VISIBLE);
                ns_scroll.post(() -> ns_scroll.scrollTo(0, color_four.getTop()));
                ns_scroll.postDelayed(() -> ns_scroll.scrollTo(0, color_four.getTop()),300);
                break;
            case R.id.ivFiveAd:
                color_five.setVisibility(View.VISIBLE);
                ns_scroll.post(() -> ns_scroll.scrollTo(0, color_five.getTop()));
                ns_scroll.postDelayed(() -> ns_scroll.scrollTo(0, color_five.getTop()),300);
                break;
        }
    }



    /**
     * 显示奖励广告
     *
     * @param id 广告ID
     */
    public final void showRewardAd(@IdRes int id) {

        // Without a network the ad is not requested; the user only gets a toast.
        if (!isNetworkAvailable(this)) {
            ToastUtils.showShort("网络未连接，请连接网络！");
            return;
        }
        // The callback gets this activity and the tapped icon id, and that id is what later
        // selects which section is unlocked.
        DialogUtil.showRewardVideoAd(this, true, new ColorBlindRewardCallback(this, id));
    }

    /**
     * Returns false for a null context or when there is no active network. Otherwise it returns
     * the active network's availability.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null) {
                return networkInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * 保存解锁状态
     *
     * @param id 解锁的按钮ID
     */
    public final void saveUnlock(@IdRes int id) {
        // The setter call is wrapped in a transaction on database. An id that matches no case
        // still opens and commits an empty transaction.
        database.beginTransaction();
        switch (id) {
            case R.id.ivOneAd:
                colorBlindData.setColorOne(true);
                break;
            case R.id.ivTwoAd:
                colorBlindData.setColorTwo(true);
                break;
            case R.id.ivThreeAd:
                colorBlindData.setColorThree(true);
                break;
            case R.id.ivFourAd:
                colorBlindData.setColorFour(true);
                break;
            case R.id.ivFiveAd:
                colorBlindData.setColorFive(true);
                break;
        }
        database.commitTransaction();
    }

    /**
     * Each row closes with animation; rows that are already closed are also told to close.
     */
    public final void closeAllSwipes() {
        swipe_one.close(true);
        swipe_two.close(true);
        swipe_three.close(true);
        swipe_four.close(true);
        swipe_five.close(true);
    }

    /**
     * 初始化点击监听器
     */
    public final void initClickListeners() {
        // One listener serves all 18 ids, and it branches on the clicked view's id.
        setClickListeners(new int[]{
                R.id.iv_test_result_back,
                R.id.iv_report_back,
                R.id.icon_pro,
                R.id.pro_first,
                R.id.pro_second,
                R.id.pro_third,
                R.id.pro_four,
                R.id.pro_five,
                R.id.ivOneAd,
                R.id.ivTwoAd,
                R.id.ivThreeAd,
                R.id.ivFourAd,
                R.id.ivFiveAd,
                R.id.ivOnePro,
                R.id.ivTwoPro,
                R.id.ivThreePro,
                R.id.ivFourPro,
                R.id.ivFivePro}, view -> {
            // A fast repeat tap is dropped for every id in the list, including the ad icons, so a
            // double tap cannot request two ads.
            if (isFastClick()) {
                return;
            }
            switch (view.getId()) {
                case R.id.iv_test_result_back:
                case R.id.iv_report_back:
                    // 关闭当前页面
                    finish();
                    break;
                case R.id.icon_pro:
                case R.id.ivOnePro:
                case R.id.ivTwoPro:
                case R.id.ivThreePro:
                case R.id.ivFourPro:
                case R.id.ivFivePro:
                    // When function 2 is already unlocked, these icons do nothing. Otherwise they
                    // open the membership screen, with a payType naming this feature.
                    if (!app.isFunctionUnlocked(2)) {
                        // 未开通会员时跳转到会员页
                        Intent intent = new Intent(this, ProActivity.class);
                        intent.putExtra("payType", "healthMate_vip_color_blind");
                        startActivity(intent);
                    }
                    break;
                case R.id.pro_first:

                  // closeAllSwipes runs before the flag check, so the tapped row is closed either
                  // way, and the else branch opens it again right after.
                  closeAllSwipes();

                    // The flag drives the toggle, so a second tap on the same pro_x closes its
                    // row. Only the tapped row's flag changes here. The flags of other rows stay
                    // set until onClose clears them.
                    if (oneOpened) {
                        oneOpened = false;
                        swipe_one.close(true);
                    }else {
                        // 展开解锁选项
                        oneOpened = true;
                        swipe_one.open(true);
                    }

                    break;
                case R.id.pro_second:

                    // Same toggle as pro_first, here for swipe_two and twoOpened.
                    closeAllSwipes();

                    if (twoOpened) {
                        twoOpened = false;
                        swipe_two.close(true);
                    } else {
                        // 展开解锁选项
                        twoOpened = true;
                        swipe_two.open(true);
                    }

                    break;
                case R.id.pro_third:

                    // Same toggle as pro_first, here for swipe_three and threeOpened.
                    closeAllSwipes();

                    if (threeOpened) {
                        threeOpened = false;
                        swipe_three.close(true);
                    } else {
                        // 展开解锁选项
                        threeOpened = true;
                        swipe_three.open(true);
                    }


                    break;
                case R.id.pro_four:
                    // Same toggle as pro_first, here for swipe_four and fourOpened.
                    closeAllSwipes();

                    if (fourOpened) {
                        fourOpened = false;
                        swipe_four.close(true);
                    } else {
                        // 展开解锁选项
                        fourOpened = true;
                        swipe_four.open(true);
                    }


                    break;
                case R.id.pro_five:
                    // Same toggle as pro_first, here for swipe_five and fiveOpened.
                    closeAllSwipes();

                    if (fiveOpened) {
                        fiveOpened = false;
                        swipe_five.close(true);
                    } else {
                        // 展开解锁选项
                        fiveOpened = true;
                        swipe_five.open(true);
                    }


                    break;
                case R.id.ivOneAd:
                case R.id.ivTwoAd:
                case R.id.ivThreeAd:
                case R.id.ivFourAd:
                case R.id.ivFiveAd:
                    // 显示奖励广告
                    showRewardAd(view.getId());
                    break;
            }
        });
    }
}
