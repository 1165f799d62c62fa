package com.meltara.speech.voicereadsdk.bean.resp;

/**
 * One product of a live room's goods list: its page, name and ad id.
 */
public class LiveVideoGood {

    public String url;
    public String adName;
    public int adId;

    public String getUrl() {
        return url;
    }

    public String getAdName() {
        return adName;
    }

    public int getAdId() {
        return adId;
    }
}
