/*
 * Adapts a Ks SDK interstitial ad to BaseInterstitialAd. loadAd makes sure the SDK is initialized,
 * requests an ad for the config's numeric position id, and keeps the first ad returned. showAd
 * installs a listener that maps the SDK's click, close and show events onto the base class's
 * notify methods, shows the ad, and then drops it. Because the held ad is cleared after showing,
 * isAdEnable turns false and each loaded ad can be shown once.
 */
package com.fenneLin.ad;

import android.app.Activity;

import com.fenneLin.YmLoadManager;
import com.fenneLin.utils.AdLogger;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;

import java.util.List;

public class KsInterstitialAdWrapper extends BaseInterstitialAd {

    /**
     * Holds the first ad from the last successful load until showAd uses it.
     */
    private KsInterstitialAd ksAd;

    public KsInterstitialAdWrapper(String posId, AdConfig adConfig) {
        super(posId, adConfig);
    }

    @Override
    public void showAd(Activity activity) {
        // If ksAd is null, because nothing has loaded or the ad was already shown, this throws and
        // onAdError is reported.
        try {
            // Only click, close and show are passed on; the other SDK events are just logged.
            ksAd.setAdInteractionListener(new KsInterstitialAd.AdInteractionListener() {
                @Override
                public void onAdClicked() {
                    AdLogger.log("KsInterstitialAdImpl", ">>>>>>>>>>>>>>>>>>>>>>, onAdClicked");
                    notifyClick(false);
                }

                @Override
                public void onAdClosed() {
                    AdLogger.log("KsInterstitialAdImpl", ">>>>>>>>>>>>>>>>>>>>>>, onAdClosed");
                    notifyClose(false);
                }

                @Override
                public void onAdShow() {
                    AdLogger.log("KsInterstitialAdImpl", ">>>>>>>>>>>>>>>>>>>>>>, onAdShow");
                    notifyShow(false);
                }

                @Override
                public void onPageDismiss() {
                    AdLogger.log("KsInterstitialAdImpl", ">>>>>>>>>>>>>>>>>>>>>>, onPageDismiss");
                }

                @Override
                public void onSkippedAd() {
                    AdLogger.log("KsInterstitialAdImpl", ">>>>>>>>>>>>>>>>>>>>>>, onSkippedAd");
                }

                @Override
                public void onVideoPlayEnd() {
                    AdLogger.log("KsInterstitialAdImpl", ">>>>>>>>>>>>>>>>>>>>>>, onVideoPlayEnd");
                }

                @Override
                public void onVideoPlayError(int errorCode, int extra) {
                    AdLogger.log("KsInterstitialAdImpl", ">>>>>>>>>>>>>>>>>>>>>>, onVideoPlayError, code=" + errorCode + ", extra=" + extra);
                }

                @Override
                public void onVideoPlayStart() {
                    AdLogger.log("KsInterstitialAdImpl", ">>>>>>>>>>>>>>>>>>>>>>, onVideoPlayStart");
                }
            });
            // The play config enables sound for video ads.
            ksAd.showInterstitialAd(activity, new KsVideoPlayConfig.Builder().videoSoundEnable(true).build());
            // Cleared after showing so the same ad is not shown twice and isAdEnable reports
            // false.
            this.ksAd = null;
        } catch (Throwable e) {
            reportError();
        }
    }

    @Override
    void loadAd(final Activity activity, final YmLoadManager.InterstitialAdListener adListener) {
        try {
            KsAdInitializer.initialize(activity.getApplicationContext(), adConfig.getAppId());
            // Throws when initialization has not succeeded, since getLoadManager then returns
            // null, or when the position id does not parse as a long. Both cases land in the catch
            // below and report a load error with an empty message.
            KsAdInitializer.getLoadManager().loadInterstitialAd(new KsScene.Builder(Long.parseLong(adConfig.getPosId())).build(), new KsLoadManager.InterstitialAdListener() {
                @Override
                public void onError(int errorCode, String msg) {
                    // The SDK's code and message are folded into one string; code 3 with msg "x"
                    // becomes "[ks:code=3,msg=x]".
                    String msgText = String.format("[ks:code=%d,msg=%s]", errorCode, msg);
                    AdLogger.log("KsInterstitialAdImpl", ">>>>>>>>>>>>>>>>>>>>>>, onError" + msgText);
                    notifyLoadError(adListener, msgText);
                }

                @Override
                public void onInterstitialAdLoad(List<KsInterstitialAd> ads) {
                    AdLogger.log("KsInterstitialAdImpl", ">>>>>>>>>>>>>>>>>>>>>>, onInterstitialAdLoad");
                    // A null or empty list counts as a load error with "[noAd]"; otherwise only
                    // the first ad is kept.
                    if (ads != null && !ads.isEmpty()) {
                        ksAd = ads.get(0);
                        notifyLoaded(adListener);
                    } else {
                        notifyLoadError(adListener, "[noAd]");
                    }
                }

                @Override
                public void onRequestResult(int adNumber) {
                    AdLogger.log("KsInterstitialAdImpl", ">>>>>>>>>>>>>>>>>>>>>>, onRequestResult=" + adNumber);
                }
            });
        } catch (Throwable e) {
            AdLogger.log("KsInterstitialAdImpl", ">>>>>>>>>>>>>>>>>>>>>>,loadAd exception", e);
            notifyLoadError(adListener, "");
        }
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    @Override
    public boolean isAdEnable() {
        // Requires a loaded ad that showAd has not yet used.
        return super.isAdEnable() && ksAd != null;
    }
}
