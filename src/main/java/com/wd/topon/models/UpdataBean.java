package com.wd.topon.models;

/** App config: the QQ group number. */
public class UpdataBean {
    private String qq;

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }
}
