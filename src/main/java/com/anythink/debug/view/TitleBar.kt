/*
 * A horizontal bar of three text views. The back label calls onBackPressed on the hosting
 * activity, the title takes the free width, and the share action stays hidden until
 * setActionVisible(true), with its tap set by setOnActionClickListener.
 */
package com.anythink.debug.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.anythink.debug.R
import com.anythink.debug.util.dpIntToPx

/**
 * Back button, page title and an action on the right.
 */
class TitleBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val titleView = TextView(context)
    private val actionView = TextView(context)

    init {
        orientation = HORIZONTAL
        // 12 dp, turned into pixels, is applied on every side of all three views.
        val padding = 12.dpIntToPx()
        val backView = TextView(context)
        backView.setText(R.string.anythink_debug_back)
        // Only works when the context is an Activity; for any other context the tap does nothing.
        backView.setOnClickListener { (context as? Activity)?.onBackPressed() }
        actionView.setText(R.string.anythink_debug_share)
        actionView.visibility = View.GONE
        for (view in listOf(backView, titleView, actionView)) {
            view.setPadding(padding, padding, padding, padding)
        }
        addView(backView)
        // Zero width with weight 1 lets the title fill the space between back and action, keeping
        // the action at the right end.
        addView(titleView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(actionView)
    }

    fun setTitle(title: String) {
        titleView.text = title
    }

    fun setOnActionClickListener(listener: View.OnClickListener) {
        actionView.setOnClickListener(listener)
    }

    fun setActionVisible(visible: Boolean) {
        actionView.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
