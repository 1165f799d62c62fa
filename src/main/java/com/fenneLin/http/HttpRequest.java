package com.fenneLin.http;

import java.util.HashMap;
import java.util.Map;

public class HttpRequest {
    public enum HttpMethod {
        METHOD_POST
    }

    final int taskId;
    final String url;
    final HttpCallback callback;
    Map<String, String> params = new HashMap<>();
    /** Whether an HTTP cache on the way may answer; otherwise the request says no-cache. */
    boolean cacheable;
    /** Whether the callback runs on the network thread; otherwise it runs on the main thread. */
    boolean async;

    public HttpRequest(int taskId, String url, HttpMethod method, HttpCallback callback) {
        this.taskId = taskId;
        this.url = url;
        this.callback = callback;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public void setCacheable(boolean cacheable) {
        this.cacheable = cacheable;
    }

    public void setAsync(boolean async) {
        this.async = async;
    }
}
