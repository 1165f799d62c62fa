/*
 * Displays a debugger integration entry as an icon and a name, both taken from the item's
 * debuggerInfo. When debuggerInfo is null, initData only records the item.
 */
package com.anythink.debug.view

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.anythink.debug.R
import com.anythink.debug.bean.FoldItem

class DebuggerInfoFoldItemView(context: Context) : FoldItemView(context) {

    private var iconView: ImageView? = null
    private var nameView: TextView? = null

    init {
        iconView = findViewById(R.id.anythink_debug_ad_format_icon)
        nameView = findViewById(R.id.anythink_debug_ad_format_name)
    }

    override fun getLayoutId(): Int {
        return R.layout.anythink_debug_item_debugger_info
    }

    override fun initData(foldItem: FoldItem) {
        this.foldItemData = foldItem
        val debuggerIntegrationInfo = foldItem.debuggerInfo
        debuggerIntegrationInfo?.run {
            // 0 is never a valid resource ID, so in that case the layout's own icon is left in
            // place.
            if (this.iconResId != 0) {
                iconView?.setImageResource(this.iconResId)
            }

            nameView?.text = this.name
        }
    }
}
