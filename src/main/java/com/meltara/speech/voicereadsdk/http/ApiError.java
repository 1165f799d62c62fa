package com.meltara.speech.voicereadsdk.http;

/**
 * Failure of a request: the server's code and message, or 2001 when the network failed.
 */
public class ApiError {

    public int code;
    public String message;

    public ApiError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
