/*
 * Pairs an error code string with its message for request failure callbacks.
 */
package com.zaltelio.material;

public class ErrorInfo2 {
    public String code;
    public String msg;

    public ErrorInfo2(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
