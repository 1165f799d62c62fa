/*
 * Holds a reply listing records, each with a title, a coin amount and a create_time. The list and
 * its entries are filled and read only through the getters and setters, and no field is parsed or
 * checked here.
 */
package com.w.jfbd.bean;

import java.util.List;

/**
 * 转化记录
 */
public class ZHBean {
    private int code;
    private String info;
    /**
     * Null until setData is called, so callers that iterate it need a null check.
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
        private String title;
        /**
         * Coin and create_time stay Strings as received; formatting or sorting by time has to
         * parse them elsewhere.
         */
        private String coin;
        private String create_time;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCoin() {
            return coin;
        }

        public void setCoin(String coin) {
            this.coin = coin;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }
}
