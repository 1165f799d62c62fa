package com.anythink.debug.bean

/**
 * A titled fold block and its rows.
 */
data class FoldListData(
    val title: String,
    val itemList: List<FoldItem>,
    val showArrow: Boolean = true
)
