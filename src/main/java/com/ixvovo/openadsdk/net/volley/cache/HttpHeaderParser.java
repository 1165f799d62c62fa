/*
 * Turns HTTP response headers into values: the charset named in Content-Type, and a cache entry
 * built from the response body, its ETag and the Cache-Control max-age. Both methods accept a null
 * header map and fall back to defaults.
 */
package com.ixvovo.openadsdk.net.volley.cache;

import com.ixvovo.openadsdk.net.volley.Cache;
import com.ixvovo.openadsdk.net.volley.NetworkResponse;

import java.util.Map;

public final class HttpHeaderParser {

    /**
     * Charset of the Content-Type header, ISO-8859-1 when absent.
     */
    public static String parseCharset(Map<String, String> headers) {
        String contentType = headers == null ? null : headers.get("Content-Type");
        if (contentType != null) {
            // Splits e.g. "text/html; charset=UTF-8" into parameters; only an exact two-part
            // key=value whose key is charset matches, so "charset=" alone or a value holding
            // another '=' is skipped.
            for (String param : contentType.split(";")) {
                String[] pair = param.trim().split("=");
                if (pair.length == 2 && pair[0].equalsIgnoreCase("charset")) {
                    return pair[1];
                }
            }
        }
        return "ISO-8859-1";
    }

    /**
     * Cache entry from ETag and Cache-Control max-age.
     */
    public static Cache.Entry parseCacheHeaders(NetworkResponse response) {
        Map<String, String> headers = response.headers;
        long now = System.currentTimeMillis();
        long maxAge = 0;
        String cacheControl = headers == null ? null : headers.get("Cache-Control");
        if (cacheControl != null) {
            for (String token : cacheControl.split(",")) {
                token = token.trim();
                if (token.startsWith("max-age=")) {
                    try {
                        // substring(8) drops the "max-age=" prefix; a non-numeric value leaves
                        // maxAge as it was, and a later max-age token overrides an earlier one.
                        maxAge = Long.parseLong(token.substring(8));
                    } catch (NumberFormatException ignored) {
                    }
                }
            }
        }
        Cache.Entry entry = new Cache.Entry();
        entry.data = response.data;
        entry.etag = headers == null ? null : headers.get("ETag");
        // The local clock at parse time is used, not the server's Date header.
        entry.serverDate = now;
        // ttl is an absolute time in ms: max-age=60 gives now + 60000, and with no max-age ttl
        // equals now.
        entry.ttl = now + maxAge * 1000;
        entry.responseHeaders = headers;
        return entry;
    }
}
