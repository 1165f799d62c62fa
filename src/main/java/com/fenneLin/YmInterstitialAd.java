/*
 * Interstitial ad handed to callers after a load: it is shown from an Activity, reports show,
 * click, close and error to a listener set before showing, and is released by destroy.
 */
package com.fenneLin;

import android.app.Activity;

import com.fenneLin.ad.BaseAd;

public interface YmInterstitialAd extends BaseAd{

    void showInterstitialAd(Activity activity);

    @Override
    void destroy();

    @Override
    boolean isAdEnable();

    void setInterstitialAdInteractionListener(InterstitialAdInteractionListener listener);

    interface InterstitialAdInteractionListener {
        void onAdClick();
        void onAdShow();
        void onAdClose();
        void onAdError();
    }
}
