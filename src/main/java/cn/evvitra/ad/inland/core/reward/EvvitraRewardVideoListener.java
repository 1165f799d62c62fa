/*
 * Adds video lifecycle callbacks; the rewarded ad fires start when shown, and completed and reward
 * when its timer ends.
 */
package cn.evvitra.ad.inland.core.reward;

import cn.evvitra.ad.inland.core.EvvitraAdListener;
import cn.evvitra.ad.inland.core.config.EvvitraAdError;

public interface EvvitraRewardVideoListener extends EvvitraAdListener {
    void onVideoStart();

    void onAdPlayFailure(EvvitraAdError error);

    void onVideoCompleted();

    void onAdReward();

    void onAdVideoSkip();
}
