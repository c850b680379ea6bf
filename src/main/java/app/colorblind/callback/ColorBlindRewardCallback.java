package app.colorblind.callback;

import com.raldator.pocketmedical.colorBlind.ColorBlindResultActivity;
import com.raldator.pocketmedical.util.RewardCallBack;

/**
 * Passes the index it was built with to onRewardUnlocked once the reward ad reports a successful
 * show.
 */
public final class ColorBlindRewardCallback implements RewardCallBack {
    private final ColorBlindResultActivity activity;
    private final int index;

    public ColorBlindRewardCallback(ColorBlindResultActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    /**
     * Runs only on a successful reward show; the activity decides what the index unlocks.
     */
    @Override
    public final void onRewardSuccessShow() {
        activity.onRewardUnlocked(index);
    }
}
