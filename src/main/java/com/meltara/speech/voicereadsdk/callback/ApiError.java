package com.meltara.speech.voicereadsdk.callback;

/**
 * Failure of a request: the server's code and message, or 2001 when the network failed (the
 * network's exception is then the cause).
 */
public class ApiError extends Exception {

    public int code;
    public String message;

    public ApiError(int code, String message) {
        this(code, message, null);
    }

    public ApiError(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
        this.message = message;
    }
}
