/*
 * Shows one block, titled with the network name, holding a single row with the ad format. Both
 * come from the item this page is given, and missing values show as empty text.
 */
package com.anythink.debug.fragment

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

    override fun showFoldItem(foldItem: FoldItem) {
        showFoldLists(listContainer, listOf(FoldListData(foldItem.networkStatus?.name.orEmpty(), listOf(
            FoldItem(getString(R.string.anythink_debug_ad_format), foldItem.debuggerInfo?.name?.toString().orEmpty())
        ))))
    }
}
