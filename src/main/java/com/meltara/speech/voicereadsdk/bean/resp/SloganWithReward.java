package com.meltara.speech.voicereadsdk.bean.resp;

/**
 * Slogan whose text names the reward, with its voice.
 */
public class SloganWithReward {

    public String slogan;
    public String sloganVoiceUrl;

    public String getSlogan() {
        return slogan;
    }

    public String getSloganVoiceUrl() {
        return sloganVoiceUrl;
    }
}
