/*
 * Shows one saved heart-rate result and controls which parts of it are locked. loadData reads a
 * DataDB record, either the one matching the create_date extra or the latest one. It fills the
 * user info, health, chart and result views, then chooses lock overlays and ad or pro buttons from
 * function 1's unlock state and the record's seven visibility flags. Ad buttons lead to a rewarded
 * video through showRewardAd, and refreshCard writes a flag, scrolls to the card and reloads.
 * Seven SwipeLayouts are kept to one open at a time, tracked through boolean flags that the click
 * handler, markSwipeOpened and the swipe listener's onClose share.
 */
package com.raldator.pocketmedical.heartRate;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import com.raldator.pocketmedical.ProActivity;
import com.raldator.pocketmedical.app.app;
import com.raldator.pocketmedical.base.BaseActivity;
import com.raldator.pocketmedical.eyesight.view.EyesightResultUserInfoView;
import com.raldator.pocketmedical.heartRate.view.HeartRateChartView;
import com.raldator.pocketmedical.heartRate.view.HeartRateHealthView;
import com.raldator.pocketmedical.heartRate.view.ViewOne;
import com.raldator.pocketmedical.heartRate.view.ViewThree;
import com.raldator.pocketmedical.heartRate.view.ViewTwo;
import com.raldator.pocketmedical.util.DataDB;
import com.raldator.pocketmedical.util.DialogUtil;
import com.raldator.pocketmedical.view.DetailVipView;
import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.bfy.adlibrary.BFYAdMethod;
import com.daimajia.swipe.SwipeLayout;
import com.ngx.vtojv.epsg.R;

import app.heartrate.callback.HeartRateRewardCallback;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;

public class HeartRateResultActivity extends BaseActivity {

    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.csl_heart_result_main)
    public ConstraintLayout csl_heart_result_main;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.view_user_info)
    public EyesightResultUserInfoView view_user_info;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.view_health)
    public HeartRateHealthView view_health;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.view_chart)
    public HeartRateChartView view_chart;
    /**
     * view_one, view_two, view_three and view_five all use the ViewOne type. loadData binds them
     * with result indices 0, 1, 2 and 3 in that order, so view_five gets index 3.
     */
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.view_one)
    public ViewOne view_one;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.view_two)
    public ViewOne view_two;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.view_three)
    public ViewOne view_three;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.view_five)
    public ViewOne view_five;

    /**
     * view_four shows the calorie tip and view_six shows the score stars. Both read the same
     * heartRateData record as the ViewOne views.
     */
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.view_four)
    public ViewTwo view_four;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.view_six)
    public ViewThree view_six;
    /**
     * When the flags are mixed, loadData shows each csl_ overlay exactly when its numbered result
     * view is hidden. For example, a false isTwoVisibility makes view_two GONE and csl_two
     * VISIBLE.
     */
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.csl_one)
    public ConstraintLayout csl_one;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.csl_two)
    public ConstraintLayout csl_two;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.csl_three)
    public ConstraintLayout csl_three;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.csl_four)
    public ConstraintLayout csl_four;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.csl_five)
    public ConstraintLayout csl_five;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.csl_six)
    public ConstraintLayout csl_six;

    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.ll_pro)
    public LinearLayout ll_pro;
    /**
     * In the click handler, each pro_ view toggles one swipe layout: first opens swipeBlood,
     * second swipeLung, third swipeFat, four swipeMetabolize, five swipePressure and six
     * swipeOther.
     */
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.pro_first)
    public DetailVipView pro_first;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.pro_second)
    public DetailVipView pro_second;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.pro_third)
    public DetailVipView pro_third;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.pro_four)
    public DetailVipView pro_four;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.pro_five)
    public DetailVipView pro_five;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.pro_six)
    public DetailVipView pro_six;

    /**
     * The ids of these seven layouts are the keys of the switch statements in onClose and
     * markSwipeOpened. A layout added here needs a case in both switches and a call in
     * closeAllSwipes.
     */
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.swipeChart)
    public SwipeLayout swipeChart;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.swipeBlood)
    public SwipeLayout swipeBlood;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.swipeLung)
    public SwipeLayout swipeLung;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.swipeFat)
    public SwipeLayout swipeFat;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.swipeMetabolize)
    public SwipeLayout swipeMetabolize;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.swipePressure)
    public SwipeLayout swipePressure;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.swipeOther)
    public SwipeLayout swipeOther;


    /**
     * loadData hides both chart buttons in three cases: function 1 is unlocked, all six card flags
     * are set, or flag seven is set.
     */
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.ivChartPro)
    public ImageView ivChartPro;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.ivChartAd)
    public ImageView ivChartAd;

    /**
     * The scroll view is reset to the top when message 2 arrives, and scrollToCard moves it to an
     * unlocked card.
     */
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.ns_scroll)
    public NestedScrollView ns_scroll;

    /**
     * loadData replaces this record on every call. unlockCard changes its flags inside a database
     * transaction, and the view_chart click reads isSevenVisibility from it.
     */
    public DataDB heartRateData;

    /**
     * These flags decide whether a click on a pro_ view or the chart opens or closes its swipe
     * layout. They change only in the click handler, in markSwipeOpened and in onClose.
     */
    public boolean bloodOpened, lungOpened, fatOpened, metabolizeOpened, pressureOpened, otherOpened,chartOpened;


    /**
     * scrollToCard makes one of these cards visible for each ad id: ivBloodAd shows cardHighLevel,
     * ivSecondAd cardEndurance, ivThreeAd cardFat, ivFourAd cardMetabolize, ivFiveAd cardPressure
     * and ivSixAd cardOther.
     */
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.cardHighLevel)
    public ConstraintLayout cardHighLevel;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.cardEndurance)
    public ConstraintLayout cardEndurance;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.cardFat)
    public ConstraintLayout cardFat;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.cardMetabolize)
    public ConstraintLayout cardMetabolize;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.cardPressure)
    public ConstraintLayout cardPressure;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.cardOther)
    public ConstraintLayout cardOther;

    /**
     * tvTip is visible only when nothing is left locked, meaning function 1 is unlocked or all six
     * card flags are true. It is hidden in the mixed case.
     */
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.tvTip)
    public TextView tvTip;






    @Override
    public void initData(Bundle savedInstanceState) {
        // app.adInitialized is a static flag, so the ad SDK is set up on the first initData call
        // and skipped on later ones, including when this screen is created again.
        if (!app.adInitialized) {
            app.adInitialized = true;
            BFYAdMethod.initAd(app.getInstance(), AppUtils.getAppPackageName(), false, BFYConfig.getOtherParamsForKey("adJson", ""), false);
        }
        // The views are filled before any listener is attached, so the first click already finds
        // heartRateData set.
        loadData();
        // Message 2 reloads the record using the same intent extra and then scrolls back to the
        // top. Other message values are ignored.
        setMessageListener(event -> {
            if (event.getMessage() == 2) {
                loadData();
                ns_scroll.scrollTo(0,0);
            }
        });

        // 为每个 SwipeLayout 添加监听器，监听展开状态变化
        bindSwipeListener(swipeChart);
        bindSwipeListener(swipeBlood);
        bindSwipeListener(swipeLung);
        bindSwipeListener(swipeFat);
        bindSwipeListener(swipeMetabolize);
        bindSwipeListener(swipePressure);
        bindSwipeListener(swipeOther);

        // The click listeners are bound last, after the swipe listeners, so a click's open or
        // close calls already report to the flag-keeping listener.
        bindClickListeners();
    }

    /**
     * 绑定 SwipeLayout 的监听器，记录展开状态
     */
    public final void bindSwipeListener(SwipeLayout swipeLayout) {
        // Only onOpen and onClose change state. The other five callbacks are left empty on purpose
        // so that dragging and releasing do not touch any flag.
        swipeLayout.addSwipeListener(new SwipeLayout.SwipeListener() {
            // onOpen routes through markSwipeOpened, which calls closeAllSwipes before acting
            // on this layout's id.
            @Override
            public void onOpen(SwipeLayout layout) {
                // 展开时记录当前展开的布局
                markSwipeOpened(layout.getId());
            }

            @Override
            public void onHandRelease(SwipeLayout layout, float xVelocity, float yVelocity) {
            }

            @Override
            public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {
            }

            @Override
            public void onStartOpen(SwipeLayout layout) {
            }

            @Override
            public void onStartClose(SwipeLayout layout) {
            }

            // Clears the flag of the layout reporting onClose, so the next click on that card takes
            // the open branch again.
            @Override
            public void onClose(SwipeLayout layout) {
                // 关闭时保存关闭状态
                switch (layout.getId()) {
                    case R.id.swipeChart:   chartOpened = false; break;
                    case R.id.swipeBlood:   bloodOpened = false; break;
                    case R.id.swipeLung:    lungOpened = false; break;
                    case R.id.swipeFat:     fatOpened = false; break;
                    case R.id.swipeMetabolize: metabolizeOpened = false; break;
                    case R.id.swipePressure:   pressureOpened = false; break;
                    case R.id.swipeOther:      otherOpened = false; break;
                    default: break;
                }
            }
        });
    }

    /**
     * 展开指定的 SwipeLayout 并记录其展开状态
     */
    public final void markSwipeOpened(int swipeId) {
        // 先关闭所有，再展开并记录当前的
        closeAllSwipes();
        // Example: swipeFat's id closes all seven layouts, opens swipeFat with animation and sets
        // fatOpened to true. An id outside the seven only closes all layouts and sets no flag.
        switch (swipeId) {
            case R.id.swipeChart:   swipeChart.open(true); chartOpened = true; break;
            case R.id.swipeBlood:   swipeBlood.open(true); bloodOpened = true; break;
            case R.id.swipeLung:    swipeLung.open(true); lungOpened = true; break;
            case R.id.swipeFat:     swipeFat.open(true); fatOpened = true; break;
            case R.id.swipeMetabolize: swipeMetabolize.open(true); metabolizeOpened = true; break;
            case R.id.swipePressure:   swipePressure.open(true); pressureOpened = true; break;
            case R.id.swipeOther:      swipeOther.open(true); otherOpened = true; break;
            default: break;
        }
    }

    @Override
    public int getLayoutId() {
        // ButterKnife binds the fields above against this layout resource.
        return R.layout.activity_heart_rate_result;
    }

    public final void loadData() {
        // A missing create_date extra reads as 0, just like an explicit 0, and both load the
        // latest record. Any other value looks up the record with that timestamp.
        if (getIntent().getLongExtra("create_date", 0) == 0) {

            heartRateData = DataDB.getLastHeartRateData(database);
        } else {
            heartRateData = DataDB.getHeartRateData(database, getIntent().getLongExtra("create_date", 0));
        }
        // The background is only changed when the avatar is empty. A sex value of "男" picks the
        // boy background and every other value picks the girl background. A non-empty avatar
        // leaves the background as it was.
        if (heartRateData.getAvatar().isEmpty()) {
            if(heartRateData.getSex().equals("男")){
                csl_heart_result_main.setBackground(getResources().getDrawable(R.mipmap.background_home_boy));
           }else{
               csl_heart_result_main.setBackground(getResources().getDrawable(R.mipmap.background_home_girl));
           }
       }
        // All subviews are bound before their visibility is set, so a view that becomes visible
        // later already holds this record's data.
        view_user_info.showUserInfo(this, heartRateData);
        view_health.bindData(this, heartRateData);
        view_chart.showHeartRateChart(this, heartRateData);
        view_one.bindResult(heartRateData, 0);
        view_two.bindResult(heartRateData, 1);
        view_three.bindResult(heartRateData, 2);
        view_five.bindResult(heartRateData, 3);
        view_four.showCalorieTip(heartRateData);
        view_six.showScoreStars(heartRateData);
        // Example: function 1 is locked, flags One and Three are true and the rest are false. The
        // record takes the third branch: tvTip is hidden, view_one and view_three are shown, their
        // csl_ overlays are hidden, and the other four views are hidden with their overlays shown.
        if (app.isFunctionUnlocked(1)) {
            ivChartAd.setVisibility(View.GONE);
            ivChartPro.setVisibility(View.GONE);
            tvTip.setVisibility(View.VISIBLE);
            ll_pro.setVisibility(View.GONE);
        } else if (heartRateData.isOneVisibility() && heartRateData.isTwoVisibility() && heartRateData.isThreeVisibility() && heartRateData.isFourVisibility() && heartRateData.isFiveVisibility() && heartRateData.isSixVisibility()) {
            ll_pro.setVisibility(View.GONE);
            tvTip.setVisibility(View.VISIBLE);
            ivChartAd.setVisibility(View.GONE);
            ivChartPro.setVisibility(View.GONE);
        } else {
            if (heartRateData.isOneVisibility() || heartRateData.isTwoVisibility() || heartRateData.isThreeVisibility() || heartRateData.isFourVisibility() || heartRateData.isFiveVisibility() || heartRateData.isSixVisibility()) {

            }
            tvTip.setVisibility(View.GONE);
            // The chart ad and pro buttons are only hidden here. When flag seven is false, this
            // branch leaves them at whatever visibility they had before.
            if(heartRateData.isSevenVisibility()) {
                ivChartAd.setVisibility(View.GONE);
                ivChartPro.setVisibility(View.GONE);
            }
            // Each result view and its overlay below always get opposite visibility from the same
            // flag.
            view_one.setVisibility(heartRateData.isOneVisibility() ? View.VISIBLE : View.GONE);
            view_two.setVisibility(heartRateData.isTwoVisibility() ? View.VISIBLE : View.GONE);
            view_three.setVisibility(heartRateData.isThreeVisibility() ? View.VISIBLE : View.GONE);
            view_four.setVisibility(heartRateData.isFourVisibility() ? View.VISIBLE : View.GONE);
            view_five.setVisibility(heartRateData.isFiveVisibility() ? View.VISIBLE : View.GONE);
            view_six.setVisibility(heartRateData.isSixVisibility() ? View.VISIBLE : View.GONE);

            csl_one.setVisibility(heartRateData.isOneVisibility() ? View.GONE : View.VISIBLE);
            csl_two.setVisibility(heartRateData.isTwoVisibility() ? View.GONE : View.VISIBLE);
            csl_three.setVisibility(heartRateData.isThreeVisibility() ? View.GONE : View.VISIBLE);
            csl_four.setVisibility(heartRateData.isFourVisibility() ? View.GONE : View.VISIBLE);
            csl_five.setVisibility(heartRateData.isFiveVisibility() ? View.GONE : View.VISIBLE);
            csl_six.setVisibility(heartRateData.isSixVisibility() ? View.GONE : View.VISIBLE);
        }
    }


    /**
     * unlockCard writes the flag first, then scrollToCard shows the card and queues scrolls, and
     * loadData then re-reads the record so the views match the new flag.
     */
    public void refreshCard(@IdRes int ivId) {
        unlockCard(ivId);
        scrollToCard(ivId);        // 再滚动到对应卡片
        loadData();         // 刷新数据/UI
    }

    /**
     * 根据广告按钮 ID，显示对应卡片并滚动到该卡片
     */
    public final void scrollToCard(@IdRes int ivId) {
        // post runs the scroll after the queued layout work, and the second scroll 300 ms later
        // repeats it. The newly visible card's getTop may only settle after later layout passes.
        if (ivId == R.id.ivBloodAd) {
            cardHighLevel.setVisibility(View.VISIBLE);
            ns_scroll.post(() -> ns_scroll.scrollTo(0, cardHighLevel.getTop()));
            ns_scroll.postDelayed(() -> ns_scroll.scrollTo(0, cardHighLevel.getTop()), 300);
        } else if (ivId == R.id.ivSecondAd) {
            cardEndurance.setVisibility(View.VISIBLE);
            ns_scroll.post(() -> ns_scroll.scrollTo(0, cardEndurance.getTop()));
            ns_scroll.postDelayed(() -> ns_scroll.scrollTo(0, cardEndurance.getTop()), 300);
        } else if (ivId == R.id.ivThreeAd) {
            cardFat.setVisibility(View.VISIBLE);
            ns_scroll.post(() -> ns_scroll.scrollTo(0, cardFat.getTop()));
            ns_scroll.postDelayed(() -> ns_scroll.scrollTo(0, cardFat.getTop()), 300);
        } else if (ivId == R.id.ivFourAd) {
            cardMetabolize.setVisibility(View.VISIBLE);
            ns_scroll.post(() -> ns_scroll.scrollTo(0, cardMetabolize.getTop()));
            ns_scroll.postDelayed(() -> ns_scroll.scrollTo(0, cardMetabolize.getTop()), 300);
        } else if (ivId == R.id.ivFiveAd) {
            cardPressure.setVisibility(View.VISIBLE);
            ns_scroll.post(() -> ns_scroll.scrollTo(0, cardPressure.getTop()));
            ns_scroll.postDelayed(() -> ns_scroll.scrollTo(0, cardPressure.getTop()), 300);
        } else if (ivId == R.id.ivSixAd) {
            cardOther.setVisibility(View.VISIBLE);
            ns_scroll.post(() -> ns_scroll.scrollTo(0, cardOther.getTop()));
            ns_scroll.postDelayed(() -> ns_scroll.scrollTo(0, cardOther.getTop()), 300);
        } else if (ivId == R.id.ivChartAd) {
            // Unlike the card cases, the chart case changes no visibility. It disables right
            // swipes on swipeChart and scrolls to its top.
            swipeChart.setRightSwipeEnabled(false);
            ns_scroll.post(() -> ns_scroll.scrollTo(0, swipeChart.getTop()));
            ns_scroll.postDelayed(() -> ns_scroll.scrollTo(0, swipeChart.getTop()), 300);
        }
    }

    public final void showRewardAd(@IdRes int ivId) {
        // With no usable network, the user gets a long toast and no ad dialog opens.
        if (!isNetworkAvailable(this)) {
            ToastUtils.showLong("网络未连接，请连接网络！");
            return;
        }

        // The callback is given this activity and the pressed button id, so the reward result can
        // be tied back to that card.
        DialogUtil.showRewardVideoAd(this, true, new HeartRateRewardCallback(this,ivId));
    }

    public static boolean isNetworkAvailable(Context context) {
        // The method returns false for a null context, and also when there is no active network.
        if (context != null) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo info = manager.getActiveNetworkInfo();
            if (info != null) {
                // An active network that reports itself not available also gives false.
                return info.isAvailable();
            }
        }

        return false;
    }
    /**
     * Maps the ad button id to a visibility flag. ivBloodAd sets One, ivSecondAd Two, ivThreeAd
     * Three, ivFourAd Four, ivFiveAd Five, ivSixAd Six and ivChartAd Seven. Every setter runs
     * between beginTransaction() and commitTransaction(), and an unknown id still runs that pair
     * with no flag changed.
     */
    public final void unlockCard(@IdRes int ivId) {
        // The flag change happens between these two transaction calls on the shared database. Each
        // id matches at most one branch because the ids are distinct.
        database.beginTransaction();
        if (ivId == R.id.ivBloodAd) {
            heartRateData.setOneVisibility(true);
        } else if (ivId == R.id.ivSecondAd) {
            heartRateData.setTwoVisibility(true);
        } else if (ivId == R.id.ivThreeAd) {
            heartRateData.setThreeVisibility(true);
        } else if (ivId == R.id.ivFourAd) {
            heartRateData.setFourVisibility(true);
        } else if (ivId == R.id.ivFiveAd) {
            heartRateData.setFiveVisibility(true);
        } else if (ivId == R.id.ivChartAd) {
            heartRateData.setSevenVisibility(true);
        } else if (ivId == R.id.ivSixAd){
            heartRateData.setSixVisibility(true);
        }
        database.commitTransaction();
    }

    /**
     * This calls close(true) on all seven layouts but does not reset any opened flag itself.
     */
    public final void closeAllSwipes() {
        // This method resets no flags. The click handler and markSwipeOpened set their own flag
        // after calling it.
        swipeBlood.close(true);
        swipeLung.close(true);
        swipeFat.close(true);
        swipeMetabolize.close(true);
        swipePressure.close(true);
        swipeOther.close(true);
        swipeChart.close(true);
    }


    public final void bindClickListeners() {
        // One lambda handles 23 ids. It checks the back button first, then the pro buttons, the ad
        // buttons and view_chart, and the remaining ids fall through to the swipe switch.
        setClickListeners(new int[]{
                        R.id.iv_test_result_back,
                        R.id.view_chart,
                        R.id.icon_pro,
                        R.id.pro_first,
                        R.id.pro_second,
                        R.id.pro_third,
                        R.id.pro_four,
                        R.id.pro_five,
                        R.id.pro_six,
                        R.id.ivBloodAd,
                        R.id.ivSecondAd,
                        R.id.ivThreeAd,
                        R.id.ivFourAd,
                        R.id.ivFiveAd,
                        R.id.ivSixAd,
                        R.id.ivChartAd,
                        R.id.ivChartPro,
                        R.id.ivBloodPro,
                        R.id.ivSecondPro,
                        R.id.ivThreePro,
                        R.id.ivFourPro,
                        R.id.ivFivePro,
                        R.id.ivSixPro,
                },
                v -> {
                    // 防止快速重复点击
                    if (isFastClick()) return;

                    // The fast-click guard above runs before any id check, so it also throttles
                    // the back button.
                    int id = v.getId();
                    // “返回”按钮始终可用
                    if (id == R.id.iv_test_result_back) {
                        finish();
                        return;
                    }
                    // Vip 按钮
                    if (id == R.id.icon_pro || id == R.id.ivChartPro || id == R.id.ivBloodPro || id == R.id.ivSecondPro || id == R.id.ivThreePro || id == R.id.ivFourPro || id == R.id.ivFivePro || id == R.id.ivSixPro) {
                        // When function 1 is already unlocked, a pro click does nothing but is
                        // still consumed by the return below.
                        if (!app.isFunctionUnlocked(1)) {
                            Intent intent = new Intent(this, ProActivity.class);
                            // ProActivity receives this payType extra together with the launch.
                            intent.putExtra("payType", "healthMate_vip_heart_rate");
                            startActivity(intent);
                        }
                        return;
                    }
                    // 广告按钮
                    if (id == R.id.ivBloodAd ||
                            id == R.id.ivSecondAd ||
                            id == R.id.ivThreeAd ||
                            id == R.id.ivFourAd ||
                            id == R.id.ivFiveAd ||
                            id == R.id.ivSixAd ||
                            id == R.id.ivChartAd) {
                        // All seven ad ids go to the rewarded-video path. Unlocking happens later,
                        // outside this handler.
                        showRewardAd(id);
                        return;
                    }
                    if (id == R.id.view_chart) {
                        // The chart only toggles while both function 1 and flag seven are locked.
                        // Otherwise the click is consumed without any effect.
                        if (!app.isFunctionUnlocked(1) && !heartRateData.isSevenVisibility()) {
                            closeAllSwipes();
                            // Example: with chartOpened false, a first click opens swipeChart and
                            // sets the flag to true. A second click closes it and sets the flag
                            // back to false.
                            if (!chartOpened) {
                                chartOpened = true;
                                swipeChart.open(true);
                            } else {
                                chartOpened = false;
                                swipeChart.close(true);
                            }
                        }
                        return;
                    }

                    // 其他点击
                    switch (id) {
                        // The six pro_ cases share one pattern. All layouts are closed, and then
                        // the card's own flag decides whether its layout opens (flag false) or
                        // closes (flag true), with the flag flipped to match.
                        case R.id.pro_first:
                            closeAllSwipes();
                            if (!bloodOpened) {
                                bloodOpened = true;
                                swipeBlood.open(true);
                            } else {
                                bloodOpened = false;

                                swipeBlood.close(true);
                            }
                            break;
                        // pro_second drives swipeLung through lungOpened.
                        case R.id.pro_second:
                            closeAllSwipes();

                            if (!lungOpened) {
                                lungOpened = true;
                                swipeLung.open(true);
                            } else {
                                lungOpened = false;
                                swipeLung.close(true);
                            }
                            break;
                        // pro_third drives swipeFat through fatOpened.
                        case R.id.pro_third:
                            closeAllSwipes();

                            if (!fatOpened) {
                                fatOpened = true;
                                swipeFat.open(true);
                            } else {
                                fatOpened = false;
                                swipeFat.close(true);
                            }
                            break;
                        // pro_four drives swipeMetabolize through metabolizeOpened.
                        case R.id.pro_four:
                            closeAllSwipes();

                            if (!metabolizeOpened) {
                                metabolizeOpened = true;
                                swipeMetabolize.open(true);
                            } else {
                                metabolizeOpened = false;
                                swipeMetabolize.close(true);
                            }
                            break;
                        // pro_five drives swipePressure through pressureOpened.
                        case R.id.pro_five:
                            closeAllSwipes();

                            if (!pressureOpened) {
                                pressureOpened = true;
                                swipePressure.open(true);
                            } else {
                                pressureOpened = false;
                                swipePressure.close(true);
                            }
                            break;
                        // pro_six drives swipeOther through otherOpened.
                        case R.id.pro_six:
                            closeAllSwipes();

                            if (!otherOpened) {
                                otherOpened = true;
                                swipeOther.open(true);
                            } else {
                                otherOpened = false;
                                swipeOther.close(true);
                            }
                            break;
                        // Every registered id has already been handled above or in these cases, so
                        // default only covers ids that are not in the array.
                        default:
                            break;
                    }
                });

    }


}
