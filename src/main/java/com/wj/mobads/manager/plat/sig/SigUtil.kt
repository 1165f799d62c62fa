package com.wj.mobads.manager.plat.sig

import com.sigmob.windad.WindAdOptions
import com.sigmob.windad.WindAds
import com.wj.mobads.manager.custom.BaseCustomAdapter

/**
 * Starts the Sigmob SDK with the supplier's media id and key and the adapter's activity.
 */
object SigUtil {
    fun initSig(adapter: BaseCustomAdapter) {
        WindAds.sharedAds().startWithOptions(
            adapter.activity,
            WindAdOptions(adapter.sdkSupplier.mediaid, adapter.sdkSupplier.mediakey)
        )
    }
}
