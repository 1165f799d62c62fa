package com.wd.topon.http.bean;

/**
 * Server envelope: code 1 means success, info is the text to show, data the payload.
 */
public class ResponseBean<T> {
    public int code;
    public String info;
    public T data;
}
