/*
 * Shows one fold item whose content is a comma-separated list of data keys as a nested fold list,
 * with one row per key. The base constructor inflates the layout from getLayoutId before this
 * class's init block looks up the nested FoldListView. initData turns each key into a FoldItem
 * labelled by localizeDataName, sorts the rows by their content field and passes them to the
 * nested list under a fixed section title.
 */
package com.anythink.debug.view

import android.content.Context
import com.anythink.debug.R
import com.anythink.debug.bean.FoldItem
import com.anythink.debug.bean.FoldListData
import com.anythink.debug.util.DebugLog
import com.anythink.debug.util.getSdkString

class BasicInfoSubFoldItemView(context: Context) : FoldItemView(context) {
    private var foldList: FoldListView? = null

    init {
        foldList = findViewById(R.id.anythink_debug_fold_list)
    }

    override fun getLayoutId(): Int {
        return R.layout.anythink_debug_item_basic_info_sub
    }

    /**
     * This does not call the base initData, so the base title and content views are never bound.
     * Any failure while building the list is logged and not rethrown.
     */
    override fun initData(foldItem: FoldItem) {
        this.foldItemData = foldItem
        try {
            val foldItemList = mutableListOf<FoldItem>()
            // For content "brand,app_vn" this gives two rows. Empty content gives one row with an
            // empty key.
            val infoArray = foldItem.content.split(",")
            for (str in infoArray) {
                foldItemList.add(FoldItem(localizeDataName(str), str))
            }
            foldList?.setFoldListDataAndInitView(
                FoldListData(
                    getSdkString(R.string.anythink_debug_data_upload_setting),
                    foldItemList.sortedBy {
                        it.content
                    }
                )
            )
        } catch (e: Exception) {
            DebugLog.e("BasicInfoSubFoldItemView", e.message ?: "")
        }
    }
    
    private fun localizeDataName(dataName: String): String {
        // Known keys map to fixed Chinese display labels. Any other key, including one with
        // surrounding spaces, is shown unchanged.
        return when (dataName) {
            "app_vn" -> "应用版本名"
            "app_vc" -> "应用版本号"
            "os_vn" -> "系统版本名"
            "os_vc" -> "系统版本号"
            "brand" -> "设备品牌"
            "model" -> "设备型号"
            "screen" -> "屏幕尺寸"
            "orient" -> "屏幕方向"
            "package_name" -> "应用包名"
            "ua" -> "User Agent"
            "network_type" -> "网络类型"
            "language" -> "系统语言"
            "timezone" -> "时区"
            "android_id" -> "Android Id"
            "mac" -> "MAC地址"
            "imei" -> "Imei信息"
            "oaid" -> "Oaid信息"
            "gaid" -> "Google Advertising ID"
            "mnc" -> "移动网络代码"
            "mcc" -> "移动国家代码"
            "it_src" -> "安装来源"
            else -> dataName
        }
    }
}
