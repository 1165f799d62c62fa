/*
 * Defines the view, presenter and model for SDK settings, where the presenter takes the model's
 * fold list and hands it to showFoldList.
 */
package com.anythink.debug.contract.sdksetting

import com.anythink.debug.bean.FoldListData
import com.anythink.debug.contract.base.IBaseModel
import com.anythink.debug.contract.base.IBasePresenter
import com.anythink.debug.contract.base.IBaseView

interface SdkSettingContract {
    interface View: IBaseView {
        fun showFoldList(foldListDataList: List<FoldListData>)
    }

    interface Presenter: IBasePresenter {
        fun loadSettings()
    }

    interface Model: IBaseModel {
        fun getFoldList(): List<FoldListData>
    }
}
