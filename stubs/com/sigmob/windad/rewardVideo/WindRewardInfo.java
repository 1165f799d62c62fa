// Stand-in for the Sigmob (WindAd) SDK (not served by any registry): plain placeholder ads, no network.
package com.sigmob.windad.rewardVideo;

public class WindRewardInfo {
    private final boolean reward;

    public WindRewardInfo(boolean reward) {
        this.reward = reward;
    }

    public boolean isReward() {
        return reward;
    }
}
