/*
 * Exception that carries only a message and is passed to Response.ErrorListener.
 */
package com.ixvovo.openadsdk.net.volley;

public class VolleyError extends Exception {

    public VolleyError(String message) {
        super(message);
    }
}
