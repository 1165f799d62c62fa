/*
 * A request's method, url and error listener are fixed at construction. Subclasses turn a
 * NetworkResponse into a Response in parseNetworkResponse and receive the parsed result in
 * deliverResponse.
 */
package com.ixvovo.openadsdk.net.volley;

import java.util.Collections;
import java.util.Map;

/**
 * One network request: subclasses parse the raw answer and deliver the parsed result.
 */
public abstract class Request<T> {

    protected final int method;
    protected final String url;
    protected final Response.ErrorListener errorListener;

    public Request(int method, String url, Response.ErrorListener errorListener) {
        this.method = method;
        this.url = url;
        this.errorListener = errorListener;
    }

    protected abstract Response<T> parseNetworkResponse(NetworkResponse response);

    protected abstract void deliverResponse(T response);

    protected Map<String, String> getHeaders() {
        // No extra headers by default; subclasses override this to add them.
        return Collections.emptyMap();
    }
}
