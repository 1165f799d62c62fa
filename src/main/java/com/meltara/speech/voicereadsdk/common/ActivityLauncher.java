package com.meltara.speech.voicereadsdk.common;

import android.app.Activity;

/**
 * How the easy-task page starts other apps: for a result where enabled, so their return can be told
 * apart from a result delivery.
 */
public class ActivityLauncher {

    public final Activity activity;
    public final boolean resultLaunchEnabled;
    public long resultTime;
    public boolean resumedByResult;

    public ActivityLauncher(Activity activity, boolean resultLaunchEnabled) {
        this.activity = activity;
        this.resultLaunchEnabled = resultLaunchEnabled;
    }
}
