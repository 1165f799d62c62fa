package com.wd.topon.http.bean;

/**
 * Server envelope without payload: code 1 means success.
 */
public class BaseResponseBean {
    public int code;
    public String info;
}
