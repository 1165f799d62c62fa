package com.wd.topon.models;

/** 0 when the WeChat user has no phone bound yet. */
public class PhoneLoginBean {
    private int is_phone;

    public int getIs_phone() {
        return is_phone;
    }

    public void setIs_phone(int is_phone) {
        this.is_phone = is_phone;
    }
}
