/*
 * Holds only a reply's numeric code and info text; any other JSON key has no field to land in.
 */
package com.wd.topon.models;

public class BaseInfoBean {
    private int code;
    private String info;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
