package com.meltara.speech.voicereadsdk.config;

import com.meltara.speech.voicereadsdk.bean.AdReward;
import com.meltara.speech.voicereadsdk.bean.AdSlot;
import com.meltara.speech.voicereadsdk.entrance.VoiceAdListener;

/**
 * Process-wide state of the SDK: the slot of the last load and the host listener of the ad on show.
 */
public class SdkConfig {

    public AdSlot adSlot;
    public VoiceAdListener voiceAdListener;

    public AdSlot getAdSlot() {
        return adSlot;
    }

    /** Tells the host that the server confirmed the reward of the ad with this log id. */
    public void notifyReward(String logId, AdReward reward) {
        if (voiceAdListener != null) {
            voiceAdListener.onRewardVerify(adSlot == null ? null : adSlot.getUserId(), reward.getRewardInfo(), logId);
        }
    }

    /** Tells the host once that the ad's pages are closed. */
    public void notifyClose() {
        VoiceAdListener listener = voiceAdListener;
        voiceAdListener = null;
        if (listener != null) {
            listener.onAdClose();
        }
    }

    public static class Holder {
        public static final SdkConfig INSTANCE = new SdkConfig();
    }
}
