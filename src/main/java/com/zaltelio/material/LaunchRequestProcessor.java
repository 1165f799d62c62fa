/*
 * POST request to the launch endpoint under the configured server base, sending one URL-encoded
 * key=value form pair and asking the queue to add it as a new action.
 */
package com.zaltelio.material;

import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * 启动请求：一个 key=value 表单
 */
public class LaunchRequestProcessor extends RequestProcessor {
    private final String key;
    private final String value;

    public LaunchRequestProcessor(String key, String value) {
        super(HttpMethod.Post);
        this.key = key;
        this.value = value;
    }

    @Override
    public RequestQueue.ActionType getActionType() {
        return RequestQueue.ActionType.ADD_NEW;
    }

    @Override
    public void setHeaders(HttpURLConnection con) {
        con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
    }

    @Override
    public byte[] buildBody() {
        // Single-argument URLEncoder.encode uses the platform default charset; a null value is
        // sent as an empty field, so key appId with null gives appId=.
        return (URLEncoder.encode(key) + "=" + URLEncoder.encode(value == null ? "" : value)).getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public String getUrl() {
        return ServerConfig.instance.baseUrl + "/mob/mediation/launch";
    }

    @Override
    public String getName() {
        return getClass().getSimpleName();
    }
}
