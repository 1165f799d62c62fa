package com.meltara.speech.voicereadsdk.helper;

/**
 * Checks whether a reward was earned while the page was away, and tells the user.
 */
public interface RewardNotifier {

    void checkReward();
}
