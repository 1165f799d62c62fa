package com.meltara.speech.voicereadsdk.support;

import android.app.Activity;
import android.view.View;

import com.meltara.speech.voicereadsdk.util.ActivityUtils;

/**
 * Close button: closes every page of the ad.
 */
public class CloseListener implements View.OnClickListener {

    public CloseListener(Activity activity) {
    }

    @Override
    public void onClick(View v) {
        ActivityUtils.Holder.INSTANCE.exitAll();
    }
}
