/*
 * Handles home-screen pop-up ad events for MainActivity. Both closing the ad and its completion
 * call DialogUtil.showPro with that activity, while the show and load-success callbacks have empty
 * bodies.
 */
package app.common;

import com.raldator.pocketmedical.MainActivity;
import com.raldator.pocketmedical.util.DialogUtil;
import com.bfy.adlibrary.impl.HomePopAdCallback;

public class HomePopCallback implements HomePopAdCallback {
    public final MainActivity activity;

    public HomePopCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClickClose() {
        DialogUtil.showPro(activity);
    }

    @Override
    public void onCompleteHomePopAd() {
        DialogUtil.showPro(activity);
    }

    @Override
    public void onShowHomePopAd() {
    }

    @Override
    public void getPopAdSuccess() {

    }
}
