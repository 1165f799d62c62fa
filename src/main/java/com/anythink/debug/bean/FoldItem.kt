package com.anythink.debug.bean

/**
 * One row of a fold list. The network fields are set only on integrate status rows.
 */
data class FoldItem(
    val title: String,
    val content: String,
    val type: FoldItemType = FoldItemType.BASIC_INFO,
    var checked: Boolean = false,
    var networkStatus: MediatedInfo.NetworkStatus? = null,
    var debuggerInfo: MediatedInfo.NetworkDebuggerInfo? = null
)
