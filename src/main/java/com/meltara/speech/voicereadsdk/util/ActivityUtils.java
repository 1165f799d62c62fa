package com.meltara.speech.voicereadsdk.util;

import android.app.Activity;

import com.meltara.speech.voicereadsdk.config.SdkConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the SDK's open pages so that closing or giving up can close them all;
 * closing all tells the host the ad is closed.
 */
public class ActivityUtils {

    public final List<Activity> activities = new ArrayList<>();

    public void add(Activity activity) {
        activities.add(activity);
    }

    public void remove(Activity activity) {
        activities.remove(activity);
    }

    /** Whether the page is the last one opened of those still open. */
    public boolean isActivityInStackTop(Activity activity) {
        return !activities.isEmpty() && activities.get(activities.size() - 1) == activity;
    }

    public void exitAll() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
        SdkConfig.Holder.INSTANCE.notifyClose();
    }

    public void finishAll() {
        exitAll();
    }

    public static class StackUtils {
        public static final ActivityUtils INSTANCE = Holder.INSTANCE;
    }

    public static class Holder {
        public static final ActivityUtils INSTANCE = new ActivityUtils();
    }
}
