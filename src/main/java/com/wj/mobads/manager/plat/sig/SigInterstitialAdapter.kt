/*
 * Connects the Sigmob WindNewInterstitialAd SDK to the InterstitialCustomAdapter lifecycle for
 * interstitial slots. doLoadAD creates a new SDK object for sdkSupplier.adspotId with this adapter
 * as its listener. The SDK callbacks then go to the base handlers, or to setting.adapterDidClosed
 * when the ad closes. Show, readiness and eCPM queries all go through windInterstitialAd, which
 * exists only between doLoadAD and doDestroy. Success is reported when the load finishes; the
 * preload callbacks only log.
 */
package com.wj.mobads.manager.plat.sig

import android.app.Activity
import android.text.TextUtils

import com.sigmob.windad.WindAdError
import com.sigmob.windad.newInterstitial.WindNewInterstitialAd
import com.sigmob.windad.newInterstitial.WindNewInterstitialAdListener
import com.sigmob.windad.newInterstitial.WindNewInterstitialAdRequest
import com.wj.mobads.manager.center.inter.InterstitialSetting
import com.wj.mobads.manager.custom.InterstitialCustomAdapter
import com.wj.mobads.manager.model.AdError
import com.wj.mobads.manager.utils.WJLog

import java.lang.ref.SoftReference

class SigInterstitialAdapter(
    activity: SoftReference<Activity>?,
    private val setting: InterstitialSetting?
) : InterstitialCustomAdapter(activity, setting), WindNewInterstitialAdListener {
    /**
     * Set by doLoadAD and cleared by doDestroy. While it is null, show does nothing, readiness is
     * false and eCPM is -1.
     */
    private var windInterstitialAd: WindNewInterstitialAd? = null
    /**
     * The bidding outcome callbacks have empty bodies in this adapter.
     */
    override fun biddingSuccess(bidEcpm: Long, lossBidEcpm: Long) {

    }

    override fun biddingFailed(sdkTag: String, price: Int, reason: Int, adnId: String) {

    }

    override fun thirdPlatformBiddingResult(win: Boolean) {

    }

    /**
     * Destroys the SDK object, then clears the field so later queries fall back to their null
     * results.
     */
    override fun doDestroy() {
        windInterstitialAd?.destroy()
        windInterstitialAd = null
    }

    override fun doLoadAD() {
        // SigUtil.initSig is called with this adapter on every load, before the request is built.
        SigUtil.initSig(this)
        val windNewInterstitialAdRequest =
            WindNewInterstitialAdRequest(sdkSupplier.adspotId, null, null)
        windInterstitialAd =
            WindNewInterstitialAd(windNewInterstitialAdRequest)
        // The listener must be in place before loadAd so the load result reaches this adapter.
        windInterstitialAd!!.setWindNewInterstitialAdListener(this)
        windInterstitialAd!!.loadAd()
    }

    override fun doShowAD() {
        windInterstitialAd?.let {
            // When the ad is not ready, failure code 9903 is reported instead. A null ad object
            // leads to no call at all.
            if (it.isReady) {
                it.show(null)
            } else {
                handleFailed(
                    AdError.parseErr(
                        "9903",
                        "FullScreenVideo not ready"
                    )
                )
            }
        }
    }

    /**
     * Gives -1 unless the ad exists and sdkSupplier.bidding equals 2. Then a non-empty SDK ecpm
     * such as "80" is parsed to 80, while an empty one keeps -1.
     */
    override fun getECPM(): Int {
        var eCPM = -1
        if (windInterstitialAd == null || sdkSupplier.bidding != 2) {
            return eCPM
        }
        if (!TextUtils.isEmpty(windInterstitialAd!!.ecpm)) {
            eCPM = windInterstitialAd!!.ecpm.toInt()
        }
        return eCPM
    }

    override fun isAdReady(): Boolean {
        return windInterstitialAd?.isReady ?: false
    }

    override fun onInterstitialAdClicked(placementId: String?) {
        WJLog.high("${TAG}onInterstitialAdClicked")
        handleClick()
    }

    /**
     * Closing is reported to the InterstitialSetting passed to the constructor.
     */
    override fun onInterstitialAdClosed(placementId: String?) {
        WJLog.high("${TAG}onInterstitialAdClosed ")
        setting?.adapterDidClosed(sdkSupplier)
    }

    /**
     * The SDK error code and message are handed to the base failure path.
     */
    override fun onInterstitialAdLoadError(error: WindAdError?, placementId: String?) {
        WJLog.e("${TAG}onInterstitialAdLoadError")
        handleFailed(error!!.errorCode, error.message)
    }

    /**
     * A finished load reports success directly; no cached step is signalled in this adapter.
     */
    override fun onInterstitialAdLoadSuccess(placementId: String?) {
        WJLog.high("${TAG}onInterstitialAdLoadSuccess")
        handleSucceed()
    }

    /**
     * Preload failure is only logged; load errors arrive through onInterstitialAdLoadError.
     */
    override fun onInterstitialAdPreLoadFail(placementId: String?) {
        WJLog.e("${TAG}onInterstitialAdPreLoadFail")
    }

    /**
     * Preload success is only logged here.
     */
    override fun onInterstitialAdPreLoadSuccess(placementId: String?) {
        WJLog.high("${TAG}onInterstitialAdPreLoadSuccess")
    }

    /**
     * The show callback is treated as the exposure event.
     */
    override fun onInterstitialAdShow(placementId: String?) {
        WJLog.high("${TAG}onInterstitialAdPlayStart")
        handleExposure()
    }

    /**
     * Show errors are logged without reporting a failure upward.
     */
    override fun onInterstitialAdShowError(error: WindAdError?, placementId: String?) {
        WJLog.e("${TAG}onInterstitialAdPlayError")
    }

}
