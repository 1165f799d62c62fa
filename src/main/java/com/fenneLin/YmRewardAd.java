/*
 * Reward ad handed to callers after a load: it is shown from an Activity, reports click, show,
 * completion, skip, close, reward verification and error to a listener set before showing, and is
 * released by destroy.
 */
package com.fenneLin;

import android.app.Activity;

import com.fenneLin.ad.BaseAd;

public interface YmRewardAd extends BaseAd{
    void showRewardAd(Activity activity);

    @Override
    void destroy();

    @Override
    boolean isAdEnable();

    void setRewardAdInteractionListener(RewardAdInteractionListener rewardAdInteractionListener);

    interface RewardAdInteractionListener {
        void onAdClick();
        void onAdShow();
        void onAdComplete();
        void onAdSkipped();
        void onAdClose();
        void onRewardVerify();
        void onAdError();
    }
}
