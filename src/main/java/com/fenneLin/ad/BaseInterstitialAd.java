package com.fenneLin.ad;

import android.app.Activity;

import com.fenneLin.YmInterstitialAd;
import com.fenneLin.YmLoadManager;

/**
 * Shared state for interstitial implementations. Each instance registers itself in AdCache under
 * its config key when it is constructed.
 */
public abstract class BaseInterstitialAd implements YmInterstitialAd, AdInstance {

    protected String placementId;
    protected AdConfig adConfig;

    protected InterstitialAdInteractionListener interactionListener;

    public BaseInterstitialAd(String placementId, AdConfig adConfig) {
        this.placementId = placementId;
        this.adConfig = adConfig;
        // adConfig must not be null here, or construction throws NullPointerException.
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

    @Override
    public void destroy(){
        try {
            // adConfig is copied and then nulled first, so a second destroy finds nothing to
            // remove. Any throw here is swallowed.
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

}
