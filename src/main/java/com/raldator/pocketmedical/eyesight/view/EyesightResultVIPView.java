/*
 * Locked result sections for the eyesight test, each behind a swipe layout that reveals an ad
 * button and a pro button. Tapping or swiping opens one swipe and closes the other, tracked by the
 * numberOpen and detailOpen flags. The ad path checks the network and shows a reward video through
 * DialogUtil; onAdRewarded then unlocks the section, with unlockView writing the record's flag in
 * a Realm transaction and hiding that swipe. The pro buttons open ProActivity while function 3 is
 * locked. setTestData must run before any unlock, because unlockView writes to testData.
 */
package com.raldator.pocketmedical.eyesight.view;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.IdRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.raldator.pocketmedical.ProActivity;
import com.raldator.pocketmedical.app.app;
import com.raldator.pocketmedical.base.BaseActivity;
import com.raldator.pocketmedical.util.DataDB;
import com.raldator.pocketmedical.util.DialogUtil;
import com.daimajia.swipe.SwipeLayout;
import com.ngx.vtojv.epsg.R;

import app.eyesight.callback.EyesightRewardCallback;
import com.blankj.utilcode.util.ToastUtils;

import io.realm.Realm;

public class EyesightResultVIPView extends RelativeLayout {
    public DataDB testData;
    public Context context;

    /**
     * The field is static, so the Realm from the most recently constructed instance is the one
     * every instance uses in unlockView.
     */
    public static Realm statsTracker;

    public RelativeLayout testOneLayout;
    public RelativeLayout testTwoLayout;

    public ImageView vipIcon;
    public ImageView numberAdIcon;
    public ImageView numberProIcon;
    public ImageView detailAdIcon;
    public ImageView detailProIcon;
    public SwipeLayout numberSwipe;
    public SwipeLayout detailSwipe;
    public ConstraintLayout detailLayout;
    public ConstraintLayout numberLayout;
    /**
     * These flags track which swipe the view treats as open. Clicks toggle them, and the swipe
     * listener's onOpen and onClose keep them in step with drags.
     */
    public boolean detailOpen = false;
    public boolean numberOpen = false;


    public EyesightResultVIPView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_eyesight_result_vip, this);
        this.context = context;
        statsTracker = Realm.getDefaultInstance();
        vipIcon = findViewById(R.id.iv_vip);
        testOneLayout = findViewById(R.id.test_one);
        testTwoLayout = findViewById(R.id.test_two);
        numberAdIcon = findViewById(R.id.ivNumberAd);
        numberProIcon = findViewById(R.id.ivNumberPro);
        detailAdIcon = findViewById(R.id.ivDetailAd);
        detailProIcon = findViewById(R.id.ivDetailPro);
        numberSwipe = findViewById(R.id.swipe_number);
        detailSwipe = findViewById(R.id.swipe_detail);
        detailLayout = findViewById(R.id.csl_detail);
        numberLayout = findViewById(R.id.csl_number);

        setSwipeListener(numberSwipe);
        setSwipeListener(detailSwipe);
        // Clicks are dropped when BaseActivity.isFastClick() is true. Both swipes are closed
        // first, then this one is toggled from its flag as it stood before the close, so a click
        // leaves at most one swipe open.
        numberSwipe.setOnClickListener(view -> {
            if (BaseActivity.isFastClick()) {
                return;
            }
            closeSwipes();
            if (numberOpen) {
                numberOpen = false;
                numberSwipe.close(true);
            } else {
                numberOpen = true;
                numberSwipe.open(true);
            }
        });

        detailSwipe.setOnClickListener(view -> {
            if (BaseActivity.isFastClick()) {
                return;
            }
            closeSwipes();
            if (detailOpen) {
                detailOpen = false;
                detailSwipe.close(true);
            } else {
                detailOpen = true;
                detailSwipe.open(true);
            }
        });

        // Each ad icon passes its own id to showRewardAd, and the reward callback is built with
        // it. The id later given to onAdRewarded decides which section unlockView opens.
        numberAdIcon.setOnClickListener(view -> {
            if (BaseActivity.isFastClick()) {
                return;
            }
            showRewardAd(R.id.ivNumberAd);
        });

        detailAdIcon.setOnClickListener(view -> {
            if (BaseActivity.isFastClick()) {
                return;
            }
            showRewardAd(R.id.ivDetailAd);
        });

        // Does nothing once function 3 is unlocked; otherwise it starts ProActivity with the
        // payType extra. The detail and VIP icons behave the same way.
        numberProIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseActivity.isFastClick()) {
                    return;
                }
                if (!app.isFunctionUnlocked(3)){
                    Intent intent = new Intent(context, ProActivity.class);
                    intent.putExtra("payType","healthMate_vip_eyesight");
                    context.startActivity(intent);
                }
            }
        });

        detailProIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (BaseActivity.isFastClick()) {
                    return;
                }
                if (!app.isFunctionUnlocked(3)){
                    Intent intent = new Intent(context, ProActivity.class);
                    intent.putExtra("payType","healthMate_vip_eyesight");
                    context.startActivity(intent);
                }
            }
        });


        vipIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (BaseActivity.isFastClick()) {
                    return;
                }
                if (!app.isFunctionUnlocked(3)){
                    Intent intent = new Intent(context, ProActivity.class);
                    intent.putExtra("payType","healthMate_vip_eyesight");
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * The context must be a BaseActivity, because it is cast before use. A null context or no
     * active network gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) ((BaseActivity) context).getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null) {
                return networkInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * Runs closeSwipes, then calls open(true) and sets the open flag only for swipe_number or
     * swipe_detail. Other ids get closeSwipes alone.
     */
    private void setSwipeState(@IdRes int swipeId) {
        closeSwipes();
        if (swipeId == R.id.swipe_number) {
            numberSwipe.open(true);
            numberOpen = true;
        } else if (swipeId == R.id.swipe_detail) {
            detailSwipe.open(true);
            detailOpen = true;
        }

    }

    /**
     * Closes both swipes with animation. It runs before each click toggle and each setSwipeState,
     * so only the target swipe stays open.
     */
    public final void closeSwipes() {
        numberSwipe.close(true);
        detailSwipe.close(true);
    }

    public void onAdRewarded(@IdRes int id) {
        unlockView(id);
    }

    /**
     * The constructor's context is kept unless it is null. Sections whose unlock flag is already
     * set on the record are hidden at once, so they do not show their swipe again when the record
     * is loaded.
     */
    public void setTestData(Context context, DataDB testData) {
        if (this.context == null) {
            this.context = context;
        }
        this.testData = testData;
        if (testData.isEyesightNumber()) {
            numberSwipe.setVisibility(GONE);
        }
        if (testData.isEyesightDetail()) {
            detailSwipe.setVisibility(GONE);
        }
    }

    /**
     * Of the callbacks, onOpen routes through setSwipeState by the layout's id. onClose clears
     * the matching open flag. The others do nothing.
     */
    public final void setSwipeListener(SwipeLayout swipeLayout) {
        // Because onOpen goes through setSwipeState, dragging one swipe open closes the other and
        // sets the opened swipe's flag.
        swipeLayout.addSwipeListener(new SwipeLayout.SwipeListener() {
            @Override
            public void onHandRelease(SwipeLayout swipeLayout, float xvel, float yvel) {

            }

            @Override
            public void onOpen(SwipeLayout swipeLayout) {
                setSwipeState(swipeLayout.getId());
            }

            @Override
            public void onStartOpen(SwipeLayout swipeLayout) {

            }

            @Override
            public void onStartClose(SwipeLayout swipeLayout) {

            }

            @Override
            public void onClose(SwipeLayout swipeLayout) {
                int id = swipeLayout.getId();
                if (id == R.id.swipe_number) {
                    numberOpen = false;
                } else if (id == R.id.swipe_detail) {
                    detailOpen = false;
                }
            }

            @Override
            public void onUpdate(SwipeLayout swipeLayout, int leftOffset, int topOffset) {

            }
        });
    }

    public final void showRewardAd(@IdRes int id) {
        // Without a network, only a toast (network not connected) is shown, and no dialog or event
        // is started.
        if (!isNetworkAvailable(context)) {
            ToastUtils.showLong("网络未连接，请连接网络！");
            return;
        }
        ((BaseActivity) context).showLoadingDialog();
        ((BaseActivity) context).trackEvent("072");
        // The context must be a BaseActivity. It shows the loading dialog, records event "072" and
        // hosts the reward video, whose callback carries this view and the ad icon id.
        DialogUtil.showRewardVideoAd((BaseActivity) context, true, new EyesightRewardCallback(this, id));
    }

    public final void unlockView(@IdRes int id) {
        // The record change and the hiding of the swipe both happen inside one transaction on the
        // shared Realm. An id other than the two ad icons commits an empty transaction. After the
        // commit, postEvent(2) is sent through the activity.
        statsTracker.beginTransaction();
        if (id == R.id.ivNumberAd) {
            testData.setEyesightNumber(true);
            numberSwipe.setVisibility(GONE);
        } else if (id == R.id.ivDetailAd) {
            testData.setEyesightDetail(true);
            detailSwipe.setVisibility(GONE);
        }
        statsTracker.commitTransaction();
        ((BaseActivity) context).postEvent(2);
    }
}
