/*
 * Response envelope for claiming a conversion reward; unlike the list envelopes, data holds one
 * DataDTO object.
 */
package com.w.jfbd.bean;

/**
 * 领取转化奖励
 */
public class LingquZhuanhuaBean {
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

    /**
     * coin and sum_coin are strings, so adding them needs parsing first.
     */
    public static class DataDTO {
        private String coin;
        private String sum_coin;

        public String getCoin() {
            return coin;
        }

        public void setCoin(String coin) {
            this.coin = coin;
        }

        public String getSum_coin() {
            return sum_coin;
        }

        public void setSum_coin(String sum_coin) {
            this.sum_coin = sum_coin;
        }
    }
}
