package com.fenneLin.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.fenneLin.YmLoadManager;

/**
 * Source "baidusdk". The app bundles no Baidu ad SDK, so the load ends as an upstream no-fill.
 */
public class BaiduSplashAd extends BaseSplashAd {

    public BaiduSplashAd(AdConfig adConfig) {
        super(adConfig);
    }

    @Override
    void loadAd(Activity activity, YmLoadManager.SplashAdListener adListener) {
        adListener.onError(AdErrorCode.AD_UPSTREAM_NO_FILL.getCode(), AdErrorCode.AD_UPSTREAM_NO_FILL.getMessage() + "[baidu:no sdk]");
    }

    @Override
    void showAd(ViewGroup container) {
    }

    @Override
    public void destroy() {
        adConfig = null;
    }
}
