/*
 * Common base for interstitial ads. The constructor registers the instance in AdCache under its
 * config key, and a subclass loads through loadAd and reports the result through notifyLoaded or
 * notifyLoadError. showInterstitialAd checks isAdEnable, attaches the config and then hands over
 * to showAd. Interaction callbacks go through fire, which drops them once destroy has cleared the
 * listener.
 */
package com.fenneLin.ad;

import android.app.Activity;

import com.fenneLin.YmInterstitialAd;
import com.fenneLin.YmLoadManager;
import com.fenneLin.utils.ThreadHelper;

public abstract class BaseInterstitialAd implements YmInterstitialAd, AdInstance {

    protected String placementId;
    protected AdConfig adConfig;

    protected InterstitialAdInteractionListener interactionListener;

    /**
     * Dereferences adConfig right away, so a null config throws here and the instance is never
     * registered.
     */
    public BaseInterstitialAd(String placementId, AdConfig adConfig) {
        this.placementId = placementId;
        this.adConfig = adConfig;
        AdCache.put(adConfig.getKey(), this);
    }

    @Override
    public void attach() {
        AdCache.attach(adConfig);
    }

    abstract void loadAd(Activity activity, YmLoadManager.InterstitialAdListener listener);

    @Override
    public AdConfig getAdConfig() {
        return adConfig;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    /**
     * Clears the config before removing it from AdCache, so a second call finds null and does
     * nothing, and isAdEnable returns false from then on. Any Throwable is swallowed.
     */
    @Override
    public void destroy(){
        try {
            AdConfig config = adConfig;
            adConfig = null;
            interactionListener = null;
            if (config != null) {
                AdCache.remove(config.getKey());
            }
        } catch (Throwable e) {

        }

    }

    @Override
    public void setInterstitialAdInteractionListener(InterstitialAdInteractionListener listener){
        interactionListener = listener;
    }

    /**
     * Usable until destroyed; implementations add their own SDK state.
     */
    @Override
    public boolean isAdEnable() {
        return adConfig != null;
    }

    /**
     * A shown ad leaves AdCache; one that can't be shown reports onAdError.
     */
    @Override
    public void showInterstitialAd(Activity activity) {
        if (isAdEnable()) {
            attach();
            showAd(activity);
        } else {
            reportError();
        }
    }

    public abstract void showAd(Activity activity);

    void notifyLoaded(YmLoadManager.InterstitialAdListener listener) {
        if (listener != null) {
            listener.onInterstitialAdLoad(this);
        }
    }

    /**
     * Reports the upstream no-fill code with msg appended to its message; for example, a detail of
     * "[sns:code=5,msg=x]" is added after the no-fill text.
     */
    void notifyLoadError(YmLoadManager.InterstitialAdListener listener, String msg) {
        if (listener != null) {
            listener.onError(AdErrorCode.AD_UPSTREAM_NO_FILL.getCode(), AdErrorCode.AD_UPSTREAM_NO_FILL.getMessage() + msg);
        }
    }

    void notifyShow(boolean post) {
        fire(() -> interactionListener.onAdShow(), post);
    }

    void notifyClick(boolean post) {
        fire(() -> interactionListener.onAdClick(), post);
    }

    void notifyClose(boolean post) {
        fire(() -> interactionListener.onAdClose(), post);
    }

    void reportError() {
        fire(() -> interactionListener.onAdError(), false);
    }

    /**
     * Runs an interaction callback now, or later on the main thread when post is set; skipped
     * without a listener.
     */
    private void fire(Runnable callback, boolean post) {
        // The listener is checked when the Runnable runs, not when it is built, so a destroy that
        // happens before a posted callback executes suppresses that callback.
        Runnable r = () -> {
            if (interactionListener != null) {
                callback.run();
            }
        };
        if (post) {
            ThreadHelper.getInstance().post(r, 0);
        } else {
            r.run();
        }
    }

}
