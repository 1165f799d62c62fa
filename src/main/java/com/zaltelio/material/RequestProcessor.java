/*
 * Describes one HTTP request for RequestQueue. A subclass supplies the URL, headers, body, action
 * type and a name used in error messages; the method is fixed at construction.
 */
package com.zaltelio.material;

import java.net.HttpURLConnection;

/**
 * 请求的地址、请求头和请求体
 */
public abstract class RequestProcessor {
    private final HttpMethod method;

    public RequestProcessor(HttpMethod method) {
        this.method = method;
    }

    public HttpMethod getMethod() {
        return method;
    }

    public abstract RequestQueue.ActionType getActionType();

    public abstract void setHeaders(HttpURLConnection con);

    public abstract byte[] buildBody();

    public abstract String getUrl() throws Exception;

    public abstract String getName();
}
