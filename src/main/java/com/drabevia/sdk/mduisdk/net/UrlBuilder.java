/*
 * Builds task-server URLs from a base taken from the drabevia.sdk.url system property, falling
 * back to a loopback address. Endpoint paths are appended to that base, and getCommonParams
 * supplies the appid, cuid and token values from the SDK preference store. appendParams turns any
 * such map into an encoded query string, which is how the ad-list URL gets its parameters.
 */
package com.drabevia.sdk.mduisdk.net;

import android.content.Context;

import com.drabevia.sdk.mduisdk.SdkConstants;
import com.drabevia.sdk.mduisdk.utils.PrefsStore;

import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 任务服务器地址。Base URL from the system property drabevia.sdk.url (loopback default).
 */
public class UrlBuilder {
    public static boolean appVerified;

    public static String getBaseUrl() {
        String url = System.getProperty("drabevia.sdk.url", "http://127.0.0.1:18101/");
        return url.endsWith("/") ? url : url + "/";
    }

    public static String getInitUrl() {
        return getBaseUrl() + "sdk/init";
    }

    public static String getAdListUrl(Context context) {
        return appendParams(getBaseUrl() + "sdk/adlist", getCommonParams(context));
    }

    public static Map<String, String> getCommonParams(Context context) {
        PrefsStore prefs = PrefsStore.getInstance(context);
        // LinkedHashMap keeps insertion order, so the query always reads appid, cuid, token.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("appid", prefs.getString(SdkConstants.appIdKey));
        params.put("cuid", prefs.getString(SdkConstants.userIdKey));
        params.put("token", prefs.getString("token"));
        return params;
    }

    public static String appendParams(String url, Map<String, String> params) {
        StringBuilder sb = new StringBuilder(url);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // The first parameter gets "?" unless the URL already has one, later ones "&"; only
            // values are encoded, and a null value is sent as an empty value.
            sb.append(sb.indexOf("?") < 0 ? "?" : "&").append(entry.getKey()).append("=")
                    .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue()));
        }
        return sb.toString();
    }
}
