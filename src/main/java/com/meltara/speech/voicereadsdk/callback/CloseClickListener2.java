package com.meltara.speech.voicereadsdk.callback;

import android.app.Activity;
import android.view.View;

/**
 * Closes a page (a live page, the app-info page, the permission list or the strategy guide) and
 * returns to the page that opened it.
 */
public class CloseClickListener2 implements View.OnClickListener {

    public final Activity activity;

    public CloseClickListener2(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
