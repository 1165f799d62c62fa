// Stand-in for the com.ubimax mediation SDK (not served by any registry): base of a custom network's init manager. The host
// calls initAdn; the manager reports callInitSuccess, which the host reads with isInitSuccess.
package com.ubimax.api;

import android.content.Context;

import com.ubimax.api.custom.UMTCustomInitConfig;

public abstract class UMTCustomInitManager {

    private boolean initSuccess;

    public abstract void initAdn(Context context, UMTCustomInitConfig config);

    public abstract String getAdnSDKVersion();

    public void callInitSuccess() {
        initSuccess = true;
    }

    public boolean isInitSuccess() {
        return initSuccess;
    }
}
