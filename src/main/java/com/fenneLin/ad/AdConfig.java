package com.fenneLin.ad;

/**
 * One ad source from the DSP: where the ad comes from (source suffix such as gdtsdk, kssdk, snssdk;
 * anything else is the DSP's own creative at imageUrl) and the ids for that source.
 */
public class AdConfig {
    String key;
    String source;
    String appId;
    String codeId;
    String posId;
    String adType;
    String imageUrl;

    public String getKey() {
        return key;
    }

    public String getSource() {
        return source;
    }

    public String getAppId() {
        return appId;
    }

    public String getCodeId() {
        return codeId;
    }

    public String getPosId() {
        return posId;
    }

    public String getAdType() {
        return adType;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
