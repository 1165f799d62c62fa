/*
 * The header of a fold section, with title text and an arrow icon. Its setOnClickListener wraps
 * the given listener so that each tap first animates the arrow and then calls the listener. The
 * arrow's direction comes from its current rotation, not from isUnfolded.
 */
package com.anythink.debug.view

import android.animation.ObjectAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.anythink.debug.R

/**
 * 折叠块标题
 */
class FoldTitleView(context: Context) : FrameLayout(context) {

    private var titleText: TextView? = null
    private var arrowView: ImageView? = null
    var isUnfolded: Boolean = true

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.anythink_debug_item_fold_title, this, true)
        titleText = this.findViewById(R.id.anythink_debug_tv_item_fold_title)
        arrowView = this.findViewById(R.id.anythink_debug_iv_arrow)
    }

    /**
     * Rotates from 0 to -90 degrees over 500 ms. Because the start value is explicit, an arrow at
     * any other angle jumps to 0 first.
     */
    private fun collapseArrow(arrowView: View?) {
        if (arrowView == null) {
            return
        }
        ObjectAnimator.ofFloat(arrowView, "rotation", 0f, -90f).run {
            duration = 500
            start()
        }
    }

    private fun expandArrow(arrowView: View?) {
        if (arrowView == null) {
            return
        }
        ObjectAnimator.ofFloat(arrowView, "rotation", -90f, 0f).run {
            duration = 500
            start()
        }
    }

    /**
     * 设置是否展示箭头
     */
    fun setIsShowArrow(isShowArrow: Boolean) {
        arrowView?.run {
            visibility = if (isShowArrow) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    /**
     * 设置标题
     */
    fun setTitle(title: String) {
        titleText?.run {
            text = title
        }
    }

    /**
     * 为本 item 增加点击事件
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        // Even a null listener gets a handler installed, so the arrow still animates on taps.
        super.setOnClickListener {
            if (arrowView != null) {
                val arrowView = arrowView!!
                // Only exactly 0 counts as open. A tap mid-animation, at say -45 degrees, starts
                // expandArrow, which jumps to -90 and then turns back to 0.
                if (arrowView.rotation == 0f) {
                    collapseArrow(arrowView)
                } else {
                    expandArrow(arrowView)
                }
            }
            listener?.onClick(it)
        }
    }

}
