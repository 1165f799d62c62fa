// Stand-in for the com.anythink SDK debugger API (not served by any registry): what the stand-in SDK reports to its debugger UI.
package com.anythink.core.debugger.api;

import java.util.List;

public class DebuggerSdkInfo {
    private final String[] deniedUploadDeviceInfo;
    private final boolean havePreInitNetwork;
    private final boolean haveLoadAd;
    private final List<DebuggerNetworkInfo> networkInfoList;

    public DebuggerSdkInfo(String[] deniedUploadDeviceInfo, boolean havePreInitNetwork, boolean haveLoadAd,
                           List<DebuggerNetworkInfo> networkInfoList) {
        this.deniedUploadDeviceInfo = deniedUploadDeviceInfo;
        this.havePreInitNetwork = havePreInitNetwork;
        this.haveLoadAd = haveLoadAd;
        this.networkInfoList = networkInfoList;
    }

    /** Device data keys the host told the SDK not to upload (null when none). */
    public String[] getDeniedUploadDeviceInfo() {
        return deniedUploadDeviceInfo;
    }

    public boolean isHavePreInitNetwork() {
        return havePreInitNetwork;
    }

    public boolean isHaveLoadAd() {
        return haveLoadAd;
    }

    public List<DebuggerNetworkInfo> getNetworkInfoList() {
        return networkInfoList;
    }
}
