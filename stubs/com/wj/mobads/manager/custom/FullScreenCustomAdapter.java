// Stand-in for the Richmob (com.wj.mobads) ad SDK (not served by any registry): plain placeholder ads, no network.
package com.wj.mobads.manager.custom;

import android.app.Activity;

import com.wj.mobads.manager.center.full.FullScreenVideoSetting;

import java.lang.ref.SoftReference;

public abstract class FullScreenCustomAdapter extends BaseCustomAdapter {
    public FullScreenVideoSetting mFullSetting;

    public FullScreenCustomAdapter(SoftReference<Activity> activityRef, FullScreenVideoSetting fullSetting) {
        super(activityRef, fullSetting);
        mFullSetting = fullSetting;
    }
}
