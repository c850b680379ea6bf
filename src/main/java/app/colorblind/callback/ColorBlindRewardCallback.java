package app.colorblind.callback;

import com.raldator.pocketmedical.colorBlind.ColorBlindResultActivity;
import com.raldator.pocketmedical.util.RewardCallBack;

/**
 * Passes its ad button id to onRewardUnlocked once the reward ad reports a successful
 * show.
 */
public final class ColorBlindRewardCallback implements RewardCallBack {
    private final ColorBlindResultActivity activity;
    private final int adButtonId;

    public ColorBlindRewardCallback(ColorBlindResultActivity activity, int adButtonId) {
        this.activity = activity;
        this.adButtonId = adButtonId;
    }

    /**
     * Runs only on a successful reward show; the activity decides what the ad button unlocks.
     */
    @Override
    public final void onRewardSuccessShow() {
        activity.onRewardUnlocked(adButtonId);
    }
}
