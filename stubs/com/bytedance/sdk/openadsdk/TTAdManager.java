// Stand-in for the Pangle (com.bytedance.sdk.openadsdk) ad SDK (not served by any registry): plain placeholder ads,
// no network.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTAdManager {
    public TTAdNative createAdNative(Activity activity) {
        return new TTAdNative(activity);
    }
}
