package com.meltara.speech.voicereadsdk.bean;

/**
 * The server's whole envelope {code, msg, data}, for calls that read the code themselves.
 */
public class HttpResponse<T> {

    public int code;
    public String msg;
    public T data;
}
