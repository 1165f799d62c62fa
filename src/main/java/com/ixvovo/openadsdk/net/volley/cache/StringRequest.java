/*
 * Fetches a URL and delivers the response body as a String to a listener. parseNetworkResponse
 * decodes response.data with the charset named in the response headers and builds cache metadata
 * from the same response. deliverResponse then hands the decoded text to the listener given at
 * construction.
 */
package com.ixvovo.openadsdk.net.volley.cache;

import com.ixvovo.openadsdk.net.volley.Cache;
import com.ixvovo.openadsdk.net.volley.NetworkResponse;
import com.ixvovo.openadsdk.net.volley.Request;
import com.ixvovo.openadsdk.net.volley.Response;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public final class StringRequest extends Request<String> {

    private final Object lock = new Object();

    private Response.Listener<String> listener;
    private Map<String, String> headers = new HashMap<>();

    public StringRequest(int method, String url, Response.Listener<String> listener,
                         Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    @Override
    protected final Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            // If the header charset name is unsupported, it falls back to the platform default
            // charset instead of failing the request.
            parsed = new String(response.data);
        }
        Cache.Entry entry = HttpHeaderParser.parseCacheHeaders(response);
        return new Response<>(parsed, entry);
    }

    @Override
    protected final void deliverResponse(String response) {
        // The listener is read under the lock but called outside it, so the callback never runs
        // while holding the lock; a null listener drops the response.
        Response.Listener<String> listener;
        synchronized (lock) {
            listener = this.listener;
        }

        if (listener != null) {
            listener.onResponse(response);
        }
    }

    @Override
    protected final Map<String, String> getHeaders() {
        // Returns this instance's own map, which starts empty and gains no entries in this class.
        return this.headers;
    }
}
