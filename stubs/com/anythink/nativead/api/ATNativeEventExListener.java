// Stand-in for the AnyThink (TopOn) mediation SDK (not served by any registry): plain placeholder ads, no network.
package com.anythink.nativead.api;

import com.anythink.core.api.ATAdInfo;

public interface ATNativeEventExListener {
    void onDeeplinkCallback(ATNativeAdView nativeAdView, ATAdInfo adInfo, boolean isSuccess);

    void onAdImpressed(ATNativeAdView nativeAdView, ATAdInfo adInfo);

    void onAdClicked(ATNativeAdView nativeAdView, ATAdInfo adInfo);

    void onAdVideoStart(ATNativeAdView nativeAdView);

    void onAdVideoEnd(ATNativeAdView nativeAdView);

    void onAdVideoProgress(ATNativeAdView nativeAdView, int progress);
}
