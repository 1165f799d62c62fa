package com.dalrilor.ad.internal;

/**
 * 激励视频页面回调
 */
public interface RewardAdCallback {
    void onAdShown();

    void onAdClicked();

    void onRewarded(Object rewardItem, int amount);

    void onAdClosed();

    void onComplaint(String reason);
}
