/*
 * Holds the debugger's version name and a UI tag as compile-time constants.
 */
package com.anythink.debug

class DebuggerConst {

    companion object {
        const val VERSION_NAME: String = "1.0.3"
        const val UI_TAG = "anythink_debugger_ui"
    }

}
