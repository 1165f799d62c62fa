/*
 * Builds the reward objects of easy tasks. Two cases are delegated to the reward package's factory
 * of the same name, while rewards already got are summed here.
 */
package com.meltara.speech.voicereadsdk.common;

import com.meltara.speech.voicereadsdk.bean.AdReward;
import com.meltara.speech.voicereadsdk.bean.resp.distribute.AdvertTypeData;
import com.meltara.speech.voicereadsdk.bean.resp.distribute.RewardItem;

import java.util.List;

/**
 * Rewards of easy tasks.
 */
public class AdRewardFactory {

    public static boolean isMultipleReward(AdvertTypeData data) {
        return com.meltara.speech.voicereadsdk.reward.AdRewardFactory.hasCountdownReward(data);
    }

    /** Sum of the rewards already got, under the first one's name. */
    public static AdReward createAdReward(List<RewardItem> rewardHasGet) {
        // Example: items (5, "coin") and (3, "gold") give a count of 8 named "coin"; a null or
        // empty list returns the new reward with nothing added.
        AdReward reward = new AdReward();
        if (rewardHasGet != null) {
            for (RewardItem item : rewardHasGet) {
                reward.rewardCount += item.rewardCount;
                // Keeps the first non-null name, so a later item's name never replaces it.
                if (reward.rewardName == null) {
                    reward.rewardName = item.rewardName;
                }
            }
        }
        return reward;
    }

    public static AdReward create(RewardItem item) {
        return com.meltara.speech.voicereadsdk.reward.AdRewardFactory.toAdReward(item);
    }
}
