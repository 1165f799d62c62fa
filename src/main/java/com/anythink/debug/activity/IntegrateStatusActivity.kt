/*
 * Hosts four integration-check pages as fragments that are each created once, cached by type, and
 * afterwards only shown or hidden. switchPage records the current type and fold item, updates the
 * title, and adds the fragment if it is new. It then shows that fragment, hides all the others,
 * passes the fold item along, and sets title action visibility. Back navigation steps to the type
 * one lower unless the visible fragment intercepts the press. getShareBean asks the currently
 * cached fragment for that type for its share data.
 */
package com.anythink.debug.activity

import android.app.Fragment

import com.anythink.debug.R
import com.anythink.debug.activity.base.BaseCommonViewActivity
import com.anythink.debug.bean.DebuggerShareBean
import com.anythink.debug.bean.FoldItem
import com.anythink.debug.bean.MediatedInfo
import com.anythink.debug.fragment.NetworkDebuggerFragment
import com.anythink.debug.fragment.NetworkDebuggerInfoFragment
import com.anythink.debug.fragment.NetworkMainIngrateStatusFragment
import com.anythink.debug.fragment.NetworkSourceTestFragment
import com.anythink.debug.fragment.base.BaseFragment
import com.anythink.debug.fragment.base.BaseIntegrateStatusFragment

class IntegrateStatusActivity : BaseCommonViewActivity() {

    companion object {
        /**
         * Values run 1 to 4 in navigation order, and onBackPressed goes back by subtracting one,
         * so they must stay consecutive.
         */
        const val TYPE_MAIN_STATUS = 1
        const val TYPE_NETWORK_DEBUGGER = 2
        const val TYPE_NETWORK_DEBUGGER_INFO = 3
        const val TYPE_SOURCE_TEST = 4
    }

    /**
     * Starts on the main status page, which initViews switches to.
     */
    private var currentType = TYPE_MAIN_STATUS
    /**
     * Reused when going back, so the previous page receives the same fold item the current page
     * was opened with.
     */
    private var currentFoldItem: FoldItem? = null

    /**
     * Cache of fragments keyed by page type, filled only by switchPage and not cleared here, so
     * each type's fragment is built once and reused.
     */
    private val fragmentMapLazy: Lazy<HashMap<Int, Fragment>> = lazy {
        HashMap<Int, Fragment>()
    }

    private val fragmentMap: HashMap<Int, Fragment> by fragmentMapLazy

    override fun getLayoutResId(): Int {
        return R.layout.anythink_debug_ac_integrate_status
    }

    override fun initViews() {
        super.initViews()
        switchPage(currentType)
    }

    override fun getShareBean(): DebuggerShareBean? {
        // Gives null when no fragment is cached for the current type or it is not a BaseFragment.
        val baseFragment = fragmentMap.get(currentType) as? BaseFragment
        return baseFragment?.createShareBean()
    }

    override fun onBackPressed() {
        // On the main page the title action is hidden before the default back handling runs.
        if (currentType == TYPE_MAIN_STATUS) {
            setTitleActionVisible(false)
            super.onBackPressed()
        } else {
            val baseIntegrateStatusFragment = fragmentMap.get(currentType) as? BaseIntegrateStatusFragment
            // A missing fragment, or one that is not a BaseIntegrateStatusFragment, counts as not
            // intercepting.
            val isInterceptBack = baseIntegrateStatusFragment?.interceptBackPressed() ?: false
            // For example, back from TYPE_SOURCE_TEST (4) lands on TYPE_NETWORK_DEBUGGER_INFO (3),
            // and from 2 lands on the main page (1).
            if (!isInterceptBack) {
                // 返回上一级
                switchPage(currentType - 1, currentFoldItem)
            }
        }
    }

    /**
     * foldItem defaults to null, which also clears the stored item, so network names in the title
     * become empty strings.
     */
    fun switchPage(type: Int, foldItem: FoldItem? = null) {
        currentType = type
        currentFoldItem = foldItem
        setTitleText(buildTitle(type, foldItem?.networkStatus, foldItem?.debuggerInfo))
        // The title is set first, so it changes even when there is no fragment manager and the
        // method returns here.
        val fragmentTransaction = fragmentManager?.beginTransaction() ?: return

        // An uncached type outside 1 to 3 also gets a NetworkSourceTestFragment, not only
        // TYPE_SOURCE_TEST.
        val targetFragment = fragmentMap.get(type)
                ?: if (type == TYPE_MAIN_STATUS) {
                    NetworkMainIngrateStatusFragment.newInstance()

                } else if (type == TYPE_NETWORK_DEBUGGER) {
                    NetworkDebuggerFragment.newInstance()
                } else if (type == TYPE_NETWORK_DEBUGGER_INFO) {
                    NetworkDebuggerInfoFragment.newInstance()
                } else {
                    NetworkSourceTestFragment.newInstance()
                }
        // Only new fragments are added, tagged with their class simple name; cached ones stay
        // attached and are just shown again.
        if (fragmentMap.get(type) == null) {
            fragmentTransaction.add(R.id.anythink_debug_ac_content_container, targetFragment, targetFragment.javaClass.simpleName)
            fragmentMap.put(type, targetFragment)
        }


        // Every cached fragment except the target is hidden. The fold item reaches the target only
        // when it is non-null and the target is a BaseIntegrateStatusFragment.
        fragmentMap.keys.forEach {
            if (type == it) {
                fragmentTransaction.show(fragmentMap.get(it))
                currentFoldItem?.also { item -> (targetFragment as? BaseIntegrateStatusFragment)?.updateFoldItem(item) }
            } else {
                fragmentTransaction.hide(fragmentMap.get(it))
            }
        }
        fragmentTransaction.commitAllowingStateLoss()
        // The title action shows on the network debugger and source test pages and hides on the
        // other two; any other type leaves it unchanged.
        when (type) {
            TYPE_NETWORK_DEBUGGER -> setTitleActionVisible(true)
            TYPE_NETWORK_DEBUGGER_INFO -> setTitleActionVisible(false)
            TYPE_MAIN_STATUS -> setTitleActionVisible(false)
            TYPE_SOURCE_TEST -> setTitleActionVisible(true)
        }
    }

    /**
     * Picks a string by type. Network names fall back to an empty string, and the last branch
     * prefers the debugger info title over the default debugger mode string.
     */
    private fun buildTitle(type: Int, networkStatus: MediatedInfo.NetworkStatus?, networkDebuggerInfo: MediatedInfo.NetworkDebuggerInfo?): String {
        return if (type == TYPE_MAIN_STATUS) {
            getString(R.string.anythink_debug_network_integrate_check)
        } else if (type == TYPE_NETWORK_DEBUGGER) {
            getString(R.string.anythink_debug_network_debugger, networkStatus?.name.orEmpty())
        } else if (type == TYPE_NETWORK_DEBUGGER_INFO) {
            getString(R.string.anythink_debug_network_debugger_info, networkStatus?.name.orEmpty())
        } else {
            networkDebuggerInfo?.title
                    ?: getString(R.string.anythink_debug_network_debugger_mode)
        }
    }

}
