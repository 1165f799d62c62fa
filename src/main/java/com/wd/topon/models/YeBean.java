/*
 * Carries two balance figures as Strings, the withdrawable total and the commission and dividends
 * not yet credited, with plain getters and setters and no conversion.
 */
package com.wd.topon.models;

public class YeBean {
    //  可提现金额
    private String totalBalance ;
    //   未到账佣金和分红
    private String guquanBalance ;

    public String getGuquanBalance() {
        return guquanBalance;
    }

    public void setGuquanBalance(String guquanBalance) {
        this.guquanBalance = guquanBalance;
    }

    public String getTotalBalance() {
        return totalBalance;
    }

    public void setTotalBalance(String totalBalance) {
        this.totalBalance = totalBalance;
    }
}
