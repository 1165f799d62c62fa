/*
 * Cache contract whose Entry holds cached response bytes with their etag, server date, ttl and
 * headers.
 */
package com.ixvovo.openadsdk.net.volley;

import java.util.Map;

public interface Cache {

    class Entry {
        public byte[] data;
        public String etag;
        public long serverDate;
        public long ttl;
        public Map<String, String> responseHeaders;
    }
}
