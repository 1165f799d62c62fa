// Stand-in for the com.ubimax mediation SDK (not served by any registry): base of a custom network's splash adapter.
package com.ubimax.splash.api;

import android.view.ViewGroup;

import com.ubimax.api.custom.UMTCustomAdapterBase;

public abstract class UMTCustomSplashAdapter extends UMTCustomAdapterBase {

    public abstract void show(ViewGroup viewGroup);
}
