// Stand-in for the com.anythink SDK debugger (not served by any registry): the stand-in SDK's own state for its debugger UI:
// the custom networks it loads by adapter class name, and the device id that keys the debugger.
package com.anythink.core.debugger;

import android.content.Context;
import android.provider.Settings;

import com.anythink.core.api.ATDebuggerConfig;
import com.anythink.core.debugger.api.DebuggerNetworkInfo;
import com.anythink.core.debugger.api.DebuggerSdkInfo;

import java.util.Arrays;
import java.util.List;

public class DebuggerManager {
    private static final List<DebuggerNetworkInfo> NETWORKS = Arrays.asList(
            new DebuggerNetworkInfo("AdMoreAdSDK",
                    new String[]{"Splash", "Banner", "Interstitial", "RewardedVideo", "Native"},
                    new String[]{"com.cat.sdk.adapter.ADSplashAdapter", "com.cat.sdk.adapter.ADBannerAdapter",
                            "com.cat.sdk.adapter.ADInterstitialAdapter", "com.cat.sdk.adapter.ADRewardedVideoAdapter",
                            "com.cat.sdk.adapter.ADNativeAdapter"}),
            new DebuggerNetworkInfo("DalriLor", new String[]{"RewardedVideo"},
                    new String[]{"com.wd.topon.adapter.DalrilorRewardVideoAdapter"}),
            new DebuggerNetworkInfo("Richmob", new String[]{"Splash"},
                    new String[]{"com.hy.mobads.topon.RichmobCustomerSplash"}));

    /** The stand-in denies no device data, pre-initialises no network and keeps no record of loads. */
    public static DebuggerSdkInfo getSdkInfo() {
        return new DebuggerSdkInfo(null, false, false, NETWORKS);
    }

    /** The debugger is keyed by the device id the SDK uploads: Android ID (China build). Empty when the device has none. */
    public static String getDebuggerKey(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** The stand-in's debugger has no settings to apply. */
    public static void setDebuggerConfig(Context context, ATDebuggerConfig config) {
    }
}
