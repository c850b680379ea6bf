package app.heartrate.callback;

import com.raldator.pocketmedical.heartRate.HeartRateResultActivity;
import com.raldator.pocketmedical.util.RewardCallBack;

/**
 * Passes the index it was built with to refreshCard once the reward ad reports a successful show.
 */
public final class HeartRateRewardCallback implements RewardCallBack {
    private final HeartRateResultActivity activity;
    private final int index;

    public HeartRateRewardCallback(HeartRateResultActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onRewardSuccessShow() {
        activity.refreshCard(index);
    }
}
