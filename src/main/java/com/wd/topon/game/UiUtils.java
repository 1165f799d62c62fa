/*
 * Helpers for activity orientation: one reads whether the theme makes the window translucent or
 * floating, and one clears the orientation stored in the activity's info through reflection.
 */
package com.wd.topon.game;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;

import java.lang.reflect.Field;

/**
 * Android 8.0: a translucent or floating activity may not fix its orientation.
 */
public class UiUtils {

    public static boolean isTranslucentOrFloating(Activity activity) {
        // Index 0 is windowIsTranslucent and index 1 is windowIsFloating; each defaults to false
        // when the theme does not set it.
        TypedArray ta = activity.obtainStyledAttributes(new int[]{android.R.attr.windowIsTranslucent, android.R.attr.windowIsFloating});
        boolean result = ta.getBoolean(0, false) || ta.getBoolean(1, false);
        // Recycled only after both reads, since the array cannot be used once recycled.
        ta.recycle();
        return result;
    }

    /**
     * Clears the orientation the manifest asks for.
     */
    public static void fixOrientation(Activity activity) {
        // Reflects on the activity's mActivityInfo field. If the lookup or the write fails, the
        // stack trace is printed and the orientation stays as it was.
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ((ActivityInfo) field.get(activity)).screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
