package com.cat.sdk.ad;

import android.app.Activity;

/**
 * Express native ad: the network renders the whole card and hands it over by onGetAdView.
 */
public class ADNativeExpressAd extends CardAd {

    public ADNativeExpressAd(Activity activity, ADMParams params, NativeExpressAdListener listener) {
        super("native", activity, params, listener);
    }

    public interface NativeExpressAdListener extends Listener {
    }
}
