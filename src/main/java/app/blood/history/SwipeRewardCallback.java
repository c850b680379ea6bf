/*
 * Keeps one swipe row and its three image views so that, when a rewarded ad reports success, the
 * adapter's unlockBloodTrend is applied to that same row.
 */
package app.blood.history;

import android.widget.ImageView;

import com.raldator.pocketmedical.util.RewardCallBack;
import com.daimajia.swipe.SwipeLayout;

public final class SwipeRewardCallback implements RewardCallBack {
    @Override
    public final void onRewardSuccessShow() {
        // Passes the stored references unchanged; the callback keeps no state beyond what the
        // constructor received.
        swipeUpdater.unlockBloodTrend(swipeLayout, ivBloodVip, ivChartAd, ivChartPro);
    }

    public SwipeRewardCallback(BloodHistoryAdapter swipeUpdater, SwipeLayout swipeLayout, ImageView ivBloodVip, ImageView ivChartAd, ImageView ivChartPro) {
        this.swipeUpdater = swipeUpdater;
        this.swipeLayout = swipeLayout;
        this.ivBloodVip = ivBloodVip;
        this.ivChartAd = ivChartAd;
        this.ivChartPro = ivChartPro;
    }

    private final BloodHistoryAdapter swipeUpdater;
    private final SwipeLayout swipeLayout;

    private final ImageView ivBloodVip;

    private final ImageView ivChartAd;

    private final ImageView ivChartPro;

}
