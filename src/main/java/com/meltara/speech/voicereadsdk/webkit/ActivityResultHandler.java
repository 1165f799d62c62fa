package com.meltara.speech.voicereadsdk.webkit;

import android.app.Activity;

import com.meltara.speech.voicereadsdk.web.WebResultHandler;

/**
 * Picked files back to the web page screen.
 */
public class ActivityResultHandler extends WebResultHandler {

    public ActivityResultHandler(Activity activity) {
        super(activity);
    }
}
