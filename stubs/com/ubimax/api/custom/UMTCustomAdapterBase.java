// Stand-in for the com.ubimax mediation SDK (not served by any registry): the callbacks every custom adapter reports to the
// mediation host. The host listens with setHostListener; each call is handed on by name with its arguments.
package com.ubimax.api.custom;

import android.content.Context;

import com.ubimax.api.UMTAdConfig;
import com.ubimax.api.bean.AdnReadyStatus;

public abstract class UMTCustomAdapterBase {

    public interface HostListener {
        void onCall(String name, Object... args);
    }

    private HostListener hostListener;

    public void setHostListener(HostListener hostListener) {
        this.hostListener = hostListener;
    }

    protected void report(String name, Object... args) {
        if (hostListener != null) {
            hostListener.onCall(name, args);
        }
    }

    public abstract void load(Context context, UMTAdConfig config, UMTAdnServerConfig customConfig);

    public abstract AdnReadyStatus isReady();

    public abstract void destroy();

    public void callAdCacheSucc() {
        report("callAdCacheSucc");
    }

    public void callAdCacheSucc(long price) {
        report("callAdCacheSucc", price);
    }

    public void callAdCacheFail(String code, String msg) {
        report("callAdCacheFail", code, msg);
    }

    public void callLoadFail(String code, String msg) {
        report("callLoadFail", code, msg);
    }

    public void callAdShow() {
        report("callAdShow");
    }

    public void callAdClick() {
        report("callAdClick");
    }

    public void callAdDismiss() {
        report("callAdDismiss");
    }

    public void callAdShowError(String code, String msg) {
        report("callAdShowError", code, msg);
    }

    public void callVideoStart() {
        report("callVideoStart");
    }

    public void callVideoComplete() {
        report("callVideoComplete");
    }

    public void callVideoSkip() {
        report("callVideoSkip");
    }

    public void callRewardVerify() {
        report("callRewardVerify");
    }
}
