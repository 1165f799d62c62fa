/*
 * Splash ad backed by the SDK's splash format. loadAd initialises the SDK, requests a 1080x1920
 * splash, records each outcome with AdStatistics and forwards it to the load listener. showAd adds
 * the SDK's view to the container and maps its events to the splash interaction listener. Errors
 * and timeouts both become the upstream no-fill code, while an exception thrown during the request
 * becomes the upstream exception code with no detail.
 */
package com.fenneLin.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.fenneLin.YmLoadManager;
import com.fenneLin.config.AppConfig;
import com.fenneLin.utils.AdLogger;

public class SnsSplashAdImpl extends BaseSplashAd{

    private TTSplashAd splashAd;

    public SnsSplashAdImpl(AdConfig adConfig) {
        super(adConfig);
    }

    @Override
    void loadAd(Activity activity, YmLoadManager.SplashAdListener adListener) {
        try {
            SnsAdSdkManager.init(AppConfig.getContext(),adConfig.getAppId());
            TTAdNative adNative = SnsAdSdkManager.getAdManager().createAdNative(activity);
            adNative.loadSplashAd(new AdSlot.Builder()
                    .setCodeId(adConfig.getCodeId())
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920)
                    .build(),new TTAdNative.SplashAdListener() {
                public void onError(int i, String s1) {
                    String error = String.format("[sns:code=%d,msg=%s]", i, s1);
                    AdLogger.log("SnsSplashAdImpl", "ttttttttttttttttt, sns onError" + error);
                    // reportLoad gets 1 on every failure path (error, timeout and exception) and 0
                    // only on success.
                    AdStatistics.getInstance().reportLoad(adConfig, 1);
                    if (adListener != null) {
                        AdErrorCode adErrorCode = AdErrorCode.AD_UPSTREAM_NO_FILL;
                        adListener.onError(adErrorCode.getCode(), adErrorCode.getMessage() + error);
                    }
                }
                public void onTimeout() {
                    // A timeout carries the fixed detail "[sns:timeout]" appended to the no-fill
                    // message, so callers see it as an ordinary load error.
                    String error =  "[sns:timeout]";
                    AdLogger.log("SnsSplashAdImpl", "ttttttttttttttttt, sns onTimeout" + error);
                    AdStatistics.getInstance().reportLoad(adConfig, 1);
                    if (adListener != null) {
                        AdErrorCode adErrorCode = AdErrorCode.AD_UPSTREAM_NO_FILL;
                        adListener.onError(adErrorCode.getCode(), adErrorCode.getMessage() + error);
                    }
                }
                public void onSplashAdLoad(TTSplashAd ad) {
                    AdLogger.log("SnsSplashAdImpl", "ttttttttttttttttt, sns onSplashAdLoad");
                    splashAd = ad;
                    AdStatistics.getInstance().reportLoad(adConfig, 0);
                    if (adListener != null) {
                        // Passes this wrapper rather than the SDK object, so callers show it
                        // through showSplashAd and fall under the base class's one-show rule.
                        adListener.onSplashAdLoad(SnsSplashAdImpl.this);
                    }
                }
            });
        } catch (Throwable e) {
            AdLogger.log("SnsSplashAdImpl", "ttttttttttttttttt, sns exception", e);
            AdStatistics.getInstance().reportLoad(adConfig, 1);
            if (adListener != null) {
                AdErrorCode adErrorCode = AdErrorCode.AD_UPSTREAM_EXCEPTION;
                adListener.onError(adErrorCode.getCode(), adErrorCode.getMessage());
            }
        }
    }

    @Override
    public boolean isAdEnable() {
        return super.isAdEnable() && splashAd != null;
    }

    @Override
    public void showAd(ViewGroup container) {
        try {
            // The view is added before the listener is attached; if adding it throws, the catch
            // reports onAdError and no SDK events are wired.
            container.addView(splashAd.getSplashView());
            splashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                public void onAdClicked(View view, int i) {
                    AdLogger.log("SnsSplashAdImpl", "ttttttttttttttttt, sns onAdClicked");
                    // Clicks and shows are counted in AdStatistics before the listener hears of
                    // them, while skips and closes are not counted.
                    AdStatistics.getInstance().reportClick(adConfig);
                    if (interactionListener != null) {
                        interactionListener.onAdClick();
                    }
                }
                public void onAdShow(View view, int i) {
                    AdLogger.log("SnsSplashAdImpl", "ttttttttttttttttt, sns onAdShow");
                    AdStatistics.getInstance().reportShow(adConfig);
                    if (interactionListener != null) {
                        interactionListener.onAdShow();
                    }
                }
                // A skip is reported as onAdSkip followed by onAdClose, while onAdTimeOver gives
                // only onAdClose, so listeners receive onAdClose on both endings.
                public void onAdSkip() {
                    AdLogger.log("SnsSplashAdImpl", "ttttttttttttttttt, sns onAdSkip");
                    if (interactionListener != null) {
                        interactionListener.onAdSkip();
                        interactionListener.onAdClose();
                    }
                }
                public void onAdTimeOver() {
                    AdLogger.log("SnsSplashAdImpl", "ttttttttttttttttt, sns onAdTimeOver");
                    if (interactionListener != null) {
                        interactionListener.onAdClose();
                    }
                }
            });
        } catch (Throwable e) {
            AdLogger.log("SnsSplashAdImpl", "ttttttttttttttttt, sns show exception", e);
            if (interactionListener != null) {
                interactionListener.onAdError();
            }
        }
    }

    /**
     * Only drops the SDK object, which is enough to make isAdEnable false; the config and the
     * listener stay set.
     */
    @Override
    public void destroy() {
        splashAd = null;
    }
}
