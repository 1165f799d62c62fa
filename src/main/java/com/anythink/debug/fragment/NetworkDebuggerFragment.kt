/*
 * Second-level page: showFoldItem takes the row picked on the first level, finds its network by
 * name in freshly requested SDK info, and shows one row per format that opens the debugger info
 * page when tapped.
 */
package com.anythink.debug.fragment

import android.view.View
import com.anythink.debug.activity.IntegrateStatusActivity
import com.anythink.debug.bean.FoldItem
import com.anythink.debug.bean.FoldItemType
import com.anythink.debug.bean.FoldListData
import com.anythink.debug.bean.MediatedInfo
import com.anythink.debug.fragment.base.BaseIntegrateStatusFragment
import com.anythink.debug.manager.DebugModeManager
import com.anythink.debug.view.listener.FoldItemViewClickListener

/**
 * Second level: the ad formats of the network picked on the top level.
 */
class NetworkDebuggerFragment : BaseIntegrateStatusFragment() {

    companion object {
        fun newInstance(): BaseIntegrateStatusFragment {
            return NetworkDebuggerFragment()
        }
    }

    override fun showFoldItem(foldItem: FoldItem) {
        // A row without network status is looked up under an empty name.
        val name = foldItem.networkStatus?.name.orEmpty()
        // If the info is null or holds no network of that name, the lambda returns and the page
        // stays as it was.
        DebugModeManager.requestSdkInfo { sdkInfo ->
            val network = sdkInfo?.networkInfoList.orEmpty().firstOrNull { it.name == name } ?: return@requestSdkInfo
            // Each format becomes a DEBUGGER_INFO row that keeps the parent's network status; e.g.
            // format banner of network X is titled X banner in its debugger info.
            val rows = network.formats.map { format ->
                FoldItem(format, "", FoldItemType.DEBUGGER_INFO, networkStatus = foldItem.networkStatus,
                    debuggerInfo = MediatedInfo.NetworkDebuggerInfo("$name $format", 0, format))
            }
            // showFoldLists returns the fold views it created, so the click listener is attached
            // to each.
            showFoldLists(listContainer, listOf(FoldListData(name, rows))).forEach {
                it.setOnItemClickListener(object : FoldItemViewClickListener {
                    override fun onItemClick(view: View?, foldItem: FoldItem?) {
                        foldItem?.let { item -> switchPage(IntegrateStatusActivity.TYPE_NETWORK_DEBUGGER_INFO, item) }
                    }

                    override fun onItemLongClick(view: View?, foldItem: FoldItem?): Boolean {
                        // Long clicks are not consumed.
                        return false
                    }
                })
            }
        }
    }
}
