package com.meltara.speech.voicereadsdk.http;

import java.io.IOException;

/**
 * A server answer whose code is not success.
 */
public class ApiException extends IOException {

    public final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }
}
