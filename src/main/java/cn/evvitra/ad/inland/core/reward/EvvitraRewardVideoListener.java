package cn.evvitra.ad.inland.core.reward;

import cn.evvitra.ad.inland.core.config.EvvitraAdError;

public interface EvvitraRewardVideoListener {
    void onAdLoadSuccess(double ecpm);

    void onAdLoadFailure(EvvitraAdError error);

    void onAdShowFailure(EvvitraAdError error);

    void onAdRenderSuccess();

    void onAdRenderFailure(EvvitraAdError error);

    void onAdExposure();

    void onAdClick();

    void onAdClose();

    void onVideoStart();

    void onAdPlayFailure(EvvitraAdError error);

    void onVideoCompleted();

    void onAdReward();

    void onAdVideoSkip();
}
