/*
 * Top page of the integrate status flow: a debugger mode switch above the list of networks. The
 * presenter is built with this fragment as its view. The overridden contract methods are where the
 * list, switch state, errors and item navigation come back. Tapping a network row hands the item
 * and the current switch state to the presenter, and showItemDebugger opens the network debugger
 * level through the activity.
 */
package com.anythink.debug.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.anythink.debug.R
import com.anythink.debug.activity.IntegrateStatusActivity
import com.anythink.debug.bean.FoldItem
import com.anythink.debug.bean.FoldListData
import com.anythink.debug.contract.integratecheck.IntegrateCheckContract
import com.anythink.debug.contract.integratecheck.IntegrateCheckPresenter
import com.anythink.debug.fragment.base.BaseIntegrateStatusFragment
import com.anythink.debug.view.DebuggerModeSwitchFoldItemView
import com.anythink.debug.view.listener.FoldItemViewClickListener

/**
 * Top level: the debugger mode switch and every mediated network with its integration state.
 */
class NetworkMainIngrateStatusFragment : BaseIntegrateStatusFragment(), IntegrateCheckContract.View {

    companion object {
        fun newInstance(): BaseIntegrateStatusFragment {
            return NetworkMainIngrateStatusFragment()
        }
    }

    private val presenter = IntegrateCheckPresenter(this)
    private var modeSwitch: DebuggerModeSwitchFoldItemView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // This override replaces the base onCreateView, so it builds its own column and sets
        // listContainer itself, with the switch placed above the list in that column.
        val column = createListContainer()
        modeSwitch = DebuggerModeSwitchFoldItemView(activity).also { switchView ->
            switchView.initData(FoldItem(getString(R.string.anythink_debug_network_debugger_mode), "", checked = presenter.isDebuggerEnabled()))
            // The switch reports its state before the tap, so checked means the user turns it off.
            switchView.setCheckBoxClickListener { checked ->
                if (checked) {
                    presenter.closeDebugger()
                }
                // With checked true the debugger is closed and then disabled; with false it is
                // enabled and closeDebugger is not called.
                presenter.enableDebugger(!checked)
            }
            column.addView(switchView)
        }
        listContainer = createListContainer().also { column.addView(it) }
        // Loading comes after listContainer is set, so lists drawn by showFoldList have a
        // container to go into.
        presenter.loadFoldData()
        return wrapInScrollView(column)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // Each time the page is shown again, the switch is re-read from the presenter instead
            // of keeping the value read in onCreateView.
            setDebuggerState(presenter.isDebuggerEnabled())
        }
    }

    override fun setDebuggerState(enabled: Boolean) {
        // Both state callbacks do nothing while modeSwitch is null, before the view is made.
        modeSwitch?.setDebuggerMode(enabled)
    }

    override fun showDebuggerReady(ready: Boolean) {
        modeSwitch?.setDebuggerMode(ready)
    }

    override fun showFoldList(foldListDataList: List<FoldListData>) {
        showFoldLists(listContainer, foldListDataList).forEach {
            it.setOnItemClickListener(object : FoldItemViewClickListener {
                override fun onItemClick(view: View?, foldItem: FoldItem?) {
                    foldItem?.let { item -> presenter.openItemDebugger(item, presenter.isDebuggerEnabled()) }
                }

                override fun onItemLongClick(view: View?, foldItem: FoldItem?): Boolean {
                    return false
                }
            })
        }
    }

    override fun showItemDebugger(foldItem: FoldItem) {
        switchPage(IntegrateStatusActivity.TYPE_NETWORK_DEBUGGER, foldItem)
    }

    override fun showError(msg: String) {
        Toast.makeText(activity, msg, Toast.LENGTH_LONG).show()
    }
}
