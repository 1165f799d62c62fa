/*
 * Argument helpers: null and empty-text checks that throw NullPointerException or
 * IllegalArgumentException with the given message, a null-to-empty mapper, and a case-sensitive
 * http/https prefix test.
 */
package com.zalrelia.sdklibrary.utils;

import android.text.TextUtils;

public class Utils {
    public static void checkNotNull(Object object, String msg) {
        if (object == null) throw new NullPointerException(msg);
    }

    public static void checkNotEmpty(String text, String msg) {
        if (TextUtils.isEmpty(text)) throw new IllegalArgumentException(msg);
    }

    public static String getNotNull(String text) {
        return text == null ? "" : text;
    }

    public static boolean isHttp(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }
}
