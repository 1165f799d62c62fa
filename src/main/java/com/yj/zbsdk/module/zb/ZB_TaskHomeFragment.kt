/*
 * Builds the task home screen in code as a vertical white column with a title and a collection
 * button. A host passes a click listener through newInstance, and pressing the button forwards
 * type 0 to it.
 */
package com.yj.zbsdk.module.zb

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment

/**
 * 任务首页：标题和"我的收藏"入口
 */
class ZB_TaskHomeFragment : Fragment() {
    /**
     * Held only in memory: a fragment the system recreates through its no-argument constructor has
     * no listener, so clicks then do nothing.
     */
    private var listener: OnCollectClickListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = LinearLayout(requireContext())
        root.orientation = LinearLayout.VERTICAL
        root.gravity = Gravity.CENTER_HORIZONTAL
        root.setBackgroundColor(Color.WHITE)
        val title = TextView(requireContext())
        title.text = "任务大厅"
        title.textSize = 18f
        title.setTextColor(Color.BLACK)
        // Paddings are raw pixels, not dp.
        title.setPadding(32, 32, 32, 32)
        val collect = TextView(requireContext())
        collect.text = "我的收藏"
        collect.setTextColor(Color.WHITE)
        collect.setBackgroundColor(Color.parseColor("#FF5200"))
        collect.setPadding(32, 16, 32, 16)
        collect.setOnClickListener { listener?.openCollect(0) }
        root.addView(title)
        root.addView(collect)
        return root
    }

    interface OnCollectClickListener {
        fun openCollect(type: Int)
    }

    companion object {
        fun newInstance(listener: OnCollectClickListener): ZB_TaskHomeFragment {
            val fragment = ZB_TaskHomeFragment()
            fragment.listener = listener
            return fragment
        }
    }
}
