package com.meltara.speech.voicereadsdk.entrance;

/**
 * Host callbacks of a shown voice ad (same calls as {@link VoiceAdRemoteListener}, in process).
 */
public interface VoiceAdListener {

    void onAdShow();

    void onAdClose();

    void onRewardVerify(String userInfo, String rewardName, String rewardId);

    void onAdError(int errorCode);
}
