package com.anythink.debug.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.anythink.debug.R
import com.anythink.debug.bean.FoldItem
import com.anythink.debug.bean.FoldListData
import com.anythink.debug.fragment.base.BaseIntegrateStatusFragment

/**
 * Fourth level: the ad source under test.
 */
class NetworkSourceTestFragment : BaseIntegrateStatusFragment() {

    companion object {
        fun newInstance(): BaseIntegrateStatusFragment {
            return NetworkSourceTestFragment()
        }
    }

    private var listContainer: LinearLayout? = null
    private var foldItem: FoldItem? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val column = createListContainer()
        listContainer = column
        foldItem?.let { updateFoldItem(it) }
        return wrapInScrollView(column)
    }

    override fun updateFoldItem(foldItem: FoldItem) {
        this.foldItem = foldItem
        if (listContainer == null) {
            return
        }
        showFoldLists(listContainer, listOf(FoldListData(foldItem.networkStatus?.name.orEmpty(), listOf(
            FoldItem(getString(R.string.anythink_debug_ad_format), foldItem.debuggerInfo?.name?.toString().orEmpty())
        ))))
    }
}
