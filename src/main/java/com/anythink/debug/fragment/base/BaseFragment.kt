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

    private var shownLists: List<FoldListData> = emptyList()

    /**
     * The fold lists shown last, a line per block title and per row; null before any is shown.
     */
    open fun createShareBean(): DebuggerShareBean? {
        if (shownLists.isEmpty()) {
            return null
        }
        return DebuggerShareBean(shownLists.joinToString("\n") { data ->
            (listOf(data.title) + data.itemList.map { listOf(it.title, it.content).filter(String::isNotEmpty).joinToString(": ") })
                    .joinToString("\n")
        })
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
        shownLists = foldListDataList
        return foldListDataList.map { data ->
            FoldListView(activity).also {
                it.setFoldListDataAndInitView(data)
                container?.addView(it)
            }
        }
    }
}
