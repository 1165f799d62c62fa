package com.anythink.debug.fragment.base

import com.anythink.debug.activity.IntegrateStatusActivity
import com.anythink.debug.bean.FoldItem

/**
 * A level of the integrate status flow. The activity pushes the selected item in.
 */
abstract class BaseIntegrateStatusFragment : BaseFragment() {

    /**
     * Returns true when the back press was handled here.
     */
    open fun interceptBackPressed(): Boolean {
        return false
    }

    abstract fun updateFoldItem(foldItem: FoldItem)

    protected fun switchPage(type: Int, foldItem: FoldItem) {
        (activity as? IntegrateStatusActivity)?.switchPage(type, foldItem)
    }
}
