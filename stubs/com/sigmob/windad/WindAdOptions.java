// Stand-in for the Sigmob (WindAd) SDK (not served by any registry): plain placeholder ads, no network.
package com.sigmob.windad;

public class WindAdOptions {
    public final String appId;
    public final String appKey;

    public WindAdOptions(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }
}
