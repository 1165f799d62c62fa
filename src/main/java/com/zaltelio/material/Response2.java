/*
 * Holds a successful response body, storing the array as given.
 */
package com.zaltelio.material;

public class Response2 {
    private final byte[] body;

    public Response2(byte[] body) {
        this.body = body;
    }

    public byte[] getBody() {
        return body;
    }
}
