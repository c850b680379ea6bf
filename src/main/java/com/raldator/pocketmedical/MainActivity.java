/*
 * Hosts the app's three-tab main screen. It builds the home, report and setting fragments once and
 * shows the first with a replace. Later tab changes hide the visible fragment and then show or add
 * the next, with currentIndex tracking which one is visible. initData wires things in a fixed
 * order, because fragmentManager and homeFragment must exist before tab taps, bus messages or the
 * score prompt use them. It also runs a one-time ad setup, payment, update and popup checks, and
 * reacts to bus messages that reset the tab or hide the dot. Each onResume fills in daily blood
 * records up to today and posts event 1.
 */
package com.raldator.pocketmedical;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.raldator.pocketmedical.app.app;
import com.raldator.pocketmedical.base.BaseActivity;
import com.raldator.pocketmedical.blood.util.CommonUtil;
import com.raldator.pocketmedical.fragment.HomeFragment;
import com.raldator.pocketmedical.fragment.ReportFragment;
import com.raldator.pocketmedical.fragment.SettingFragment;
import com.raldator.pocketmedical.util.DataDB;
import com.raldator.pocketmedical.util.DialogUtil;
import com.raldator.pocketmedical.util.MessageEvent;
import com.raldator.zh.bafenyilib.BFYMethod;
import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyilib.util.Enum.ShowActiveWindowType;
import com.raldator.zh.bafenyilib.util.Enum.ShowUpdateType;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.raldator.zh.bafenyipaylib.PayNewUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.jpeng.jptabbar.JPTabBar;
import com.ngx.vtojv.epsg.R;

import app.common.HomePopCallback;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jpeng.jptabbar.OnTabSelectListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MainActivity extends BaseActivity {

    @BindView(R.id.tabbar)
    public JPTabBar tabBar;
    @BindView(R.id.iv_point)
    public ImageView iv_point;
    public ArrayList<Fragment> fragments;
    public HomeFragment homeFragment;
    public ReportFragment reportFragment;
    public SettingFragment settingFragment;
    public FragmentManager fragmentManager;
    public int currentIndex = 0;//当前默认第0个fragment
    /**
     * Formats today as the day string passed to CommonUtil.getDays and DataDB.save_blood_data.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The dot shows only when this stored value differs from the remote PrivacyPolicy
        // parameter; both default to "0", so with neither set it stays hidden.
        String home_point = PreferenceUtil.getString("HomeFragment_point", "0");
        if (!home_point.equals(BFYConfig.getOtherParamsForKey("PrivacyPolicy", "0"))) {
            iv_point.setVisibility(View.VISIBLE);
        }
        setSwipeBackEnable(false);
        BarUtils.setStatusBarLightMode(getWindow(), true);
        // Must run before initTabBar and the score prompt: it sets fragmentManager, which
        // switchTab needs, and creates homeFragment, which is passed to showScoreOrShare below.
        initFragments();
        initTabBar();
        setBarForWhite();
        // The flag is read through the app class, so ad setup runs once for it even if this
        // activity is recreated.
        if(!app.adInitialized) {
            app.adInitialized = true;
            BFYAdMethod.initAd(app.getInstance(), AppUtils.getAppPackageName(), false, BFYConfig.getOtherParamsForKey("adJson", ""), false);
        }

        //入口展示用户打分功能
        BFYMethod.showScoreOrShare(this, homeFragment, showType -> {
            if (showType == ShowActiveWindowType.ShowActiveWindowTypeShare) {
                DialogUtil.set_share(this);
            }
        });
        setMessageListener(new MessageListener() {
            @Override
            public void onMessage(MessageEvent messageEvent) {
                // Message 2 returns to home only when the setting tab (index 2) is showing;
                // setSelectTab keeps the bar's highlight in step with switchTab.
                if (messageEvent.getMessage() == 2) {
                    if (currentIndex==2){
                        switchTab(0);
                        tabBar.setSelectTab(0);
                    }
                }
                if (messageEvent.getMessage() == 7) {//首页图标小圆点
                    iv_point.setVisibility(View.GONE);
                }
            }
        });
        checkPayOrder();
        // Any update result other than None opens the update dialog, forced when the type is
        // ForceUpdate; after that the home popup ad runs unless function 0 is unlocked.
        BFYMethod.getUpdateType(true, false, showUpdateType -> {
            if (showUpdateType != ShowUpdateType.ShowUpdateTypeNone) {
                DialogUtil.set_update(this, showUpdateType == ShowUpdateType.ShowUpdateTypeForceUpdate);
            }
            if(!app.isFunctionUnlocked(0)){
                BFYAdMethod.showHomePopAd(this, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), PreferenceUtil.getBoolean("isPro", false),BFYConfig.getOtherParamsForKey("PopAd", ""), new HomePopCallback(this));
            }
        });
        BFYAdMethod.MainShowEyeData(this);
    }


    public final void checkPayOrder() {
        // Checks for a membership order and, once one succeeds, shows the pay-success dialog with
        // its order number; the price comes from the remote money parameter, defaulting to "6".
        PayNewUtil.checkOrderForHome(app.getInstance(), this, BFYConfig.getStaticticalAppid(), BFYConfig.getStatisticalAppSecret(), "healthMate_vip", "healthMate_vip", "\u53e3\u888b\u4f53\u68c0\u6d4b\u5fc3\u7387\u8840\u538b\u89c6\u529b_\u4f1a\u5458_vip", BFYConfig.getOtherParamsForKey("money", "6"), true, orderNo -> DialogUtil.set_pay_success(this, orderNo,true));
    }

    public final void initTabBar() {
        tabBar.setTitles(new String[]{"\u9996\u9875", "\u62a5\u544a", "\u8bbe\u7f6e"});
        tabBar.setNormalIcons(new int[]{R.mipmap.tabbar_first_normal, R.mipmap.tabbar_second_normal, R.mipmap.tabbar_third_normal});
        tabBar.setSelectedIcons(new int[]{R.mipmap.tabbar_first_selected, R.mipmap.tabbar_second_selected, R.mipmap.tabbar_third_selected});
        tabBar.generate();
        // Returning false from onInterruptSelect lets every tap go through; onTabSelect then turns
        // status bar light mode on for tabs 0 and 1 and off for tab 2 before switching.
        tabBar.setTabListener(new OnTabSelectListener() {
            @Override
            public boolean onInterruptSelect(int index) {
                return false;
            }

            @Override
            public void onTabSelect(int index) {
                switch (index) {
                    case 0:
                        BarUtils.setStatusBarLightMode(getWindow(), true);
                        tabBar.setSelectedColor(getResources().getColor(R.color.color_638aff_100));
                        switchTab(0);
                        break;
                    case 1:
                        BarUtils.setStatusBarLightMode(getWindow(), true);
                        tabBar.setSelectedColor(getResources().getColor(R.color.color_638aff_100));
                        switchTab(1);
                        break;
                    case 2:
                        BarUtils.setStatusBarLightMode(getWindow(), false);
                        tabBar.setSelectedColor(getResources().getColor(R.color.color_638aff_100));
                        switchTab(2);
                        break;
                }
            }
        });
    }


    /**
     * Reuses any fragment already held in a field and creates only the missing ones; the list
     * order home, report, setting fixes each tab index.
     */
    public ArrayList<Fragment> createFragments() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        if (homeFragment == null)
            homeFragment = new HomeFragment();
        if (reportFragment == null)
            reportFragment = new ReportFragment();
        if (settingFragment == null)
            settingFragment = new SettingFragment();
        fragments.add(homeFragment);
        fragments.add(reportFragment);
        fragments.add(settingFragment);
        return fragments;
    }


    public final void initFragments() {
        fragments = createFragments();
        //添加首页要显示的Fragment
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Only the fragment at currentIndex, 0 on first run, is attached here; switchTab adds the
        // others on their first visit.
        fragmentTransaction.replace(R.id.main_content_view, fragments.get(currentIndex));
        fragmentTransaction.commit();
    }

    /**
     * 动态展示不同页面
     */
    public final void switchTab(int index) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment nextFragment = fragments.get(index);
        // A fragment already added is just shown; on the first visit to a tab it is added to the
        // container, and afterwards it stays added and is hidden while unselected.
        if (nextFragment.isAdded()) {
            fragmentTransaction.hide(fragments.get(currentIndex)).show(nextFragment);
        } else {
            fragmentTransaction.hide(fragments.get(currentIndex)).add(R.id.main_content_view, nextFragment);
        }
        // Allowing state loss keeps a switch triggered by a message after the state has been saved
        // from throwing.
        fragmentTransaction.commitAllowingStateLoss();
        // Updated last because the hide above needs the index of the fragment that was visible.
        currentIndex = index;
    }

    /**
     * With existing data, the first day in the getDays list is dropped and one record is saved for
     * each remaining day: a four-day list saves three, a one-day list saves none. With no data, or
     * no last entry, only today is saved. Event 1 is posted in every case.
     */
    public final void saveTodayBloodData() {
        if (DataDB.isHave(database, 3)) {
            DataDB lastBloodData = DataDB.getLastBloodData(database);
            if (lastBloodData != null) {
                List<String> dayList = CommonUtil.getDays(lastBloodData.getTime(), dateFormat.format(new Date()));
                if(dayList.size()>1){
                    dayList.remove(0);
                    for (String day:dayList) {
                        DataDB.save_blood_data(database, day);
                    }
                }

            } else {
                DataDB.save_blood_data(database, dateFormat.format(new Date()));
            }
        } else {
            DataDB.save_blood_data(database, dateFormat.format(new Date()));
        }

        postEvent(1);
    }

    /**
     * Time of the last press that showed the exit toast; it starts at 0, so the first press always
     * shows the toast.
     */
    public long lastBackPressTime;
    @Override
    public void onBackPressed() {
        // Two presses less than 1000 ms apart exit: presses at t and t+800 leave, but t and t+1200
        // show the toast again and restart the window.
        if (System.currentTimeMillis() - lastBackPressTime < 1000) {
            super.onBackPressed();
        } else {
            ToastUtils.showShort(R.string.toast_exist_app);
            lastBackPressTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, the first included, so days that passed while the app was in the
        // background get their records.
        saveTodayBloodData();
    }
}
