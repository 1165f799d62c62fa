/*
 * Loads the settings fold list synchronously from a lazily created model and passes it straight to
 * the view.
 */
package com.anythink.debug.contract.sdksetting

class SdkSettingPresenter(val view: SdkSettingContract.View) : SdkSettingContract.Presenter {

    private val model by lazy {
        SdkSettingModel()
    }

    override fun loadSettings() {
        model.getFoldList().let {
            view.showFoldList(it)
        }
    }
}
