package com.ixvovo.openadsdk.utils;

import android.text.TextUtils;

public final class ApkUrlUtils {

    /**
     * The download url without query and fragment, used as the key of one download.
     */
    public static String normalizeApkUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        int end = url.length();
        int query = url.indexOf('?');
        int fragment = url.indexOf('#');
        if (query >= 0) {
            end = query;
        }
        if (fragment >= 0 && fragment < end) {
            end = fragment;
        }
        return url.substring(0, end);
    }
}
