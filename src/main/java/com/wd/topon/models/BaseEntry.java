package com.wd.topon.models;

/** Reply whose data is AES-CBC ciphertext of the JSON payload (see AESCBCUtils). */
public class BaseEntry {
    private int code;
    private String info;
    private String data;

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

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
