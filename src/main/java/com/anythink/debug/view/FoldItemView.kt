/*
 * The base row of a fold list: a FrameLayout that inflates a layout and shows an item's title and
 * content. The init block calls getLayoutId while the object is still being built, so a subclass
 * override runs before that subclass's own fields are set and should only return a constant.
 * Subclasses replace initData to bind their own views, and setClickListener sends taps to a
 * FoldItemViewClickListener along with the last data given to initData.
 */
package com.anythink.debug.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.anythink.debug.R
import com.anythink.debug.bean.FoldItem
import com.anythink.debug.view.listener.FoldItemViewClickListener

/**
 * 折叠块列表 item
 */
open class FoldItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), Cloneable {

    private var titleView: TextView? = null
    private var contentView: TextView? = null
    /**
     * This is read when a click happens, so a listener attached before initData still reports the
     * data bound later.
     */
    protected var foldItemData: FoldItem? = null

    init {
        LayoutInflater.from(context)
            .inflate(getLayoutId(), this, true)
    }

    protected open fun getLayoutId(): Int {
        return R.layout.anythink_debug_item_fold_view
    }

    open fun initData(foldItem: FoldItem) {
        bindViews()
        titleView?.text = foldItem.title
        contentView?.text = foldItem.content
        foldItemData = foldItem
    }

    private fun bindViews() {
        this.run {
            titleView = this.findViewById(R.id.anythink_debug_tv_item_fold_title)
            contentView =
                this.findViewById(R.id.anythink_debug_tv_item_fold_content)
        }
    }


    /**
     * Declaring Cloneable stops the inherited clone from throwing CloneNotSupportedException. This
     * override only makes it public.
     */
    public override fun clone(): Any {
        return super.clone()
    }

    /**
     * 为本 item 增加点击事件
     */
    open fun setClickListener(clickListener: FoldItemViewClickListener) {
        this.run {
            setOnClickListener {
                clickListener.onItemClick(it, foldItemData)
            }

            setOnLongClickListener {
                // The content TextView is null until the base initData has run. It stays null in
                // subclasses that replace initData.
                clickListener.onItemLongClick(contentView, foldItemData)
            }
        }
    }

}
