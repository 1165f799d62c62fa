/*
 * Bid notices from the AnyThink mediation for one Richmob splash: a win logs the cost price
 * together with the splash's eCPM, a loss logs its code and the winning price, and display is
 * ignored.
 */
package com.hy.mobads.topon;

import android.util.Log;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingNotice;
import com.wj.mobads.AdSdkSplash;

import java.util.Map;

/**
 * Bid result notices for a Richmob splash; the SDK takes no notice calls, so they are logged.
 */
public class RichmobATBiddingNotice implements ATBiddingNotice {

    private final AdSdkSplash splashAd;

    public RichmobATBiddingNotice(AdSdkSplash splashAd) {
        this.splashAd = splashAd;
    }

    @Override
    public void notifyBidWin(double costPrice, double secondPrice, Map<String, Object> extra) {
        Log.i("Richmob", "bid win " + costPrice + ", ecpm " + splashAd.getECPM());
    }

    @Override
    public void notifyBidLoss(String lossCode, double winPrice, Map<String, Object> extra) {
        Log.i("Richmob", "bid loss " + lossCode + ", win price " + winPrice);
    }

    @Override
    public void notifyBidDisplay(boolean isWinner, double displayPrice) {
    }

    @Override
    public ATAdConst.CURRENCY getNoticePriceCurrency() {
        // Tells the mediation that prices in these notices are in RMB cents.
        return ATAdConst.CURRENCY.RMB_CENT;
    }
}
