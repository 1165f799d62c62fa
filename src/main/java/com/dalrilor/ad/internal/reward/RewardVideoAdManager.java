package com.dalrilor.ad.internal.reward;

import com.dalrilor.ad.internal.AdClickListener;
import com.dalrilor.ad.internal.RewardAdCallback;
import com.dalrilor.ad.internal.network.ServerResponse;
import com.dalrilor.fusion.model.AdSpacesBean;

/**
 * 当前展示中的激励视频广告，供激励视频页面读取
 */
public class RewardVideoAdManager {
    public static RewardVideoAdManager instance;

    public ServerResponse serverResponse;
    private final AdSpacesBean.BuyerBean buyerBean;
    private final boolean adFlag;
    private final String cachedVideoPath;
    private final RewardAdCallback rewardAdCallback;
    private final AdClickListener adClickListener;

    public RewardVideoAdManager(ServerResponse serverResponse, AdSpacesBean.BuyerBean buyerBean, boolean adFlag,
                                String cachedVideoPath, RewardAdCallback rewardAdCallback, AdClickListener adClickListener) {
        this.serverResponse = serverResponse;
        this.buyerBean = buyerBean;
        this.adFlag = adFlag;
        this.cachedVideoPath = cachedVideoPath;
        this.rewardAdCallback = rewardAdCallback;
        this.adClickListener = adClickListener;
    }

    public AdSpacesBean.BuyerBean getBuyerBean() {
        return buyerBean;
    }

    public boolean getAdFlag() {
        return adFlag;
    }

    public boolean isVideoCacheSuccess() {
        return cachedVideoPath != null;
    }

    public String getCachedVideoPath() {
        return cachedVideoPath;
    }

    public RewardAdCallback getRewardAdCallback() {
        return rewardAdCallback;
    }

    public AdClickListener getAdClickListener() {
        return adClickListener;
    }

    public void release() {
        if (instance == this) {
            instance = null;
        }
    }
}
