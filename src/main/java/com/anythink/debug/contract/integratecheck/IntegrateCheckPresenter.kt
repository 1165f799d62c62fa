/*
 * Drives the integration-check screen by turning debugger requests into either an error, a "ready"
 * or item-debugger screen, or a plain state update on the view. Both enabling paths first fetch
 * SDK info asynchronously through DebugModeManager, then pass it to checkDebuggerInfo. That method
 * runs its callback only when the privacy and key checks pass. The callback then chooses between
 * marking the debugger on and applying a fresh SDK debug config. The model and manager are created
 * lazily on first use.
 */
package com.anythink.debug.contract.integratecheck

import com.anythink.core.api.ATDebuggerConfig
import com.anythink.core.debugger.api.DebuggerSdkInfo
import com.anythink.debug.R
import com.anythink.debug.bean.FoldItem
import com.anythink.debug.manager.DebugModeManager
import com.anythink.debug.util.getSdkContext as getSdkContext2
import com.anythink.debug.util.getSdkString
import com.anythink.debug.util.isCnSdk

class IntegrateCheckPresenter(val view: IntegrateCheckContract.View) :
    IntegrateCheckContract.Presenter {

    private val model by lazy {
        IntegrateCheckModel()
    }

    private val debugModeManager by lazy {
        DebugModeManager
    }

    /**
     * When debuggerMode is false, only the view state is cleared and nothing is requested from the
     * SDK.
     */
    override fun enableDebugger(debuggerMode: Boolean) {
        if (!debuggerMode) {
            view.setDebuggerState(false)
            return
        }
        debugModeManager.requestSdkInfo {
            checkDebuggerInfo(it) {
                // The inner lambda takes no parameter, so `it` is the requestSdkInfo result. Null
                // info counts as neither pre-init nor loaded, so it leads to the ready prompt and
                // the debug config being applied.
                if (it?.isHavePreInitNetwork() == true || it?.isHaveLoadAd() == true) {
                    view.setDebuggerState(true)
                } else {
                    view.showDebuggerReady(true)
                    setSdkDebugConfig(true)
                }
            }
        }

    }

    override fun closeDebugger() {
        debugModeManager.setDebuggerEnabled(false)
    }

    override fun isDebuggerEnabled(): Boolean = debugModeManager.isDebuggerEnabled()

    override fun loadFoldData() {
        model.fetchFoldList {
            view.showFoldList(it)
        }
    }

    /**
     * The meaning of debuggerMode is reversed here compared with enableDebugger. When it is true
     * the item opens directly, and when it is false the same SDK check path runs before the item
     * is shown.
     */
    override fun openItemDebugger(item: FoldItem, debuggerMode: Boolean) {
        if (!debuggerMode) {
            debugModeManager.requestSdkInfo {
                checkDebuggerInfo(it) {
                    if (it?.isHavePreInitNetwork() == true || it?.isHaveLoadAd() == true) {
                        view.setDebuggerState(true)
                    } else {
                        view.showItemDebugger(item)
                        setSdkDebugConfig(true)
                    }
                }
            }
        } else {
            view.showItemDebugger(item)
        }

    }

    /**
     * When true, debug mode is switched on and a default ATDebuggerConfig is pushed before
     * enabling. When false, only the enabled flag is set.
     */
    override fun setSdkDebugConfig(isSetSdkDebugConfig: Boolean) {
        if (isSetSdkDebugConfig) {
            debugModeManager.setDebugMode(true)
            debugModeManager.setSdkConfig(getSdkContext2(), ATDebuggerConfig())
        }

        debugModeManager.setDebuggerEnabled(true)
    }

    /**
     * 三项检查
     *
     * 1. 没有设置 deniedUploadDeviceInfo
     * 2. 是否关闭了AndroidId和GAID的上传开关
     * 3. 是否设置过 key
     */
    private fun checkDebuggerInfo(debuggerSdkInfo: DebuggerSdkInfo?, callback: () -> Unit) {
        // The key depends on the SDK flavour: the Android ID key for the CN SDK and the GAID key
        // otherwise. It is used both for matching and in the error text.
        val openDebugSceneDeniedDataKey = if (isCnSdk()) {
            getSdkString(R.string.anythink_debug_android_id_key)
        } else {
            getSdkString(R.string.anythink_debug_gaid_key)
        }

        // If the denied list is non-empty, the check fails only when it contains the key, and the
        // debugger key is not consulted. If the info or its list is null or empty, the check
        // passes only when a debugger key has been set. On failure the callback never runs.
        if (!debuggerSdkInfo?.deniedUploadDeviceInfo.isNullOrEmpty()) {
            val deniedUploadDeviceInfo = debuggerSdkInfo!!.deniedUploadDeviceInfo!!
            if (deniedUploadDeviceInfo.contains(openDebugSceneDeniedDataKey)) {
                view.showError(
                    getSdkString(
                        R.string.anythink_debug_open_debugger_mode_failed,
                        openDebugSceneDeniedDataKey,
                        openDebugSceneDeniedDataKey
                    )
                )
            } else {
                callback()
            }
        } else {
            if (debugModeManager.getDebuggerKey().isEmpty()) {
                view.showError(
                    getSdkString(
                        R.string.anythink_debug_open_debugger_mode_failed_2,
                        openDebugSceneDeniedDataKey
                    )
                )
            } else {
                callback()
            }
        }
    }
}
