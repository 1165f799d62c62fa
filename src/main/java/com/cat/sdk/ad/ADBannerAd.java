package com.cat.sdk.ad;

import android.app.Activity;

/**
 * Banner ad: the loaded view is handed over by onGetAdView; show is reported when it is exposed.
 */
public class ADBannerAd extends CardAd {

    public ADBannerAd(Activity activity, ADMParams params, ADBannerAdListener listener) {
        super("banner", activity, params, listener);
    }

    public interface ADBannerAdListener extends Listener {
    }
}
