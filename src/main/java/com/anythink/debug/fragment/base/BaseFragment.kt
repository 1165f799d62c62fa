package com.anythink.debug.fragment.base

import android.app.Fragment
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import com.anythink.debug.bean.DebuggerShareBean
import com.anythink.debug.bean.FoldListData
import com.anythink.debug.view.FoldListView

/**
 * Debugger page: a scrolling column of fold lists.
 */
abstract class BaseFragment : Fragment() {

    open fun createShareBean(): DebuggerShareBean? {
        return null
    }

    protected fun createListContainer(): LinearLayout {
        return LinearLayout(activity).also { it.orientation = LinearLayout.VERTICAL }
    }

    protected fun wrapInScrollView(container: ViewGroup): ScrollView {
        return ScrollView(activity).also { it.addView(container) }
    }

    /**
     * Replaces the container's fold lists with one FoldListView per block.
     */
    protected fun showFoldLists(container: ViewGroup?, foldListDataList: List<FoldListData>): List<FoldListView> {
        container?.removeAllViews()
        return foldListDataList.map { data ->
            FoldListView(activity).also {
                it.setFoldListDataAndInitView(data)
                container?.addView(it)
            }
        }
    }
}
