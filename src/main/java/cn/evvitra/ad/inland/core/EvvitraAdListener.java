/*
 * Callbacks shared by every ad kind, fired by EvvitraBaseAd as a request, a show and the card's
 * clicks progress.
 */
package cn.evvitra.ad.inland.core;

import cn.evvitra.ad.inland.core.config.EvvitraAdError;

/**
 * Callbacks every ad type has.
 */
public interface EvvitraAdListener {
    void onAdLoadSuccess(double ecpm);

    void onAdLoadFailure(EvvitraAdError error);

    void onAdShowFailure(EvvitraAdError error);

    void onAdRenderSuccess();

    void onAdRenderFailure(EvvitraAdError error);

    void onAdExposure();

    void onAdClick();

    void onAdClose();
}
