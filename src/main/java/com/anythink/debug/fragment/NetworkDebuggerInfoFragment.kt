/*
 * Shows, for one network and ad format, which adapter class backs it and whether that adapter is
 * integrated. The item passed in gives the network name and the format. The SDK info is searched
 * for that network, and one block of three rows is drawn. Tapping any row moves to the source-test
 * level with the same network and format.
 */
package com.anythink.debug.fragment

import android.view.View
import com.anythink.debug.R
import com.anythink.debug.activity.IntegrateStatusActivity
import com.anythink.debug.bean.FoldItem
import com.anythink.debug.bean.FoldListData
import com.anythink.debug.fragment.base.BaseIntegrateStatusFragment
import com.anythink.debug.manager.DebugModeManager
import com.anythink.debug.view.listener.FoldItemViewClickListener

/**
 * Third level: the adapter behind one ad format of a network, and whether it is in this build.
 */
class NetworkDebuggerInfoFragment : BaseIntegrateStatusFragment() {

    companion object {
        fun newInstance(): BaseIntegrateStatusFragment {
            return NetworkDebuggerInfoFragment()
        }
    }

    override fun showFoldItem(foldItem: FoldItem) {
        val name = foldItem.networkStatus?.name.orEmpty()
        val format = foldItem.debuggerInfo?.name?.toString().orEmpty()
        // requestSdkInfo runs the callback at once with the SDK's info. When no network has this
        // name, or its formats lack this format, nothing is drawn and the page keeps what it
        // showed before.
        DebugModeManager.requestSdkInfo { sdkInfo ->
            val network = sdkInfo?.networkInfoList.orEmpty().firstOrNull { it.name == name } ?: return@requestSdkInfo
            // formats, adapterClassNames and the integrated check are all read at the same index:
            // with formats [banner, native] and format native, index 1 picks adapterClassNames[1].
            val index = network.formats.indexOf(format)
            if (index < 0) {
                return@requestSdkInfo
            }
            val state = if (network.isAdapterIntegrated(index)) R.string.anythink_debug_integrated else R.string.anythink_debug_not_integrated
            showFoldLists(listContainer, listOf(FoldListData(foldItem.debuggerInfo?.title.orEmpty(), listOf(
                FoldItem(getString(R.string.anythink_debug_ad_format), format),
                FoldItem(getString(R.string.anythink_debug_adapter), network.adapterClassNames[index]),
                FoldItem(getString(R.string.anythink_debug_state), getString(state))
            )))).forEach {
                it.setOnItemClickListener(object : FoldItemViewClickListener {
                    override fun onItemClick(view: View?, item: FoldItem?) {
                        // The row keeps the page's network and format, so the source-test page and
                        // its back step see them.
                        item?.let { row -> switchPage(IntegrateStatusActivity.TYPE_SOURCE_TEST,
                            row.copy(networkStatus = foldItem.networkStatus, debuggerInfo = foldItem.debuggerInfo)) }
                    }

                    override fun onItemLongClick(view: View?, item: FoldItem?): Boolean {
                        return false
                    }
                })
            }
        }
    }
}
