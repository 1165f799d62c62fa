// Stand-in for the com.ubimax mediation SDK (not served by any registry): base of a custom network's interstitial adapter.
package com.ubimax.interstitial.api;

import android.app.Activity;

import com.ubimax.api.custom.UMTCustomAdapterBase;

public abstract class UMTCustomInterstitialAdapter extends UMTCustomAdapterBase {

    public abstract void show(Activity activity);
}
