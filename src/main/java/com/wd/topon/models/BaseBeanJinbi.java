package com.wd.topon.models;

/** Coins granted by a reward claim and the running total. */
public class BaseBeanJinbi {
    private String coin;
    private String count_coin;

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public String getCount_coin() {
        return count_coin;
    }

    public void setCount_coin(String count_coin) {
        this.count_coin = count_coin;
    }
}
