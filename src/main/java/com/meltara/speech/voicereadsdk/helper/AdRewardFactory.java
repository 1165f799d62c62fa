/*
 * Delegates to the reward package's getAdReward, giving helper code the AdReward for an ad's
 * distribute details under this package.
 */
package com.meltara.speech.voicereadsdk.helper;

import com.meltara.speech.voicereadsdk.bean.AdReward;
import com.meltara.speech.voicereadsdk.bean.resp.distribute.AdvertDistributeDetails;

/**
 * The reward an ad offers.
 */
public class AdRewardFactory {

    public static AdReward create(AdvertDistributeDetails details) {
        return com.meltara.speech.voicereadsdk.reward.AdRewardFactory.getAdReward(details);
    }
}
