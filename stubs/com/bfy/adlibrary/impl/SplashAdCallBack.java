/* Stand-in for the maker's ad SDK splash callback (not served). */
package com.bfy.adlibrary.impl;

public interface SplashAdCallBack {
    void skipNextPager();

    void OnShow();

    void OnClick();

    void OnError(boolean isReallyError, String errorName, int errorCode);
}
