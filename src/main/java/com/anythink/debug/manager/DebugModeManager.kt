package com.anythink.debug.manager

import android.content.Context
import com.anythink.core.api.ATDebuggerConfig
import com.anythink.core.debugger.DebuggerManager
import com.anythink.core.debugger.api.DebuggerSdkInfo
import com.anythink.debug.util.DebugSpUtil
import com.anythink.debug.util.getSdkContext

/**
 * Debug mode (the SDK runs with the debugger config) and the debugger switch, both kept in the
 * debugger's preferences.
 */
object DebugModeManager {
    private const val KEY_DEBUG_MODE = "debug_mode"
    private const val KEY_DEBUGGER_ENABLED = "debugger_enabled"

    /**
     * A debug mode left open is handed to the SDK again.
     */
    fun initDebugMode() {
        if (isDebugModeOpen()) {
            setSdkConfig(getSdkContext(), ATDebuggerConfig())
        }
    }

    fun isDebugModeOpen(): Boolean = DebugSpUtil.getValue(KEY_DEBUG_MODE, false)

    fun setDebugMode(open: Boolean) {
        DebugSpUtil.setValue(KEY_DEBUG_MODE, open)
    }

    fun isDebuggerEnabled(): Boolean = DebugSpUtil.getValue(KEY_DEBUGGER_ENABLED, false)

    fun setDebuggerEnabled(enabled: Boolean) {
        DebugSpUtil.setValue(KEY_DEBUGGER_ENABLED, enabled)
    }

    fun requestSdkInfo(callback: (DebuggerSdkInfo?) -> Unit) {
        callback(DebuggerManager.getSdkInfo())
    }

    fun setSdkConfig(context: Context, config: ATDebuggerConfig) {
        DebuggerManager.setDebuggerConfig(context, config)
    }

    fun getDebuggerKey(): String = DebuggerManager.getDebuggerKey(getSdkContext())
}
