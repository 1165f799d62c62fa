package com.meltara.speech.voicereadsdk.reward;

import com.meltara.speech.voicereadsdk.bean.AdReward;
import com.meltara.speech.voicereadsdk.bean.resp.distribute.AdvertDistributeDetails;
import com.meltara.speech.voicereadsdk.bean.resp.distribute.AdvertTypeData;
import com.meltara.speech.voicereadsdk.bean.resp.distribute.RewardItem;

/**
 * Rewards of an ad: the first reward, or the second where the ad counts down to it.
 */
public class AdRewardFactory {

    public static AdReward toAdReward(RewardItem item) {
        return item == null ? new AdReward() : new AdReward(item.rewardCount, item.rewardName);
    }

    public static boolean hasCountdownReward(AdvertTypeData data) {
        return data != null && data.getRewardTwo() != null;
    }

    public static AdReward getAdReward(AdvertDistributeDetails details) {
        return toAdReward(details.getAdvertTypeData() == null ? null : details.getAdvertTypeData().getRewardOne());
    }

    /** The reward named when the user is about to give up: the larger one where there are two. */
    public static AdReward getQuitReward(AdvertDistributeDetails details) {
        AdvertTypeData data = details.getAdvertTypeData();
        return toAdReward(hasCountdownReward(data) ? data.getRewardTwo() : data == null ? null : data.getRewardOne());
    }
}
