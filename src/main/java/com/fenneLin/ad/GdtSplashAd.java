/*
 * Wraps the Gdt SDK splash ad behind BaseSplashAd in two phases. loadAd initializes the SDK and
 * fetches an ad without showing it, and showAd later renders that fetched ad into a container. The
 * SDK callbacks report statistics and then forward events: the load result goes to the listener
 * passed to loadAd, while click, show and close go to the inherited interactionListener. The
 * expiry value the SDK hands back on load is kept so isAdEnable can reject a stale ad. destroy
 * drops the SDK object, after which the ad counts as unusable.
 */
package com.fenneLin.ad;

import android.app.Activity;
import android.os.SystemClock;
import android.view.ViewGroup;

import com.fenneLin.YmLoadManager;
import com.fenneLin.YmSplashAd;
import com.fenneLin.utils.AdLogger;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

public class GdtSplashAd extends BaseSplashAd {

    /**
     * Set by loadAd and cleared by destroy; showAd and isAdEnable both depend on it being
     * non-null.
     */
    private SplashAD splashAd;
    /**
     * Stays 0 until onADLoaded stores the SDK's value, so before a load the time check in
     * isAdEnable cannot pass.
     */
    private long expireTime;

    public GdtSplashAd(AdConfig config) {
        super(config);
    }

    @Override
    void loadAd(final Activity activity, final YmLoadManager.SplashAdListener adListener) {
        try {
            // Runs on every load, before the SplashAD is built, with the config's app id.
            GdtSdkInitializer.init(activity, adConfig.getAppId());

            SplashADListener listener = new SplashADListener() {

                @Override
                public void onADClicked() {
                    AdLogger.log("GdtSplashAdImpl", "ttttttttttttttttt, gdt onADClicked");
                    AdStatistics.getInstance().reportClick(adConfig);
                    if (interactionListener != null) {
                        interactionListener.onAdClick();
                    }
                }

                @Override
                public void onADDismissed() {
                    AdLogger.log("GdtSplashAdImpl", "ttttttttttttttttt, gdt onADDismissed");
                    if (interactionListener != null) {
                        interactionListener.onAdClose();
                    }
                }

                @Override
                public void onADExposure() {
                    AdLogger.log("GdtSplashAdImpl", "ttttttttttttttttt, gdt onADExposure");
                    AdStatistics.getInstance().reportShow(adConfig);
                    if (interactionListener != null) {
                        interactionListener.onAdShow();
                    }
                }

                @Override
                public void onADLoaded(long endtime) {
                    AdLogger.log("GdtSplashAdImpl", "ttttttttttttttttt, gdt onADLoaded");
                    // The second argument of reportLoad is 0 on a successful load here and 1 on
                    // no-fill or an exception below.
                    AdStatistics.getInstance().reportLoad(adConfig, 0);
                    // Kept for isAdEnable, which compares it against SystemClock.elapsedRealtime.
                    expireTime = endtime;
                    if (adListener != null) {
                        adListener.onSplashAdLoad(GdtSplashAd.this);
                    }
                }

                @Override
                public void onADPresent() {
                    AdLogger.log("GdtSplashAdImpl", "ttttttttttttttttt, gdt onADPresent");
                }

                @Override
                public void onADTick(long millisUntilFinished) {}

                @Override
                public void onNoAD(AdError error) {
                    // A non-null error has its code and message appended to the no-fill message,
                    // so code 7 with msg "x" adds "[gdt:code=7,msg=x]". A null error appends
                    // nothing.
                    String msg = error != null
                            ? String.format("[gdt:code=%d,msg=%s]", error.getErrorCode(), error.getErrorMsg()) : "";
                    AdLogger.log("GdtSplashAdImpl", "ttttttttttttttttt, gdt onNoAD" + msg);
                    AdStatistics.getInstance().reportLoad(adConfig, 1);
                    if (adListener != null) {
                        adListener.onError(AdErrorCode.AD_UPSTREAM_NO_FILL.getCode(), AdErrorCode.AD_UPSTREAM_NO_FILL.getMessage() + msg);
                    }
                }
            };
            splashAd = new SplashAD(activity, adConfig.getPosId(), listener);
            // fetchAdOnly only fetches; nothing is displayed until showAd is called with a
            // container.
            splashAd.fetchAdOnly();
        } catch (Throwable e) {
            // Any failure while initializing the SDK or building the SplashAD is counted as a
            // failed load and reported as an upstream exception.
            AdLogger.log("GdtSplashAdImpl", "ttttttttttttttttt, gdt exception", e);
            AdStatistics.getInstance().reportLoad(adConfig, 1);
            if (adListener != null) {
                adListener.onError(AdErrorCode.AD_UPSTREAM_EXCEPTION.getCode(), AdErrorCode.AD_UPSTREAM_EXCEPTION.getMessage());
            }
        }
    }

    @Override
    public void showAd(ViewGroup container) {
        try {
            // If called after destroy, or before loadAd created the ad, this throws and onAdError
            // is reported.
            splashAd.showAd(container);
        } catch (Throwable e) {
            if (interactionListener != null) {
                interactionListener.onAdError();
            }
        }
    }

    @Override
    public void destroy() {
        // After this, isAdEnable returns false.
        splashAd = null;
    }

    @Override
    public boolean isAdEnable() {
        // True only when the base check passes, the SDK object is still held, and the load's
        // expiry value has not yet been reached.
        return super.isAdEnable() && splashAd != null && SystemClock.elapsedRealtime() < expireTime;
    }
}
