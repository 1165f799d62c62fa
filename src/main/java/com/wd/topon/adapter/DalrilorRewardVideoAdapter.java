/*
 * Wraps a DalriLor rewarded video for the mediation SDK, loaded either as a client-side bid or as
 * a plain load. Both entry points copy appid and unitid from the server map into fields, then call
 * startLoad. startLoad initializes the network SDK on the UI thread, builds the ad object the
 * first time and reloads it after that. The listener built there sends load results to the bidding
 * listener when one was given, otherwise to mLoadListener, and sends playback events to
 * mImpressionListener. After a bid, the win or loss notices report prices back to the same ad
 * object, and destory releases it.
 */
package com.wd.topon.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingNotice;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.custom.adapter.BeiZiATInitManager;
import com.anythink.custom.adapter.util.LogUtil;
import com.anythink.custom.adapter.util.ThreadUtils;
import com.anythink.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;
import com.dalrilor.fusion.BeiZis;
import com.dalrilor.fusion.RewardedVideoAd;
import com.dalrilor.fusion.RewardedVideoAdListener;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Bridges a DalriLor rewarded video into the mediation SDK as a client-side bidder
 * (startBiddingRequest) or a plain load (loadCustomNetworkAd). Which entry point ran decides
 * whether load results go to the bidding listener or to mLoadListener.
 */
public class DalrilorRewardVideoAdapter extends CustomRewardVideoAdapter implements ATBiddingNotice {

    String mPayload;
    String mUnitid;

    RewardedVideoAd rewardedVideoAd;
    /**
     * Set true only by the loaded callback and reset before each loadAd; volatile so a write from
     * the SDK callback thread is seen by isAdReady callers.
     */
    private volatile boolean isLoaded = false;
    /**
     * Passed to the ad object's constructor, so a timeout read by loadCustomNetworkAd only applies
     * if no ad object exists yet.
     */
    private int timeout = 5 * 1000;
    /**
     * appId and unitid are filled by whichever entry point ran, before startLoad reads them.
     */
    private String appId = "";
    private String unitid = "";

    private void startLoad(final Context mContext, Map<String, Object> serverExtra, ATBiddingListener mBiddingListener) {
        // Creation and loadAd both run through ThreadUtils on the UI thread, whatever thread
        // called the entry point.
        ThreadUtils.runOnUIThreadByThreadPool(new Runnable() {
            @Override
            public void run() {
                // SDK init is requested on every load, before the ad object is created or reused.
                BeiZiATInitManager.getInstance().initSDK(mContext, appId);
                // The ad object and its listener are built once per adapter; the listener keeps
                // the mBiddingListener of this first call, and later loads reuse both.
                if (rewardedVideoAd == null) {
                    LogUtil.i("BeiZisAdapter", "appId : " + appId + " , unitid : " + unitid);
                    rewardedVideoAd = new RewardedVideoAd(mContext, unitid, new RewardedVideoAdListener() {
                        @Override
                        public void onRewardedVideoAdClosed() {
                            LogUtil.i("BeiZisAdapter", "rewardedVideoAd onAdClosed()");
                            if (mImpressionListener != null) {
                                mImpressionListener.onRewardedVideoAdClosed();
                            }
                        }

                        @Override
                        public void onRewardedVideoAdFailedToLoad(int i) {
                            LogUtil.i("BeiZisAdapter", "rewardedVideoAd onAdFailedToLoad() i : " + i);
                            // A non-null bidding listener means startBiddingRequest began this
                            // load; either way the int code i is sent as a string.
                            if (mBiddingListener != null) {
                                mBiddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail("" + i), null);
                            } else if (mLoadListener != null) {
                                mLoadListener.onAdLoadError("" + i, "");
                            }
                        }

                        @Override
                        public void onRewardedVideoAdLoaded() {
                            LogUtil.i("BeiZisAdapter", "rewardedVideoAd onAdLoaded() ");
                            // Marked loaded before reporting, so isAdReady is already true when
                            // the mediation side reacts.
                            isLoaded = true;

                            if (mBiddingListener != null) {

                                double price = rewardedVideoAd.getECPM();
                                LogUtil.i("BeiZisAdapter", "rewardedVideoAd ecpm : " + price);
                                // A negative eCPM is clamped, so a reported -1 becomes a bid of 0.
                                if (price < 0) {
                                    price = 0;
                                }
                                // Price is declared in RMB cents, the same currency
                                // getNoticePriceCurrency returns.
                                ATAdConst.CURRENCY currency = ATAdConst.CURRENCY.RMB_CENT;
                                // Each successful load gets a new random token as its bid payload.
                                String payLoad = UUID.randomUUID().toString();
                                mBiddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(price, payLoad, DalrilorRewardVideoAdapter.this, currency), null);
                            } else if (mLoadListener != null) {
                                mLoadListener.onAdCacheLoaded();
                            }
                        }

                        @Override
                        public void onRewardedVideoAdShown() {
                            LogUtil.i("BeiZisAdapter", "rewardedVideoAd onAdShown()");
                            if (mImpressionListener != null) {
                                mImpressionListener.onRewardedVideoAdPlayStart();
                            }
                        }

                        @Override
                        public void onRewardedVideoClick() {
                            // Clicks are only logged; nothing goes to mImpressionListener.
                            LogUtil.i("BeiZisAdapter", "rewardedVideoAd onAdClicked()");
                        }

                        @Override
                        public void onRewardedVideoComplete() {
                        }

                        // The reward reaches mImpressionListener here, not through the completion
                        // callback above.
                        @Override
                        public void onRewarded() {
                            if (mImpressionListener != null) {
                                mImpressionListener.onReward();
                            }
                        }
                    }, timeout, 0);

                }
                // Cleared before each load so a reused object reads as not ready until this load's
                // loaded callback fires.
                isLoaded = false;
                rewardedVideoAd.loadAd();
            }
        });
    }


    @Override
    public void destory() {
        try {
            if (null != rewardedVideoAd) {
                rewardedVideoAd.destroy();
            }
            rewardedVideoAd = null;
        } catch (Exception e) {
        }
    }

    @Override
    public boolean isAdReady() {
        // Readiness means an ad object exists and its latest load reported success.
        return rewardedVideoAd != null && isLoaded;
    }

    @Override
    public String getNetworkPlacementId() {
        return unitid;
    }

    @Override
    public boolean startBiddingRequest(Context mContext, Map<String, Object> netWorkMediaAdloadInfo, Map<String, Object> localMediaAdLoadInfo, ATBiddingListener mBiddingListener) {
        if (netWorkMediaAdloadInfo.containsKey("appid") && netWorkMediaAdloadInfo.containsKey("unitid")) {
            appId = (String) netWorkMediaAdloadInfo.get("appid");
            unitid = (String) netWorkMediaAdloadInfo.get("unitid");
            LogUtil.i("BeiZisAdapter", "startBiddingRequest appId : " + appId + " , unitid : " + unitid);

            // The bidding listener goes to startLoad, so this load's result comes back as a bid
            // result.
            startLoad(mContext, localMediaAdLoadInfo, mBiddingListener);
        } else if (mBiddingListener != null) {
            mBiddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail("appid or unitid is empty!"), null);
        } else if (mLoadListener != null) {
            mLoadListener.onAdLoadError("", "appid or unitid is empty!");
        }

        // Returns true even when the keys are missing; the bid then resolves as failed.
        return true;
    }

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> mExtras, Map<String, Object> stringObjectMap) {
        try {
            if (!mExtras.containsKey("appid")|| !mExtras.containsKey("unitid")){
                if (mLoadListener != null) {
                    mLoadListener.onAdLoadError("", "appid or unitid is empty!");
                }
                return;
            }
            appId = (String) mExtras.get("appid");
            unitid = (String) mExtras.get("unitid");
            LogUtil.i("BeiZisAdapter", "loadCustomNetworkAd appId : " + appId + " , unitid : " + unitid);
            // An optional timeout string overrides the default, e.g. "3000" sets 3000; a
            // non-numeric value throws, and the catch below reports it as a load error.
            if (mExtras.containsKey("timeout") && !TextUtils.isEmpty((String) mExtras.get("timeout"))) {
                timeout = Integer.parseInt((String) mExtras.get("timeout"));
            }
            startLoad(context, stringObjectMap, null);
        } catch (Exception e) {
            e.printStackTrace();
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("", e.getMessage());
            }
        }

    }

    @Override
    public void show(Activity activity) {
        if(null!=rewardedVideoAd){
            rewardedVideoAd.showAd(activity);
        }
    }

    @Override
    public String getNetworkSDKVersion() {
        return BeiZis.getSdkVersion();
    }

    @Override
    public void notifyBidWin(double v, double v1, Map<String, Object> map) {
        try {
            if (null == rewardedVideoAd) {
                return;
            }
            Map<String, Object> extra = new HashMap<>();
            extra.put("winPrice", String.valueOf(rewardedVideoAd.getECPM()));
            extra.put("highestLossPrice", String.valueOf(v1 > 0 ? (int) Math.round(v1) : 0));
            // The same fixed adnId string is sent with both win and loss notices.
            extra.put("adnId", "9999");
            rewardedVideoAd.sendWinNotificationWithInfo(extra);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void notifyBidLoss(String s, double v, Map<String, Object> map) {
        try {
            if (null == rewardedVideoAd) {
                return;
            }
            Map<String, Object> extra = new HashMap<>();
            extra.put("winPrice", String.valueOf(v > 0 ? (int) Math.round(v) : 0));
            extra.put("adnId", "9999");
            // The init manager maps the mediation loss code s to the reason sent to DalriLor.
            extra.put("lossReason",BeiZiATInitManager.getInstance().getLossReason(s));
            rewardedVideoAd.sendLossNotificationWithInfo(extra);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void notifyBidDisplay(boolean b, double v) {

    }

    @Override
    public boolean setUserDataConsent(Context context, boolean b, boolean b1) {
        return false;
    }

    @Override
    public ATAdConst.CURRENCY getNoticePriceCurrency() {
        return ATAdConst.CURRENCY.RMB_CENT;
    }

    @Override
    public String getNetworkName() {
        return "DalriLor";
    }
}
