/*
 * Passes log text to one weakly held callback, so the caller must keep a strong reference or
 * messages are silently dropped.
 */
package com.anythink.debug.util

import java.lang.ref.WeakReference

object DebugPrintLogUIHelper {
    private var callbackRef: WeakReference<((String) -> Unit)>? = null
    fun setCallback(callback: ((String) -> Unit)) {
        callbackRef = WeakReference(callback)
    }

    fun notifyLog(msg: String) {
        callbackRef?.get()?.invoke(msg)
    }
}
