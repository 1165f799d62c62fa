/*
 * Interstitial ad backed by the SDK's full-screen video. loadAd initialises the SDK and requests a
 * video, and it keeps the ad and reports success only once the video is cached. showAd routes SDK
 * events to the base class notify methods before showing. Each loaded ad can be shown once,
 * because showAd clears the stored reference.
 */
package com.fenneLin.ad;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.fenneLin.YmLoadManager;
import com.fenneLin.utils.AdLogger;

public class SnsInterstitialAdImpl extends BaseInterstitialAd {

    private TTFullScreenVideoAd fullScreenVideoAd;

    public SnsInterstitialAdImpl(String placementId, AdConfig adConfig) {
        super(placementId, adConfig);
    }

    @Override
    void loadAd(Activity activity, YmLoadManager.InterstitialAdListener listener) {
        try {
            // The SDK is initialised on every load with the application context and the config's
            // app id. Any exception here or during the request is caught and reported as a load
            // error with an empty detail.
            SnsAdSdkManager.init(activity.getApplicationContext(),adConfig.getAppId());
            TTAdNative ttAdNative = SnsAdSdkManager.getAdManager().createAdNative(activity);
            ttAdNative.loadFullScreenVideoAd(new AdSlot.Builder().setCodeId(adConfig.getCodeId()).setSupportDeepLink(true).build(),
                    new TTAdNative.FullScreenVideoAdListener() {
                        @Override
                        public void onError(int i, String s1) {
                            // Builds the detail appended to the no-fill message; for example, code
                            // 5 and message "x" give "[sns:code=5,msg=x]".
                            String error = String.format("[sns:code=%d,msg=%s]", i, s1);
                            AdLogger.log("SnsInterstitialAdImpl", ">>>>>>>>>>>>>>>>>>>>>>, onError"+error);
                            notifyLoadError(listener, error);
                        }
                        @Override
                        public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                            // Only logs. The listener hears of success when the cached callback
                            // carrying the ad arrives, so a caller never receives an ad whose
                            // video is not yet cached.
                            AdLogger.log("SnsInterstitialAdImpl", ">>>>>>>>>>>>>>>>>>>>>>, onFullScreenVideoAdLoad");
                        }
                        @Override
                        public void onFullScreenVideoCached() {
                            AdLogger.log("SnsInterstitialAdImpl", ">>>>>>>>>>>>>>>>>>>>>>, onFullScreenVideoCached--1");
                        }
                        @Override
                        public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                            AdLogger.log("SnsInterstitialAdImpl", ">>>>>>>>>>>>>>>>>>>>>>, onFullScreenVideoCached--2");
                            fullScreenVideoAd = ad;
                            notifyLoaded(listener);
                        }
                    });
        } catch (Throwable e) {
            AdLogger.log("SnsInterstitialAdImpl", ">>>>>>>>>>>>>>>>>>>>>>,loadAd exception", e);
            notifyLoadError(listener, "");
        }
    }
    @Override
    public boolean isAdEnable() {
        // Adds the SDK object to the base check, so the ad is unusable before caching, after a
        // show and after destroy.
        return super.isAdEnable() && fullScreenVideoAd != null;
    }

    @Override
    public void showAd(Activity activity) {
        try {
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdShow() {
                    AdLogger.log("SnsInterstitialAdImpl", ">>>>>>>>>>>>>>>>>>>>>>,onAdShow");
                    // Callbacks run synchronously on the thread that delivers the SDK event,
                    // because post is false.
                    notifyShow(false);
                }
                @Override
                public void onAdVideoBarClick() {
                    AdLogger.log("SnsInterstitialAdImpl", ">>>>>>>>>>>>>>>>>>>>>>,onAdVideoBarClick");
                    notifyClick(false);
                }
                @Override
                public void onAdClose() {
                    AdLogger.log("SnsInterstitialAdImpl", ">>>>>>>>>>>>>>>>>>>>>>,onAdClose");
                    notifyClose(false);
                }
                @Override
                public void onVideoComplete() {
                    AdLogger.log("SnsInterstitialAdImpl", ">>>>>>>>>>>>>>>>>>>>>>,onVideoComplete");
                }
                @Override
                public void onSkippedVideo() {
                    AdLogger.log("SnsInterstitialAdImpl", ">>>>>>>>>>>>>>>>>>>>>>,onSkippedVideo");
                }
            });
            fullScreenVideoAd.showFullScreenVideoAd(activity);
            // Cleared after showing, so isAdEnable turns false and a repeated showInterstitialAd
            // reports onAdError. A failure before this line is caught and goes to reportError.
            fullScreenVideoAd = null;
        } catch (Throwable e) {
            AdLogger.log("SnsInterstitialAdImpl", ">>>>>>>>>>>>>>>>>>>>>>,showAd exception", e);
            reportError();
        }

    }

    @Override
    public void destroy() {
        super.destroy();;
    }
}
