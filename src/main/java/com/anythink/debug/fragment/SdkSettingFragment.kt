/*
 * Shows the settings lists the presenter loads, in a scrolling column.
 */
package com.anythink.debug.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.anythink.debug.bean.FoldListData
import com.anythink.debug.contract.sdksetting.SdkSettingContract
import com.anythink.debug.contract.sdksetting.SdkSettingPresenter
import com.anythink.debug.fragment.base.BaseFragment

/**
 * The SDK's privacy settings and the app's requested permissions.
 */
class SdkSettingFragment : BaseFragment(), SdkSettingContract.View {

    /**
     * Kept here because BaseFragment, unlike the integrate status base, has no listContainer.
     */
    private var listContainer: LinearLayout? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val column = createListContainer()
        listContainer = column
        // The presenter is not kept. listContainer is set first so that lists it sends to
        // showFoldList have somewhere to go.
        SdkSettingPresenter(this).loadSettings()
        return wrapInScrollView(column)
    }

    override fun showFoldList(foldListDataList: List<FoldListData>) {
        showFoldLists(listContainer, foldListDataList)
    }
}
