/*
 * Splash ad handed to callers after a load: it is shown by placing it in a ViewGroup, reports
 * click, show, skip, close and error to its listener, and is released by destroy.
 */
package com.fenneLin;

import android.view.ViewGroup;

import com.fenneLin.ad.BaseAd;

public interface YmSplashAd extends BaseAd{

    void showSplashAd(ViewGroup container);

    @Override
    void destroy();

    @Override
    boolean isAdEnable();

    void setSplashAdInteractionListener(SplashAdInteractionListener splashAdInteractionListener);

    interface SplashAdInteractionListener {

        void onAdClick();

        void onAdShow();

        void onAdSkip();

        void onAdClose();

        void onAdError();
    }
}
