// Stand-in for the Richmob (com.wj.mobads) ad SDK (not served by any registry): plain placeholder ads, no network.
package com.wj.mobads;

public class AdSdk {
    public static String getSdkVersion() {
        return "1.0.0-standin";
    }
}
