package com.anythink.debug.bean

/**
 * Row kinds of a fold list, each drawn by its own FoldItemView.
 */
enum class FoldItemType {
    BASIC_INFO,
    INTEGRATE_STATUS,
    DEBUGGER_INFO,
    BASIC_INFO_SUB
}
