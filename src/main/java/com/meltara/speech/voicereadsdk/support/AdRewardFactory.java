/*
 * Builds an AdReward from a RewardItem by passing it to the reward package's
 * AdRewardFactory.toAdReward.
 */
package com.meltara.speech.voicereadsdk.support;

import com.meltara.speech.voicereadsdk.bean.AdReward;
import com.meltara.speech.voicereadsdk.bean.resp.distribute.RewardItem;

/**
 * The reward of a reward item.
 */
public class AdRewardFactory {

    public static AdReward create(RewardItem item) {
        return com.meltara.speech.voicereadsdk.reward.AdRewardFactory.toAdReward(item);
    }
}
