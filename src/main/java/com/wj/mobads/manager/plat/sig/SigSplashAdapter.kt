/*
 * Connects the Sigmob splash SDK to the SplashCustomAdapter lifecycle. doLoadAD first builds a
 * WindSplashAD through initSplash, passing this adapter as the listener to the constructor, and
 * then loads it. doShowAD later shows the ad inside adContainer. Callbacks report success, click,
 * exposure and failures to the base handlers, and report close and skip to mSplashSetting as
 * time-over and skip events.
 */
package com.wj.mobads.manager.plat.sig

import android.app.Activity
import android.text.TextUtils

import com.sigmob.windad.Splash.WindSplashAD
import com.sigmob.windad.Splash.WindSplashADListener
import com.sigmob.windad.Splash.WindSplashAdRequest
import com.sigmob.windad.WindAdError
import com.wj.mobads.manager.center.splash.SplashSetting
import com.wj.mobads.manager.custom.SplashCustomAdapter
import com.wj.mobads.manager.utils.WJLog

import java.lang.ref.SoftReference

class SigSplashAdapter(
    softReference: SoftReference<Activity>?,
    setting: SplashSetting?
) : SplashCustomAdapter(softReference, setting), WindSplashADListener {
    /**
     * Built by initSplash and cleared by doDestroy. While it is null, show is skipped, readiness
     * is false and eCPM is -1.
     */
    private var splashAd: WindSplashAD? = null
    /**
     * Must run before splashAd is dereferenced in doLoadAD. Each call replaces any earlier ad
     * object with a new one.
     */
    private fun initSplash() {
        SigUtil.initSig(this)
        val request = WindSplashAdRequest(sdkSupplier.adspotId, null, null)
        request.setDisableAutoHideAd(false)
        // The listener is given to the constructor, so no separate setter call is needed before
        // loadAd.
        splashAd = WindSplashAD(request, this)
    }

    override fun doDestroy() {
        splashAd?.destroy()
        splashAd = null
    }

    override fun doLoadAD() {
        initSplash()
        splashAd!!.loadAd()
    }

    /**
     * A splash that is not ready is skipped without reporting a failure, unlike the other Sig
     * adapters' show methods.
     */
    override fun doShowAD() {
        splashAd?.let {
            if (it.isReady) {
                it.show(adContainer)
            }
        }
    }

    /**
     * Returns -1 unless splashAd exists and sdkSupplier.bidding equals 2. Then an ecpm of "120"
     * yields 120, and an empty string keeps -1.
     */
    override fun getECPM(): Int {
        var eCPM = -1
        if (splashAd == null || sdkSupplier.bidding != 2) {
            return eCPM
        }
        if (!TextUtils.isEmpty(splashAd!!.ecpm)) {
            eCPM = splashAd!!.ecpm.toInt()
        }
        return eCPM
    }

    override fun isAdReady(): Boolean {
        return splashAd?.isReady ?: false
    }

    override fun onSplashAdClick(placementId: String?) {
        WJLog.high("${TAG}onSplashAdClick ")
        handleClick()
    }

    /**
     * Closing is reported to mSplashSetting as the splash time running out.
     */
    override fun onSplashAdClose(placementId: String?) {
        WJLog.high("${TAG}onSplashAdClose")
        mSplashSetting?.adapterDidTimeOver(sdkSupplier)
    }

    override fun onSplashAdLoadFail(error: WindAdError?, placementId: String?) {
        WJLog.high("${TAG}onSplashAdLoadFail reason:" + (error?.message))
        // The SDK error code and message are sent to the base failure handling.
        handleFailed(error!!.errorCode, error.message)
    }

    /**
     * The bidding outcome callbacks have empty bodies.
     */
    override fun thirdPlatformBiddingResult(win: Boolean) {}
    override fun biddingSuccess(bidEcpm: Long, lossBidEcpm: Long) {}
    override fun biddingFailed(sdkTag: String, price: Int, reason: Int, adnId: String) {}
    /**
     * A finished load reports success directly; no cached step is used for splash.
     */
    override fun onSplashAdLoadSuccess(placementId: String?) {
        WJLog.high("${TAG}onSplashAdLoadSuccess ")
        handleSucceed()
    }

    override fun onSplashAdShow(placementId: String?) {
        handleExposure()
    }

    /**
     * Unlike the interstitial adapters, a show error is also reported as a failure.
     */
    override fun onSplashAdShowError(error: WindAdError?, placementId: String?) {
        WJLog.high("${TAG}onSplashAdShowError reason:" + (error?.message))
        handleFailed(error!!.errorCode, error.message)
    }

    /**
     * A user skip is reported to mSplashSetting, separately from the close event.
     */
    override fun onSplashAdSkip(placementId: String?) {
        WJLog.high("${TAG}onSplashAdSkip")
        mSplashSetting?.adapterDidSkip(sdkSupplier)
    }

}
