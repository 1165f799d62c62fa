/*
 * Fragment showing one fold block of app and device facts, read once in onCreateView from
 * DebugDeviceUtils, Build and DebuggerConst, and placed in a scroll view.
 */
package com.anythink.debug.fragment

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.anythink.debug.DebuggerConst
import com.anythink.debug.R
import com.anythink.debug.bean.FoldItem
import com.anythink.debug.bean.FoldListData
import com.anythink.debug.fragment.base.BaseFragment
import com.anythink.debug.util.DebugDeviceUtils

/**
 * This app's and this device's basic facts.
 */
class BasicInfoFragment : BaseFragment() {

    companion object {
        /**
         * Returns the base type, so callers hold it as a BaseFragment.
         */
        fun newInstance(): BaseFragment {
            return BasicInfoFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val ctx = activity
        val listContainer = createListContainer()
        // Rows take the default BASIC_INFO type and unchecked state; values are read once, so the
        // page does not update while it stays open.
        showFoldLists(listContainer, listOf(FoldListData(getString(R.string.anythink_debug_device_info), listOf(
            FoldItem(getString(R.string.anythink_debug_package_name), DebugDeviceUtils.getPackageName(ctx)),
            FoldItem(getString(R.string.anythink_debug_app_version_name), DebugDeviceUtils.getVersionName(ctx)),
            FoldItem(getString(R.string.anythink_debug_app_version_code), DebugDeviceUtils.getVersionCode(ctx).toString()),
            FoldItem(getString(R.string.anythink_debug_os_version), Build.VERSION.RELEASE),
            FoldItem(getString(R.string.anythink_debug_device_model), Build.BRAND + " " + Build.MODEL),
            FoldItem(getString(R.string.anythink_debug_ip_address), DebugDeviceUtils.getIpAddress()),
            FoldItem(getString(R.string.anythink_debug_network_type), DebugDeviceUtils.getNetworkType(ctx)),
            FoldItem(getString(R.string.anythink_debug_debugger_version), DebuggerConst.VERSION_NAME)
        ))))
        // Wrapped so a list taller than the screen can scroll.
        return wrapInScrollView(listContainer)
    }
}
