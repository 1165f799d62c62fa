/*
 * Pairs a parsed result with an optional cache entry and declares the success and error callbacks
 * that requests use.
 */
package com.ixvovo.openadsdk.net.volley;

public class Response<T> {

    public final T result;
    public final Cache.Entry cacheEntry;

    public Response(T result, Cache.Entry cacheEntry) {
        this.result = result;
        this.cacheEntry = cacheEntry;
    }

    public interface Listener<T> {
        void onResponse(T response);
    }

    public interface ErrorListener {
        void onErrorResponse(VolleyError error);
    }
}
