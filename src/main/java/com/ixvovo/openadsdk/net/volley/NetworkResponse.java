/*
 * Raw response body and headers, handed to Request.parseNetworkResponse.
 */
package com.ixvovo.openadsdk.net.volley;

import java.util.Map;

public class NetworkResponse {

    public final byte[] data;
    public final Map<String, String> headers;

    public NetworkResponse(byte[] data, Map<String, String> headers) {
        this.data = data;
        this.headers = headers;
    }
}
