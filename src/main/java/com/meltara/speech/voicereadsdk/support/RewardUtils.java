/*
 * Gets an easy task's reward from what getRewardOne returns on its advert type data, converted by
 * the reward package's AdRewardFactory.toAdReward.
 */
package com.meltara.speech.voicereadsdk.support;

import com.meltara.speech.voicereadsdk.bean.AdReward;
import com.meltara.speech.voicereadsdk.bean.resp.EasilyTaskData;
import com.meltara.speech.voicereadsdk.reward.AdRewardFactory;

/**
 * Reward of one easy task.
 */
public class RewardUtils {

    public static AdReward getReward(EasilyTaskData data) {
        return AdRewardFactory.toAdReward(data.getAdvertTypeData().getRewardOne());
    }
}
