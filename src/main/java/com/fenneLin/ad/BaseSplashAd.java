/*
 * Common base for splash ads: subclasses load through loadAd and render through showAd, while
 * showSplashAd lets each instance be shown once.
 */
package com.fenneLin.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.fenneLin.YmLoadManager;
import com.fenneLin.YmSplashAd;

public abstract class BaseSplashAd implements YmSplashAd {
    protected AdConfig adConfig;
    protected SplashAdInteractionListener interactionListener;
    protected boolean shown;

    public BaseSplashAd(AdConfig adConfig) {
        this.adConfig = adConfig;
    }

    abstract void loadAd(Activity activity, YmLoadManager.SplashAdListener adListener);

    @Override
    public boolean isAdEnable() {
        return adConfig != null && !shown;
    }

    @Override
    public void setSplashAdInteractionListener(SplashAdInteractionListener onSplashAdInteractionListener) {
        interactionListener = onSplashAdInteractionListener;
    }

    @Override
    public void showSplashAd(ViewGroup container) {
        // Once the check passes, shown is set, so isAdEnable returns false and a second call
        // reports onAdError instead of showing again. With no listener, a rejected call is silent.
        if (isAdEnable()) {
            showAd(container);
            shown = true;
        } else {
            if (interactionListener != null) {
                interactionListener.onAdError();
            }
        }
    }

    abstract void showAd(ViewGroup container);

}
