/*
 * Handles profile editing, password change and role lookup for a child account through
 * ChildAccountEditModel; each request goes to ss with the model and view, and its block reports
 * true or the role data to the view.
 */
package com.lanvibex.wanandroid.mvp.presenter

import com.lanvibex.wanandroid.base.BasePresenter
import com.lanvibex.wanandroid.ext.ss
import com.lanvibex.wanandroid.mvp.contract.ChildAccountEditContract
import com.lanvibex.wanandroid.mvp.model.ChildAccountEditModel

class ChildAccountUpdatePresenter : BasePresenter<ChildAccountEditContract.Model, ChildAccountEditContract.View>(), ChildAccountEditContract.Presenter {
    override fun editInfo(map: Map<String, Any>) {
        mModel?.editInfo(map)?.ss(mModel, mView) {
            mView?.editInfo(true)
        }
    }

    override fun editpass(map: Map<String, Any>) {
        mModel?.editpass(map)?.ss(mModel, mView) {
            mView?.editpass(true)
        }
    }

    override fun queryRole() {
        mModel?.queryRole()?.ss(mModel, mView) {
            mView?.queryRole(it.data)
        }
    }
    /**
     * Returns a new ChildAccountEditModel on every call.
     */
    override fun createModel(): ChildAccountEditContract.Model? {
        return ChildAccountEditModel()
    }

}
