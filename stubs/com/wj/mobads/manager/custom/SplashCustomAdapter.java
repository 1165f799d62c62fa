// Stand-in for the Richmob (com.wj.mobads) ad SDK (not served by any registry): plain placeholder ads, no network.
package com.wj.mobads.manager.custom;

import android.app.Activity;
import android.view.ViewGroup;

import com.wj.mobads.manager.center.splash.SplashSetting;

import java.lang.ref.SoftReference;

public abstract class SplashCustomAdapter extends BaseCustomAdapter {
    /** Set by the manager before doShowAD. */
    public ViewGroup adContainer;
    public SplashSetting mSplashSetting;

    public SplashCustomAdapter(SoftReference<Activity> activityRef, SplashSetting splashSetting) {
        super(activityRef, splashSetting);
        mSplashSetting = splashSetting;
    }
}
