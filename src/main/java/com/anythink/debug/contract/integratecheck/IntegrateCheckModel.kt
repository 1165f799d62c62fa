/*
 * Turns the SDK info from DebugModeManager into one fold block of integration-state rows and hands
 * it to the caller.
 */
package com.anythink.debug.contract.integratecheck

import com.anythink.debug.R
import com.anythink.debug.bean.FoldItem
import com.anythink.debug.bean.FoldItemType
import com.anythink.debug.bean.FoldListData
import com.anythink.debug.bean.MediatedInfo
import com.anythink.debug.manager.DebugModeManager
import com.anythink.debug.util.getSdkString

/**
 * One row per mediated network the SDK reports, with its integration state as content.
 */
class IntegrateCheckModel {

    fun fetchFoldList(callback: (List<FoldListData>) -> Unit) {
        // A null info or a missing network list still yields one block, with no rows. Each row
        // keeps its network's name in networkStatus, which the second level uses to find the
        // network again.
        DebugModeManager.requestSdkInfo { sdkInfo ->
            val items = sdkInfo?.networkInfoList.orEmpty().map { network ->
                FoldItem(
                    network.name,
                    getSdkString(if (network.isIntegrated) R.string.anythink_debug_integrated else R.string.anythink_debug_not_integrated),
                    FoldItemType.INTEGRATE_STATUS,
                    networkStatus = MediatedInfo.NetworkStatus(network.name)
                )
            }
            // Always one block, titled from a string resource.
            callback(listOf(FoldListData(getSdkString(R.string.anythink_debug_network_integrate_check), items)))
        }
    }
}
