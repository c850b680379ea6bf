package app.blood.history;

import android.widget.ImageView;

import com.raldator.pocketmedical.util.RewardCallBack;
import com.daimajia.swipe.SwipeLayout;

/**
 * Holds one swipe row and its three images so the adapter can update that row once the reward ad
 * reports success.
 */
public final class SwipeRewardCallback implements RewardCallBack {
    @Override
    public final void onRewardSuccessShow() {
        swipeUpdater.unlockBloodTrend(swipeLayout, firstImage, secondImage, thirdImage);
    }

    public SwipeRewardCallback(BloodHistoryAdapter swipeUpdater, SwipeLayout swipeLayout, ImageView firstImage, ImageView secondImage, ImageView thirdImage) {
        this.swipeUpdater = swipeUpdater;
        this.swipeLayout = swipeLayout;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
    }

    private final BloodHistoryAdapter swipeUpdater;
    private final SwipeLayout swipeLayout;

    private final ImageView firstImage;

    private final ImageView secondImage;

    private final ImageView thirdImage;

}
