package com.anythink.debug.manager

import com.anythink.core.debugger.DebuggerManager
import com.anythink.core.debugger.api.ISdkInfoGetter

/**
 * Hands the SDK's debugger info to whoever registers for it.
 */
object DebugSdkBridge {

    fun registerSdkInfoGetter(sdkInfoGetter: ISdkInfoGetter) {
        sdkInfoGetter.onSdkInfoCallback(DebuggerManager.getSdkInfo())
    }
}
