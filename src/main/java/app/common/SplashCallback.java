/*
 * Receives splash-ad events for one SplashActivity. Only skipNextPager acts, passing the activity
 * to SplashActivity.proceedToNextPage, while the show, click and error callbacks have empty
 * bodies.
 */
package app.common;

import com.raldator.pocketmedical.SplashActivity;
import com.bfy.adlibrary.impl.SplashAdCallBack;

/**
 * 广告处理
 */
public class SplashCallback implements SplashAdCallBack {

    public final SplashActivity activity;

    public SplashCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void skipNextPager() {
        SplashActivity.proceedToNextPage(activity);
    }

    @Override
    public void OnShow() {
    }

    @Override
    public void OnClick() {
    }

    @Override
    public void OnError(boolean isReallyError, String errorName, int errorCode) {

    }
}
