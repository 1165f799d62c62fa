/*
 * Common base for reward ads: it registers itself in AdCache under its config key on construction,
 * passes its config to AdCache through attach, and leaves loading to subclasses through loadAd.
 */
package com.fenneLin.ad;

import com.fenneLin.YmLoadManager;
import com.fenneLin.YmRewardAd;

public abstract class BaseRewardAd implements YmRewardAd, AdInstance {

    protected String placementId;
    protected AdConfig adConfig;

    protected RewardAdInteractionListener rewardListener;

    public BaseRewardAd(String placementId, AdConfig adConfig) {
        this.placementId = placementId;
        this.adConfig = adConfig;
        AdCache.put(adConfig.getKey(), this);
    }

    @Override
    public void attach() {
        AdCache.attach(adConfig);
    }

    abstract void loadAd(YmLoadManager.RewardAdListener listener);

    @Override
    public AdConfig getAdConfig() {
        return adConfig;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    protected boolean completed = false;
    /**
     * Nulls the config before removing the cache entry, so repeated calls remove the entry only
     * once. The listener is dropped, so later SDK events reach no one.
     */
    @Override
    public void destroy(){
        AdConfig config = adConfig;
        adConfig = null;
        rewardListener = null;
        if (config != null) {
            AdCache.remove(config.getKey());
        }
    }

    @Override
    public void setRewardAdInteractionListener(RewardAdInteractionListener listener){
        rewardListener = listener;
    }

}
