/*
 * Connects the Sigmob WindNewInterstitialAd SDK to the FullScreenCustomAdapter lifecycle for
 * full-screen video slots. doLoadAD builds a new ad object from sdkSupplier.adspotId and registers
 * this adapter as its listener, so SDK events arrive in the on* callbacks below. Those callbacks
 * pass events to the base handlers (handleCached, handleSucceed, handleClick, handleExposure,
 * handleFailed) or to mFullSetting. doShowAD, isAdReady and getECPM all read windInterstitialAd,
 * so they only give real results after doLoadAD. doDestroy releases the object and clears the
 * field, after which these calls fall back to their empty results.
 */
package com.wj.mobads.manager.plat.sig

import android.app.Activity
import android.text.TextUtils

import com.sigmob.windad.WindAdError
import com.sigmob.windad.newInterstitial.WindNewInterstitialAd
import com.sigmob.windad.newInterstitial.WindNewInterstitialAdListener
import com.sigmob.windad.newInterstitial.WindNewInterstitialAdRequest
import com.wj.mobads.manager.center.full.FullScreenVideoSetting
import com.wj.mobads.manager.custom.FullScreenCustomAdapter
import com.wj.mobads.manager.model.AdError
import com.wj.mobads.manager.utils.WJLog

import java.lang.ref.SoftReference

class SigFullScreenVideoAdapter(
    activity: SoftReference<Activity>?,
    private val setting: FullScreenVideoSetting?
) : FullScreenCustomAdapter(activity, setting), WindNewInterstitialAdListener {
    /**
     * Holds the SDK ad object from doLoadAD until doDestroy. While it is null, doShowAD does
     * nothing, isAdReady returns false and getECPM returns -1.
     */
    private var windInterstitialAd: WindNewInterstitialAd? = null
    /**
     * The three bidding outcome callbacks from the base adapter are accepted here with empty
     * bodies.
     */
    override fun biddingSuccess(bidEcpm: Long, lossBidEcpm: Long) {

    }

    override fun biddingFailed(sdkTag: String, price: Int, reason: Int, adnId: String) {

    }

    override fun thirdPlatformBiddingResult(win: Boolean) {

    }

    /**
     * The SDK object is destroyed first, then the reference is dropped, so later readiness and
     * price queries see null.
     */
    override fun doDestroy() {
        windInterstitialAd?.destroy()
        windInterstitialAd = null
    }

    override fun doLoadAD() {
        // SigUtil.initSig runs with this adapter on every load, before the SDK object is created.
        SigUtil.initSig(this)
        val windNewInterstitialAdRequest =
            WindNewInterstitialAdRequest(sdkSupplier.adspotId, null, null)
        windInterstitialAd =
            WindNewInterstitialAd(windNewInterstitialAdRequest)
        // The listener is attached before loadAd, so the load callbacks reach this adapter.
        windInterstitialAd!!.setWindNewInterstitialAdListener(this)
        windInterstitialAd!!.loadAd()
    }

    override fun doShowAD() {
        windInterstitialAd?.let {
            // A loaded but not ready ad reports failure code 9903 instead of showing. A null ad
            // object produces no call and no failure at all.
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
     * Returns -1 unless an ad object exists and sdkSupplier.bidding equals 2. In that case the
     * SDK's ecpm string is parsed: "150" gives 150, and an empty or null string leaves -1.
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
     * Closing goes to the full-screen setting with this supplier, not to a base handle method.
     */
    override fun onInterstitialAdClosed(placementId: String?) {
        WJLog.high("${TAG}onInterstitialAdClosed ")
        mFullSetting?.adapterClose(sdkSupplier)
    }

    /**
     * Passes the SDK's error code and message to the base failure handling.
     */
    override fun onInterstitialAdLoadError(error: WindAdError?, placementId: String?) {
        WJLog.e("${TAG}onInterstitialAdLoadError")
        handleFailed(error!!.errorCode, error.message)
    }

    /**
     * A finished load marks the ad as cached. Success itself is reported from
     * onInterstitialAdPreLoadSuccess.
     */
    override fun onInterstitialAdLoadSuccess(placementId: String?) {
        WJLog.high("${TAG}onInterstitialAdLoadSuccess")
        handleCached()
    }

    /**
     * Preload failure is only logged; failures are reported upward through
     * onInterstitialAdLoadError.
     */
    override fun onInterstitialAdPreLoadFail(placementId: String?) {
        WJLog.e("${TAG}onInterstitialAdPreLoadFail")
    }

    override fun onInterstitialAdPreLoadSuccess(placementId: String?) {
        WJLog.high("${TAG}onInterstitialAdPreLoadSuccess")
        handleSucceed()
    }

    /**
     * The ad appearing on screen is counted as the exposure.
     */
    override fun onInterstitialAdShow(placementId: String?) {
        WJLog.high("${TAG}onInterstitialAdPlayStart")
        handleExposure()
    }

    /**
     * Show errors are only logged, so nothing is reported upward once show has been called.
     */
    override fun onInterstitialAdShowError(error: WindAdError?, placementId: String?) {
        WJLog.e("${TAG}onInterstitialAdPlayError")
    }

}
