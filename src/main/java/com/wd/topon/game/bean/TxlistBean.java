/*
 * Model for a withdrawal-tier reply: a code and info pair plus a list of tiers, each held in a
 * DataDTO. It only stores values through getters and setters and checks none of them.
 */
package com.wd.topon.game.bean;

import java.util.List;

/** Withdrawal tiers. */
public class TxlistBean {
    private int code;
    private String info;
    /**
     * Null until set. The getter and setter pass this same list reference through without copying
     * it.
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

    /** One withdrawal tier; c marks the selected one. */
    public static class DataDTO {
        /**
         * Every tier value except c is stored as text, so a caller must parse price or
         * tixian_count to do arithmetic with it.
         */
        private String id;
        private String price;
        private String tixian_count;
        private String tixian_count_name;
        private String ratio_price_name;
        private String ratio_price_sy;
        /**
         * Starts as false.
         */
        private boolean c;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getTixian_count() {
            return tixian_count;
        }

        public void setTixian_count(String tixian_count) {
            this.tixian_count = tixian_count;
        }

        public String getTixian_count_name() {
            return tixian_count_name;
        }

        public void setTixian_count_name(String tixian_count_name) {
            this.tixian_count_name = tixian_count_name;
        }

        public String getRatio_price_name() {
            return ratio_price_name;
        }

        public void setRatio_price_name(String ratio_price_name) {
            this.ratio_price_name = ratio_price_name;
        }

        public String getRatio_price_sy() {
            return ratio_price_sy;
        }

        public void setRatio_price_sy(String ratio_price_sy) {
            this.ratio_price_sy = ratio_price_sy;
        }

        public boolean isC() {
            return c;
        }

        public void setC(boolean c) {
            this.c = c;
        }
    }
}
