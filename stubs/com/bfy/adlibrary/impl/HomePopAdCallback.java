/* Stand-in for the maker's ad SDK home pop-up ad callback (not served). */
package com.bfy.adlibrary.impl;

public interface HomePopAdCallback {
    void onClickClose();

    void onCompleteHomePopAd();

    void onShowHomePopAd();

    void getPopAdSuccess();
}
