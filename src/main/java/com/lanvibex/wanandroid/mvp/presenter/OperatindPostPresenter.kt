/*
 * Presenter for role entries keyed by roleid. It sends add, edit, find, list and privilege calls
 * to an OperatindPostModel, chaining each through ss with the model and view. Add and edit report
 * only the response's success() result to the view, while find, queryList and getprivilege pass on
 * its data field.
 */
package com.lanvibex.wanandroid.mvp.presenter

import com.lanvibex.wanandroid.base.BasePresenter
import com.lanvibex.wanandroid.ext.ss
import com.lanvibex.wanandroid.mvp.contract.OperatingPostContract
import com.lanvibex.wanandroid.mvp.model.OperatindPostModel

class OperatindPostPresenter : BasePresenter<OperatingPostContract.Model, OperatingPostContract.View>(), OperatingPostContract.Presenter {
    override fun add(rolename: String, codes: String) {
        // Add takes no role id, while edit needs one to name the entry it changes.
        mModel?.add(rolename, codes)?.ss(mModel, mView) {
            mView?.add(it.success())
        }
    }

    override fun edit(roleid: String, rolename: String, codes: String) {
        mModel?.edit(roleid, rolename, codes)?.ss(mModel, mView) {
            mView?.edit(it.success())
        }
    }

    override fun find(roleid: String) {
        mModel?.find(roleid)?.ss(mModel, mView) {
            mView?.find(it.data)
        }
    }

    override fun queryList() {
        mModel?.queryList()?.ss(mModel, mView) {
            mView?.queryList(it.data)
        }
    }

    override fun getprivilege() {
        mModel?.getprivilege()?.ss(mModel, mView) {
            mView?.privilege(it.data)
        }
    }

    override fun createModel(): OperatingPostContract.Model? {
        return OperatindPostModel()
    }
}
