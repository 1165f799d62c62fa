// Stand-in for the Richmob (com.wj.mobads) ad SDK (not served by any registry): plain placeholder ads, no network.
package com.wj.mobads.manager.custom;

import android.app.Activity;

import com.wj.mobads.manager.center.inter.InterstitialSetting;

import java.lang.ref.SoftReference;

public abstract class InterstitialCustomAdapter extends BaseCustomAdapter {
    public InterstitialCustomAdapter(SoftReference<Activity> activityRef, InterstitialSetting interstitialSetting) {
        super(activityRef, interstitialSetting);
    }
}
