/*
 * Shows a splash ad drawn by SplashAddView. loadAd builds the view and forwards its callbacks:
 * load success sets loaded and passes this object to the load listener, errors become
 * AD_UPSTREAM_NO_FILL, and click and show are reported to AdStatistics before the interaction
 * listener hears of them. showAd adds the view to the caller's container, so loadAd must run
 * first; destroy drops the view, which makes isAdEnable false.
 */
package com.fenneLin.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.fenneLin.YmLoadManager;
import com.fenneLin.YmSplashAd;
import com.fenneLin.utils.AdLogger;
import com.fenneLin.views.SplashAddView;

public class YmSplashAdImpl extends BaseSplashAd {

    private SplashAddView splashView;
    /**
     * Set only by onAdLoaded and never reset, not even by destroy.
     */
    private boolean loaded;

    public YmSplashAdImpl(AdConfig adConfig){
        super(adConfig);
    }

    @Override
    public void loadAd(Activity activity, YmLoadManager.SplashAdListener listener) {
        try {
            splashView = new SplashAddView(activity);
            splashView.load(adConfig, new SplashAddView.Listener() {
                @Override
                public void onError() {
                    AdLogger.log("YmSplashAdImpl", "ttttttttttttttttt, ym onError");
                    if (listener != null) {
                        // The upstream message gets "[ym]" appended; a message M is reported as
                        // "M[ym]".
                        listener.onError(AdErrorCode.AD_UPSTREAM_NO_FILL.getCode(), AdErrorCode.AD_UPSTREAM_NO_FILL.getMessage() + "[ym]");
                    }
                }

                @Override
                public void onAdLoaded() {
                    AdLogger.log("YmSplashAdImpl", "ttttttttttttttttt, ym onAdLoaded");
                    loaded = true;
                    if (listener != null) {
                        listener.onSplashAdLoad(YmSplashAdImpl.this);
                    }
                }

                @Override
                public void onAdClick() {
                    AdLogger.log("YmSplashAdImpl", "ttttttttttttttttt, ym onAdClick");
                    // Statistics are reported even when no interaction listener is set.
                    AdStatistics.getInstance().reportClick(adConfig);
                    if(interactionListener != null){
                        interactionListener.onAdClick();
                    }
                }

                @Override
                public void onAdClose() {
                    AdLogger.log("YmSplashAdImpl", "ttttttttttttttttt, ym onAdClose");
                    if(interactionListener != null){
                        interactionListener.onAdClose();
                    }
                }

                @Override
                public void onAdShow() {
                    AdLogger.log("YmSplashAdImpl", "ttttttttttttttttt, ym onAdShow");
                    AdStatistics.getInstance().reportShow(adConfig);
                    if(interactionListener != null){
                        interactionListener.onAdShow();
                    }
                }

                @Override
                public void onAdSkip() {
                    AdLogger.log("YmSplashAdImpl", "ttttttttttttttttt, ym onAdSkip");
                    if(interactionListener != null){
                        interactionListener.onAdSkip();
                    }
                }
            });
        } catch (Throwable t){
            // A throw while creating or loading the view reports AD_UPSTREAM_EXCEPTION without the
            // "[ym]" suffix.
            AdLogger.log("YmSplashAdImpl", "ttttttttttttttttt, loadAd exception", t);
            if(listener != null){
                listener.onError(AdErrorCode.AD_UPSTREAM_EXCEPTION.getCode(), AdErrorCode.AD_UPSTREAM_EXCEPTION.getMessage());
            }
        }
    }

    @Override
    public void showAd(ViewGroup container) {
        try {
            // Any failure from addView, such as a null view after destroy, reports onAdError.
            container.addView(splashView);
        } catch (Throwable t){
            if(interactionListener != null){
                interactionListener.onAdError();
            }
        }
    }

    @Override
    public void destroy() {
        // Only the view reference is dropped; loaded stays true, but isAdEnable returns false
        // because splashView is null.
        splashView = null;
    }

    @Override
    public boolean isAdEnable() {
        return super.isAdEnable() && splashView != null && loaded;
    }
}
