// Stand-in for the com.ubimax mediation SDK (not served by any registry): base of a custom network's rewarded-video adapter.
package com.ubimax.reward.api;

import android.app.Activity;

import com.ubimax.api.custom.UMTCustomAdapterBase;

public abstract class UMTCustomRewardAdapter extends UMTCustomAdapterBase {

    public abstract void show(Activity activity);
}
