package com.fenneLin.ad;

import android.app.Activity;

import com.fenneLin.YmLoadManager;

/**
 * Source "baidusdk". The app bundles no Baidu ad SDK, so the load ends as an upstream no-fill.
 */
public class BaiduInterstitialAd extends BaseInterstitialAd {

    public BaiduInterstitialAd(String placementId, AdConfig adConfig) {
        super(placementId, adConfig);
    }

    @Override
    void loadAd(Activity activity, YmLoadManager.InterstitialAdListener listener) {
        notifyLoadError(listener, "[baidu:no sdk]");
    }

    @Override
    public boolean isAdEnable() {
        return false;
    }

    @Override
    public void showAd(Activity activity) {
    }
}
