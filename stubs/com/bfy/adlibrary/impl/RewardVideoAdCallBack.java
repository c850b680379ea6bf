/* Stand-in for the maker's ad SDK reward video callback (not served). */
package com.bfy.adlibrary.impl;

public interface RewardVideoAdCallBack {
    void onShowRewardVideo();

    void onErrorRewardVideo(boolean isPreload, String errorCodeName, int errorCodeId, boolean isReallyError);

    void onCloseRewardVideo(boolean isCloseFromAd);

    void onGetReward(boolean isRewardTaskComplete, int rewardTaskRewardType, String rewardTaskRewardName, int rewardTaskRewardNum, String rewardTaskTransactionId);
}
