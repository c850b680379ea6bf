package app.heartrate.callback;

import com.raldator.pocketmedical.heartRate.HeartRateResultActivity;
import com.raldator.pocketmedical.util.RewardCallBack;

/**
 * Passes its ad button id to refreshCard once the reward ad reports a successful show.
 */
public final class HeartRateRewardCallback implements RewardCallBack {
    private final HeartRateResultActivity activity;
    private final int adButtonId;

    public HeartRateRewardCallback(HeartRateResultActivity activity, int adButtonId) {
        this.activity = activity;
        this.adButtonId = adButtonId;
    }

    @Override
    public final void onRewardSuccessShow() {
        activity.refreshCard(adButtonId);
    }
}
