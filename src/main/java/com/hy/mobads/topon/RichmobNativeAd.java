/*
 * Wraps the SDK's express native ad as a mediation framework native ad. isNativeExpress returns
 * true, marking it as an express ad whose view comes from getAdMediaView.
 */
package com.hy.mobads.topon;

import android.content.Context;
import android.view.View;

import com.anythink.nativead.api.ATNativePrepareInfo;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.wj.mobads.manager.center.nati.AdNativeExpress;

public class RichmobNativeAd extends CustomNativeAd {

    private Context context;
    public AdNativeExpress adNativeExpress;

    public RichmobNativeAd(Context context, AdNativeExpress adNativeExpress) {
        this.adNativeExpress = adNativeExpress;
        this.context = context;
    }

    @Override
    public void prepare(View view, ATNativePrepareInfo ATNativePrepareInfo) {

    }

    /**
     * Destroys the SDK ad and nulls the reference, so later getAdMediaView calls return null and a
     * second destroy does nothing.
     */
    @Override
    public void destroy() {
        if (adNativeExpress != null) {
            adNativeExpress.destroy();
        }
        adNativeExpress = null;
    }

    @Override
    public boolean isNativeExpress() {
        return true;
    }

    @Override
    public View getAdMediaView(Object... object) {
        if (adNativeExpress != null) {
            return adNativeExpress.getExpressADView();
        }
        return null;
    }
}
