/*
 * Sets status bar looks on an activity window. setImmersive lays content out under a transparent
 * status bar, and three of the methods only call it; apply gives a white bar with dark icons.
 * getStatusBarHeight reads the system dimension and returns 0 if it is not found.
 */
package com.meltara.speech.voicereadsdk.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;

/**
 * Status bar styles of the SDK's pages.
 */
public class StatusBarUtils {

    public static void setImmersive(Activity activity) {
        Window window = activity.getWindow();
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public static void setupFullScreen(Activity activity) {
        setImmersive(activity);
    }

    public static void setTranslucent(Activity activity) {
        setImmersive(activity);
    }

    public static void setTransparent(Activity activity) {
        setImmersive(activity);
    }

    /** Light status bar with dark icons. */
    public static void apply(Activity activity) {
        Window window = activity.getWindow();
        window.setStatusBarColor(Color.WHITE);
        // Replaces all system UI flags, so the layout-fullscreen flags from an earlier
        // setImmersive are cleared.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}
