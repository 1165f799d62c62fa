package com.yj.zbsdk.module.zb

import com.yj.zbsdk.SDKManager

/**
 * Opens the "my collect" screen when the task home fragment reports a click.
 */
class OpenCollectCallback : ZB_TaskHomeFragment.OnCollectClickListener {
    /**
     * The type argument is ignored; every click opens the same screen.
     */
    override fun openCollect(type: Int) {
        SDKManager.get().openZB_MyCollectActivity()
    }
}
