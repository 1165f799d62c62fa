/*
 * Builds the two fold sections shown on the SDK settings screen: privacy settings and the app's
 * requested permissions. The privacy values are read from ATSDK once, on first access. That same
 * access registers an SDK info getter, which later writes the denied-upload list into the cached
 * config object. As a result, denied items appear only in folds built after that callback has
 * fired. Permissions are re-read from the package manager on every call.
 */
package com.anythink.debug.contract.sdksetting

import android.content.pm.PackageManager.GET_PERMISSIONS
import com.anythink.core.api.ATSDK
import com.anythink.core.debugger.api.DebuggerSdkInfo
import com.anythink.core.debugger.api.ISdkInfoGetter
import com.anythink.debug.R
import com.anythink.debug.bean.FoldItem
import com.anythink.debug.bean.FoldItemType
import com.anythink.debug.bean.FoldListData
import com.anythink.debug.bean.SettingInfo
import com.anythink.debug.manager.DebugSdkBridge
import com.anythink.debug.util.DebugLog
import com.anythink.debug.util.getSdkContext as getSdkContext2
import com.anythink.debug.util.getSdkString

class SdkSettingModel : SdkSettingContract.Model {

    /**
     * Because this is lazy, the getter is registered only once, when createPrivacyFold first reads
     * privacyConfig.
     */
    private val privacyConfig by lazy {
        val config = SettingInfo.PrivacyConfig(
            ATSDK.getPersionalizedAdStatus(),
            SettingInfo.SdkPrivacyInfoSwitch(gdprLevel = ATSDK.getGDPRDataLevel(getSdkContext2()))
        )

        DebugSdkBridge.registerSdkInfoGetter(object : ISdkInfoGetter {
            override fun onSdkInfoCallback(sdkInfo: DebuggerSdkInfo?) {
                sdkInfo?.deniedUploadDeviceInfo?.let {
                    // Replaces the cached list as a whole. A null sdkInfo or a null denied list
                    // leaves the previous value in place.
                    config.sdkPrivacyInfoSwitch?.deniedDataList = it.toList()
                }
            }
        })

        config
    }


    override fun getFoldList(): List<FoldListData> {
        // The list order is the display order, with privacy first and permissions second.
        return listOf(createPrivacyFold(), createPermissionFolds())
    }

    private fun createPermissionFolds(): FoldListData {
        val permissions = mutableListOf<String>()

        try {
            val packageManager = getSdkContext2().packageManager
            val info = packageManager.getPackageInfo(getSdkContext2().packageName, GET_PERMISSIONS)
            // If requestedPermissions is null, the resulting exception is caught below and the
            // section stays empty.
            info.requestedPermissions!!.forEach { permission ->
                val permissionLabel = try {
                    // A label lookup failure only affects that one permission, which then falls
                    // back to its raw name. Otherwise the item reads as "name(label)".
                    packageManager.getPermissionInfo(permission, 0).loadLabel(packageManager).toString()
                } catch (e: Exception) {
                    DebugLog.e("SdkSettingModel", "createPermissionConfig() >>> label failed: $permission ${e.message}")
                    null
                }
                DebugLog.d("SdkSettingModel", "createPermissionConfig() >>> permission: $permission permissionLabel: $permissionLabel")
                permissions.add(if (permissionLabel == null) permission else String.format("%s(%s)", permission, permissionLabel))
            }
        } catch (e: Throwable) {
            // Any failure here keeps the permissions collected before it was thrown.
            DebugLog.e("SdkSettingModel", "createPermissionConfig() >>> failed: ${e.message}")
        }

        return FoldListData(
            getSdkString(R.string.anythink_debug_permission_setting),
            permissions.map { FoldItem(it, "") })
    }


    private fun createPrivacyFold(): FoldListData {
        val foldItems = let {
            val deniedStrBuilder = StringBuilder()
            val deniedListSize = privacyConfig.sdkPrivacyInfoSwitch?.deniedDataList?.size ?: 0
            privacyConfig.sdkPrivacyInfoSwitch?.deniedDataList?.forEachIndexed { index, denied ->
                deniedStrBuilder.append(denied)
                // The entries are joined with commas and no trailing comma. For example, the list
                // a, b, c has size 3, so only indexes 0 and 1 get a comma, giving "a,b,c".
                if (index != deniedListSize - 1) {
                    deniedStrBuilder.append(",")
                }
            }

            val title = getSdkString(R.string.anythink_debug_privacy_setting)
            val perSettingItem = FoldItem(
                getSdkString(R.string.anythink_debug_personal_ad_setting),
                privacyConfig.personalizedAdStatus
            )

            val gdprSettingItem = FoldItem(
                getSdkString(R.string.anythink_debug_gdpr_setting),
                privacyConfig.sdkPrivacyInfoSwitch?.gdprLevel ?: ""
            )

            val perDataDenied = FoldItem(
                getSdkString(R.string.anythink_debug_data_upload_setting),
                //为空 展示 无
                deniedStrBuilder.toString().ifEmpty {
                    getSdkString(R.string.anythink_debug_data_upload_setting_none)
                },
                //有数据才有二级查看折叠
                if (deniedStrBuilder.isNotEmpty()) {
                    FoldItemType.BASIC_INFO_SUB
                } else FoldItemType.BASIC_INFO
            )

            FoldListData(
                title, listOf(perSettingItem, gdprSettingItem, perDataDenied)
            )
        }

        return foldItems
    }
}
