/*
 * A vertical section made of an optional FoldTitleView and a list of typed rows separated by
 * dividers. setFoldListDataAndInitView rebuilds the whole section from a FoldListData. It picks a
 * row class by each item's type and forwards row clicks to the listener given to
 * setOnItemClickListener. When folding is enabled, tapping the title hides or shows the rows. The
 * folded state lives in this view and survives rebuilds, so new data arrives folded if the section
 * was folded.
 */
package com.anythink.debug.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.anythink.debug.R
import com.anythink.debug.bean.FoldItem
import com.anythink.debug.bean.FoldItemType
import com.anythink.debug.bean.FoldListData
import com.anythink.debug.util.DebugLog
import com.anythink.debug.util.setViewGone
import com.anythink.debug.view.listener.FoldItemViewClickListener

class FoldListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var titleView: FoldTitleView? = null
    private var listLayout: LinearLayout? = null
    private var dividerView: FoldDividerView? = null
    /**
     * True while the rows are visible. Each rebuild reads it to set the arrow angle and the list's
     * starting visibility.
     */
    private var unfolded: Boolean = true
    private var itemClickListener: FoldItemViewClickListener? = null
    /**
     * This is checked only while the title is built, so it must be set before
     * setFoldListDataAndInitView to take effect.
     */
    var enableFold: Boolean = true

    init {
        orientation = VERTICAL
    }

    /**
     * 批量设置列表数据并初始化
     */
    fun setFoldListDataAndInitView(foldListData: FoldListData) {
        // Clears the previous title and rows so that repeated calls replace the content rather
        // than append to it.
        removeAllViews()
        // 先设置title
        if (foldListData.title.isNotEmpty()) {
            titleView = createTitleView(context, foldListData)
            titleView?.run {
                setTitle(foldListData.title)
                if (enableFold) {
                    setOnClickListener {
                        toggleFold()
                    }
                }
            }
            addView(titleView)
        }

        // 设置list
        if (foldListData.itemList.isNotEmpty()) {
            listLayout = LinearLayout(context).also { layout ->
                layout.orientation = VERTICAL
                if (!unfolded) {
                    hideView(layout)
                }
            }
            foldListData.itemList.forEachIndexed { index, foldItem ->
                val foldItemView: FoldItemView = when (foldItem.type) {
                    FoldItemType.BASIC_INFO -> {
                        FoldItemView(context)
                    }
                    FoldItemType.INTEGRATE_STATUS -> {
                        IntegrateStatusFoldItemView(context)
                    }
                    FoldItemType.DEBUGGER_INFO -> {
                        DebuggerInfoFoldItemView(context)
                    }
                    FoldItemType.BASIC_INFO_SUB -> {
                        BasicInfoSubFoldItemView(context)
                    }
                }.apply {
                    // The listener is attached before initData. The forwarding object looks up
                    // itemClickListener on every tap, so setOnItemClickListener works whether it
                    // is called before or after this method.
                    setClickListener(object : FoldItemViewClickListener {
                        override fun onItemClick(view: View?, foldItem: FoldItem?) {
                            itemClickListener?.onItemClick(view, foldItem)
                        }

                        override fun onItemLongClick(view: View?, foldItem: FoldItem?): Boolean {
                            // With no listener the long click returns false, so it is not
                            // consumed.
                            return itemClickListener?.onItemLongClick(view, foldItem) ?: false
                        }
                    })
                }
                foldItemView.initData(foldItem)
                listLayout?.addView(
                    foldItemView,
                    LinearLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT
                    )
                )
                DebugLog.d("FoldListView", "setFoldListDataAndInitView() >>> index: $index, size: ${foldListData.itemList.size}")
                // 添加 divider
                if (index != foldListData.itemList.size-1) {
                    listLayout?.addView(
                        FoldDividerView(
                            context
                        )
                    )
                }
            }
            addView(
                listLayout,
                LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT
                )
            )
            DebugLog.d("FoldListView", "foldListData.itemList.size: ${foldListData.itemList.size}")
        }
    }

    /**
     * 折叠布局若列表中有点击事件，请通过该接口完成
     */
    fun setOnItemClickListener(foldItemViewClickListener: FoldItemViewClickListener) {
        itemClickListener = foldItemViewClickListener
    }

    /**
     * 伸开折叠块
     */
    private fun expand() {
        dividerView?.run {
            showView(this)
        }
        listLayout?.run {
            showView(this)
        }
        unfolded = true
    }

    /**
     * 折叠折叠块
     */
    private fun collapse() {
        listLayout?.run {
            hideView(this)
        }
        dividerView?.run {
            hideView(this)
        }
        unfolded = false
    }

    /**
     * 折叠展开互切
     */
    private fun toggleFold() {
        // This runs after FoldTitleView's own handler has started the arrow animation for the same
        // tap.
        if (unfolded) {
            collapse()
        } else {
            expand()
        }
    }

    private fun showView(view: View) = view.setViewGone(false)

    private fun hideView(view: View) = view.setViewGone(true)

    private fun createTitleView(
        context: Context,
        foldListData: FoldListData
    ): FoldTitleView {
        return FoldTitleView(context).also {
            // The arrow appears only when the data asks for it and there are rows to fold.
            it.setIsShowArrow(foldListData.showArrow && foldListData.itemList.isNotEmpty())
            it.isUnfolded = unfolded
            // 0 degrees means unfolded and -90 means folded, which matches the angle FoldTitleView
            // checks to choose the next animation.
            it.findViewById<View>(R.id.anythink_debug_iv_arrow)?.rotation = if (unfolded) 0f else -90f
        }
    }
}
