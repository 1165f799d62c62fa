/*
 * A thin horizontal line placed between fold list rows. It fills the parent's width, and its
 * height defaults to 1dp converted to pixels.
 */
package com.anythink.debug.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.anythink.debug.R
import com.anythink.debug.util.dpToPx

class FoldDividerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    dividerHeight: Int = 1f.dpToPx()
) : View(context, attrs, defStyle) {
    init {
        setBackgroundColor(context.resources.getColor(R.color.anythink_debug_369E9E9E))
        // The params are set here so that a caller using addView without params, as FoldListView
        // does, gets this size.
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            dividerHeight
        )
    }
}
