/*
 * Maps a reply of code, info and a data array whose rows pair a son_id with a balance and a
 * creation time, all three kept as strings.
 */
package com.wd.topon.models;

import java.util.List;

public class TjBean {
    private int code;
    private String info;
    /**
     * Null when the data key is missing; an empty array gives an empty list.
     */
    private List<DataDTO> data;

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

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO {
        /**
         * Text, so sums or comparisons need a parse such as new BigDecimal(balance).
         */
        private String balance;
        private String create_time;
        private String son_id;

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

        public String getSon_id() {
            return son_id;
        }

        public void setSon_id(String son_id) {
            this.son_id = son_id;
        }
    }
}
