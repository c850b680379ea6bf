/*
 * Passes its stored index to the view's onAdRewarded when the reward ad reports a successful show;
 * the index is fixed when the callback is created.
 */
package app.eyesight.callback;

import com.raldator.pocketmedical.eyesight.view.EyesightResultVIPView;
import com.raldator.pocketmedical.util.RewardCallBack;

public final class EyesightRewardCallback implements RewardCallBack {
    private final EyesightResultVIPView view;
    private final int index;

    public EyesightRewardCallback(EyesightResultVIPView view, int index) {
        this.view = view;
        this.index = index;
    }

    @Override
    public final void onRewardSuccessShow() {
        view.onAdRewarded(index);
    }
}
