/*
 * Connects the Sigmob rewarded video SDK to the RewardCustomAdapter lifecycle. doLoadAD builds a
 * WindRewardAdRequest from the slot id, the setting's userId and an options map that extraInfoSig
 * makes from customData, then loads it with this adapter as listener. The SDK callbacks go to the
 * base handlers: cached on load, succeeded on preload, plus click, exposure at play start, and
 * failure. They also reach rewardSetting's close, video-complete and reward hooks. rewardVideoAd
 * exists only between doLoadAD and doDestroy, and show, readiness and eCPM all depend on it.
 */
package com.wj.mobads.manager.plat.sig

import android.app.Activity
import android.text.TextUtils

import com.sigmob.windad.WindAdError
import com.sigmob.windad.rewardVideo.WindRewardAdRequest
import com.sigmob.windad.rewardVideo.WindRewardInfo
import com.sigmob.windad.rewardVideo.WindRewardVideoAd
import com.sigmob.windad.rewardVideo.WindRewardVideoAdListener
import com.wj.mobads.manager.center.reward.RewardVideoSetting
import com.wj.mobads.manager.custom.RewardCustomAdapter
import com.wj.mobads.manager.model.AdError
import com.wj.mobads.manager.utils.WJLog

import java.lang.ref.SoftReference

class SigRewardVideoAdapter(
    activity: SoftReference<Activity>?,
    var setting: RewardVideoSetting?
) : RewardCustomAdapter(activity, setting), WindRewardVideoAdListener {
    /**
     * Created in doLoadAD and cleared in doDestroy. While it is null, show is skipped, readiness
     * is false and eCPM is -1.
     */
    private var rewardVideoAd: WindRewardVideoAd? = null
    /**
     * The bidding outcome callbacks are left empty here.
     */
    override fun biddingSuccess(bidEcpm: Long, lossBidEcpm: Long) {

    }

    override fun biddingFailed(sdkTag: String, price: Int, reason: Int, adnId: String) {

    }

    override fun thirdPlatformBiddingResult(win: Boolean) {

    }

    override fun doDestroy() {
        // Destroys the SDK object before dropping the reference.
        rewardVideoAd?.destroy()
        rewardVideoAd = null
    }

    override fun doLoadAD() {
        // SigUtil.initSig runs with this adapter on each load, before the request is built.
        SigUtil.initSig(this)
        // A null customData is turned into an empty string before it is passed to extraInfoSig.
        val data = if (setting?.customData == null) "" else setting?.customData
        val call: HashMap<String, Any> = extraInfoSig(data)

        val request = WindRewardAdRequest(
            sdkSupplier.adspotId,
            if (TextUtils.isEmpty(setting?.userId)) "" else setting?.userId, call
        )
        rewardVideoAd = WindRewardVideoAd(request)
        // The listener is registered before loadAd so the load callbacks reach this adapter.
        rewardVideoAd!!.setWindRewardVideoAdListener(this)
        rewardVideoAd!!.loadAd()
    }

    override fun doShowAD() {
        // Any exception from the readiness check or from show is caught and printed, so it does
        // not reach the caller. A not-ready ad still reports failure code 9903.
        try {
            rewardVideoAd?.let {
                if (it.isReady) {
                    it.show(null)
                } else {
                    handleFailed(AdError.parseErr("9903", "Reward not ready"))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * -1 unless the ad exists and sdkSupplier.bidding equals 2. Then a non-empty ecpm string such
     * as "200" becomes 200.
     */
    override fun getECPM(): Int {
        var eCPM = -1
        if (rewardVideoAd == null || sdkSupplier.bidding != 2) {
            return eCPM
        }
        if (!TextUtils.isEmpty(rewardVideoAd!!.ecpm)) {
            eCPM = rewardVideoAd!!.ecpm.toInt()
        }
        return eCPM
    }

    override fun isAdReady(): Boolean {
        return rewardVideoAd?.isReady ?: false
    }

    override fun onRewardAdClicked(placementId: String?) {
        WJLog.high("${TAG}onRewardAdClicked")
        handleClick()
    }

    /**
     * Closing is reported through rewardSetting with this supplier.
     */
    override fun onRewardAdClosed(placementId: String?) {
        WJLog.high("${TAG}onRewardAdClosed ")
        rewardSetting?.adapterDidClosed(sdkSupplier)
    }

    override fun onRewardAdLoadError(error: WindAdError?, placementId: String?) {
        WJLog.e("${TAG}onRewardAdLoadError")
        handleFailed(error!!.errorCode, error.message)
    }

    /**
     * A finished load marks the ad as cached. Success is signalled separately from
     * onRewardAdPreLoadSuccess.
     */
    override fun onRewardAdLoadSuccess(placementId: String?) {
        WJLog.high("${TAG}onRewardAdLoadSuccess")
        handleCached()
    }

    /**
     * The end of playback is reported as video completion, separately from the reward grant in
     * onRewardAdRewarded.
     */
    override fun onRewardAdPlayEnd(placementId: String?) {
        WJLog.high("${TAG}onRewardAdPlayEnd")
        rewardSetting?.adapterVideoComplete(sdkSupplier)
    }

    /**
     * Play errors are only logged; no failure is reported upward.
     */
    override fun onRewardAdPlayError(error: WindAdError?, placementId: String?) {
        WJLog.e("${TAG}onRewardAdPlayError")
    }

    /**
     * The start of playback counts as the exposure.
     */
    override fun onRewardAdPlayStart(placementId: String?) {
        WJLog.high("${TAG}onRewardAdPlayStart")
        handleExposure()
    }

    /**
     * Preload failure is logged with its placement id and not reported further.
     */
    override fun onRewardAdPreLoadFail(placementId: String?) {
        WJLog.e("${TAG}onRewardAdPreLoadFail $placementId")
    }

    override fun onRewardAdPreLoadSuccess(placementId: String?) {
        WJLog.high("${TAG}onRewardAdPreLoadSuccess")
        handleSucceed()
    }

    /**
     * rewardInfo is not read, so every rewarded callback leads to adapterAdReward. Anything thrown
     * while logging or rewarding is caught and printed, so it does not escape into the SDK's
     * callback.
     */
    override fun onRewardAdRewarded(rewardInfo: WindRewardInfo?, placementId: String?) {
        try {
            WJLog.high("${TAG}onRewardAdRewarded")
            rewardSetting?.adapterAdReward(sdkSupplier)
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }


}
