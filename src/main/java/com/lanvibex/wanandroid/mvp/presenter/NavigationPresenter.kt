/*
 * Presenter that asks a NavigationModel for the navigation list and gives the data field of the
 * response to the view.
 */
package com.lanvibex.wanandroid.mvp.presenter

import com.lanvibex.wanandroid.base.BasePresenter
import com.lanvibex.wanandroid.ext.ss
import com.lanvibex.wanandroid.mvp.contract.NavigationContract
import com.lanvibex.wanandroid.mvp.model.NavigationModel

class NavigationPresenter : BasePresenter<NavigationContract.Model, NavigationContract.View>(), NavigationContract.Presenter {

    override fun createModel(): NavigationContract.Model? {
        return NavigationModel()
    }

    override fun requestNavigationList() {
        // With no model attached the request is never made, and with no view the data is dropped.
        mModel?.requestNavigationList()?.ss(mModel, mView) {
            mView?.setNavigationData(it.data)
        }
    }

}
