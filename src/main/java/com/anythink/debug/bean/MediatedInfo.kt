package com.anythink.debug.bean

class MediatedInfo {
    /**
     * A mediated network as the SDK reports it.
     */
    data class NetworkStatus(val name: String?)

    /**
     * One ad format of a network in its debugger page.
     */
    data class NetworkDebuggerInfo(val title: String?, val iconResId: Int, val name: CharSequence?)
}
