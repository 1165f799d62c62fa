// Stand-in for the Sigmob (WindAd) SDK (not served by any registry): plain placeholder ads, no network.
// The stand-in signs in nowhere, so the app id and key are not kept.
package com.sigmob.windad;

public class WindAdOptions {

    public WindAdOptions(String appId, String appKey) {
    }
}
