/*
 * Groups the View calls and the Presenter requests of one page; the View receives finished
 * FoldListData and FoldItem values, while the Presenter receives the user's choices such as the
 * debugger mode.
 */
package com.anythink.debug.contract.integratecheck

import com.anythink.debug.bean.FoldItem
import com.anythink.debug.bean.FoldListData
import com.anythink.debug.contract.base.IBasePresenter
import com.anythink.debug.contract.base.IBaseView

/**
 * Lists the mediated networks and turns the debugger mode on or off.
 */
interface IntegrateCheckContract {
    interface View : IBaseView {
        fun setDebuggerState(enabled: Boolean)
        fun showDebuggerReady(ready: Boolean)
        fun showFoldList(foldListDataList: List<FoldListData>)
        fun showItemDebugger(foldItem: FoldItem)
        fun showError(msg: String)
    }

    interface Presenter : IBasePresenter {
        fun enableDebugger(debuggerMode: Boolean)
        fun closeDebugger()
        fun isDebuggerEnabled(): Boolean
        fun loadFoldData()
        /**
         * debuggerMode is passed per call instead of being read from isDebuggerEnabled.
         */
        fun openItemDebugger(item: FoldItem, debuggerMode: Boolean)
        fun setSdkDebugConfig(isSetSdkDebugConfig: Boolean)
    }
}
