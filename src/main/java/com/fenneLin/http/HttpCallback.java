package com.fenneLin.http;

public interface HttpCallback {
    /**
     * An HTTP answer arrived: its status and body text.
     */
    void onResponse(int taskId, int statusCode, Object body, Object extra);

    /**
     * No HTTP answer (connection or transport error); statusCode is -1.
     */
    void onFailure(int taskId, int statusCode, int errorCode, Object extra);
}
