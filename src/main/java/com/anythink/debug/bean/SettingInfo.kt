package com.anythink.debug.bean

class SettingInfo {
    /**
     * The SDK's privacy state as shown on the SDK setting page.
     */
    class PrivacyConfig(val personalizedAdStatus: String, val sdkPrivacyInfoSwitch: SdkPrivacyInfoSwitch?)

    class SdkPrivacyInfoSwitch(val gdprLevel: String? = null, var deniedDataList: List<String>? = null)
}
