// Stand-in for the AnyThink (TopOn) mediation SDK (not served by any registry): plain placeholder ads, no network.
package com.anythink.core.api;

/** A bid the network hands to the mediation layer; the stand-in only reports it (toString). */
public class ATBiddingResult {
    private final boolean isSuccess;
    private final double price;
    private final String token;
    private final ATAdConst.CURRENCY currency;
    private final String errorMsg;

    private ATBiddingResult(boolean isSuccess, double price, String token, ATAdConst.CURRENCY currency, String errorMsg) {
        this.isSuccess = isSuccess;
        this.price = price;
        this.token = token;
        this.currency = currency;
        this.errorMsg = errorMsg;
    }

    public static ATBiddingResult success(double price, String token, ATBiddingNotice biddingNotice, ATAdConst.CURRENCY currency) {
        return new ATBiddingResult(true, price, token, currency, null);
    }

    public static ATBiddingResult fail(String errorMsg) {
        return new ATBiddingResult(false, 0, null, null, errorMsg);
    }

    @Override
    public String toString() {
        return isSuccess ? "bid success price=" + price + " " + currency + " token=" + token : "bid fail: " + errorMsg;
    }
}
