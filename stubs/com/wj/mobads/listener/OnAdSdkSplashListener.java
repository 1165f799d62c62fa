// Stand-in for the Richmob (com.wj.mobads) ad SDK (not served by any registry): plain placeholder ads, no network.
package com.wj.mobads.listener;

import com.wj.mobads.manager.model.AdError;

public interface OnAdSdkSplashListener {
    void onAdSucceed();

    void onAdFailed(AdError adError);

    void onAdExposure();

    void onAdClicked();

    void onAdClose();
}
