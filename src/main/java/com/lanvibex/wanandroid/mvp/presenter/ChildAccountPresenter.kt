/*
 * Drives the child-account screen: each method gets a request from ChildAccountModel, hands it to
 * ss with the model and view, and forwards the result's data, or true, to the matching view
 * method; a null mModel makes the call do nothing.
 */
package com.lanvibex.wanandroid.mvp.presenter

import com.lanvibex.wanandroid.base.BasePresenter
import com.lanvibex.wanandroid.ext.ss
import com.lanvibex.wanandroid.mvp.contract.ChildAccountContract
import com.lanvibex.wanandroid.mvp.model.ChildAccountModel

class ChildAccountPresenter :
    BasePresenter<ChildAccountContract.Model, ChildAccountContract.View>(),
    ChildAccountContract.Presenter {

    override fun queryList(sourceid: String, p: Int) {
        mModel?.queryList(sourceid, p)?.ss(mModel, mView) {
            mView?.queryList(it.data)
        }
    }

    /**
     * The view gets the status argument itself, not a response field, so status must be a decimal
     * integer string such as "1"; otherwise toInt throws NumberFormatException.
     */
    override fun userstatus(id: String,status:String) {
        mModel?.userstatus(id,status)?.ss(mModel, mView) {
            mView?.userstatus(status.toInt())
        }
    }

    override fun queryRole() {
        mModel?.queryRole()?.ss(mModel, mView) {
            mView?.queryRole(it.data)
        }
    }


    override fun find(id: Int) {
        TODO("not implemented")
    }


    override fun add(map: Map<String, Any>) {
        mModel?.add(map)?.ss(mModel, mView) {
            mView?.add(true)
        }
    }

    override fun edit(map: Map<String, Any>) {
        mModel?.edit(map)?.ss(mModel, mView) {
            mView?.edit(true)
        }
    }

    override fun createModel(): ChildAccountContract.Model? {
        return ChildAccountModel()
    }

}
