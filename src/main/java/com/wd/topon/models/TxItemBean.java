/*
 * Each field maps one JSON key; price and created_at stay strings, so any formatting or arithmetic
 * parses them where they are used.
 */
package com.wd.topon.models;

/** One withdrawal record; status 0 pending, 1 paid, 2 refused, 3 data error. */
public class TxItemBean {
    private String price;
    private String created_at;
    private String zfb_number;
    private String tixian_name;
    /**
     * Free text that stays null when the key is absent.
     */
    private String message;
    /**
     * An int, so a missing status key reads as 0, the same as the first state.
     */
    private int status;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getZfb_number() {
        return zfb_number;
    }

    public void setZfb_number(String zfb_number) {
        this.zfb_number = zfb_number;
    }

    public String getTixian_name() {
        return tixian_name;
    }

    public void setTixian_name(String tixian_name) {
        this.tixian_name = tixian_name;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
