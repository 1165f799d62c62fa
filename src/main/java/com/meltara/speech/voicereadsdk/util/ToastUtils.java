/*
 * Shows toasts on a static application context set elsewhere; until it is set, or when the text is
 * null, calls do nothing. showMessage is the same as show with a duration.
 */
package com.meltara.speech.voicereadsdk.util;

import android.app.Application;
import android.widget.Toast;

/**
 * Toasts from anywhere in the SDK.
 */
public class ToastUtils {

    public static Application application;

    public static void show(CharSequence text) {
        if (application != null && text != null) {
            Toast.makeText(application, text, Toast.LENGTH_SHORT).show();
        }
    }

    public static void show(String text, boolean longDuration) {
        if (application != null && text != null) {
            // True picks the long toast, false the short one.
            Toast.makeText(application, text, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
        }
    }

    public static void showMessage(String text, boolean longDuration) {
        show(text, longDuration);
    }
}
