/*
 * Holds a reply with an integer code, an info text and one nested DataDTO carrying is_shiming and
 * balance; callers fill and read every field through the plain getters and setters.
 */
package com.w.jfbd.bean;

/**
 * 提现 实名
 */
public class TxMobel {
    private int code;
    private String info;
    private DataDTO data;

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

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {
        /**
         * An int, so it reads 0 when never set.
         */
        private int is_shiming;
        /**
         * Kept as a String exactly as received, so any arithmetic on the balance has to parse it
         * first.
         */
        private String balance;

        public int getIs_shiming() {
            return is_shiming;
        }

        public void setIs_shiming(int is_shiming) {
            this.is_shiming = is_shiming;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }
    }
}
