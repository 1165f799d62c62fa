/*
 * Holds one process-wide, nullable Context in a companion field, and setContext must run before
 * getSdkContext reads it.
 */
package com.anythink.debug.util

import android.content.Context

internal class DebugCommonUtil {
    companion object {
        private var appContext: Context? = null

        fun setContext(context: Context?) {
            appContext = context
        }

        fun getContext(): Context? {
            return appContext
        }
    }
}
