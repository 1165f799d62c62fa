/*
 * Response envelope for equity exchange records: an int code, an info string, and a data list of
 * InfoDTO rows.
 */
package com.w.jfbd.bean;

import java.util.List;

/**
 * 股权兑换记录
 */
public class GqBean {
    private int code;
    private String info;
    /**
     * The element type is InfoDTO, not DataDTO, even though the field is named data.
     */
    private List<InfoDTO> data;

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

    public List<InfoDTO> getData() {
        return data;
    }

    public void setData(List<InfoDTO> data) {
        this.data = data;
    }

    /**
     * balance, add_balance and create_time are strings, so amounts need parsing before any
     * arithmetic.
     */
    public static class InfoDTO {
        private String balance;
        private String create_time;
        private String add_balance;

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getAdd_balance() {
            return add_balance;
        }

        public void setAdd_balance(String add_balance) {
            this.add_balance = add_balance;
        }
    }
}
