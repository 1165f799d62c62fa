package com.anythink.debug.fragment.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.anythink.debug.activity.IntegrateStatusActivity
import com.anythink.debug.bean.FoldItem

/**
 * A level of the integrate status flow: a column of fold lists for the item the activity pushes in.
 */
abstract class BaseIntegrateStatusFragment : BaseFragment() {

    protected var listContainer: LinearLayout? = null
    private var foldItem: FoldItem? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val column = createListContainer()
        listContainer = column
        // The item may arrive before the view exists.
        foldItem?.let { updateFoldItem(it) }
        return wrapInScrollView(column)
    }

    /**
     * Returns true when the back press was handled here.
     */
    open fun interceptBackPressed(): Boolean {
        return false
    }

    fun updateFoldItem(foldItem: FoldItem) {
        this.foldItem = foldItem
        listContainer?.let { showFoldItem(foldItem) }
    }

    protected open fun showFoldItem(foldItem: FoldItem) {
    }

    protected fun switchPage(type: Int, foldItem: FoldItem) {
        (activity as? IntegrateStatusActivity)?.switchPage(type, foldItem)
    }
}
