package com.raldator.pocketmedical.util;

/**
 * Called once a reward video has earned its reward.
 */
@FunctionalInterface
public interface RewardCallBack {
    void onRewardSuccessShow();
}
