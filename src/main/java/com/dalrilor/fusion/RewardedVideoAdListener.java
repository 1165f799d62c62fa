/*
 * Receives a rewarded ad's events; load results are posted on the main thread, and show-time
 * events are relayed from RewardAdCallback.
 */
package com.dalrilor.fusion;

/**
 * 激励视频回调
 */
public interface RewardedVideoAdListener {
    void onRewardedVideoAdLoaded();

    void onRewardedVideoAdFailedToLoad(int errorCode);

    void onRewardedVideoAdShown();

    void onRewardedVideoClick();

    void onRewardedVideoComplete();

    void onRewarded();

    void onRewardedVideoAdClosed();
}
