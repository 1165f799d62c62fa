/*
 * Shows one of two info pages in a single container, choosing the fragment from an int extra in
 * the launching intent. initContent picks the fragment and title, puts the fragment into the
 * container, and keeps a reference so getShareBean can ask that page for share data later. Any
 * page type other than basic info falls through to the SDK setting page.
 */
package com.anythink.debug.activity

import com.anythink.debug.R
import com.anythink.debug.activity.base.BaseCommonViewActivity
import com.anythink.debug.bean.DebuggerShareBean
import com.anythink.debug.fragment.BasicInfoFragment
import com.anythink.debug.fragment.SdkSettingFragment
import com.anythink.debug.fragment.base.BaseFragment

class DeviceInfoActivity : BaseCommonViewActivity() {

    companion object {
        // Page types this activity can show
        const val PAGE_TYPE_BASIC_INFO = 1
        const val PAGE_TYPE_SDK_SETTING = 2

        // Default displayed page
        const val DEFAULT_PAGE_TYPE = PAGE_TYPE_BASIC_INFO

        const val PAGE_TYPE_KEY = "page_type_key"
    }

    private var currentFragment: BaseFragment? = null

    override fun getLayoutResId(): Int {
        return R.layout.anythink_debug_ac_device_info
    }

    override fun initContent() {
        super.initContent()
        // A missing intent and a missing extra both give DEFAULT_PAGE_TYPE, so the basic info page
        // shows.
        val pageType: Int = intent?.getIntExtra(PAGE_TYPE_KEY, DEFAULT_PAGE_TYPE) ?: DEFAULT_PAGE_TYPE
        val targetFragment: BaseFragment
        val titleRes: Int
        if (pageType == PAGE_TYPE_BASIC_INFO) {
            targetFragment = BasicInfoFragment.newInstance()
            titleRes = R.string.anythink_debug_basic_info
        } else {
            targetFragment = SdkSettingFragment()
            titleRes = R.string.anythink_debug_sdk_setting
        }
        // Kept so getShareBean delegates to the page on screen; it stays null, and no share bean
        // is returned, until initContent has run.
        currentFragment = targetFragment
        // commitAllowingStateLoss lets the commit run even after state is saved, at the cost of
        // possibly losing it on restore. If fragmentManager is null, no page is shown but the
        // title below is still set.
        fragmentManager?.beginTransaction()
                ?.replace(R.id.anythink_debug_a_device_info_container, targetFragment)
                ?.commitAllowingStateLoss()

        val title: String = getString(titleRes)
        setTitleText(title)
    }

    override fun getShareBean(): DebuggerShareBean? {
        return currentFragment?.createShareBean()
    }

    override fun shouldShowShare(): Boolean {
        return true
    }
}
