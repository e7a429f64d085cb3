/*
 * Relays IM account actions from the view to the model. Create, block, unblock, status change, add
 * and edit report fixed outcomes to the view, while the list and role queries pass the response
 * data on. No result block checks a success flag, so each callback runs with whatever the response
 * holds. The view's messages are fixed strings set here, not taken from the response.
 */
package com.lanvibex.wanandroid.mvp.presenter

import com.lanvibex.wanandroid.base.BasePresenter
import com.lanvibex.wanandroid.ext.ss
import com.lanvibex.wanandroid.mvp.contract.IMAccountContract
import com.lanvibex.wanandroid.mvp.model.IMAccountModel

class IMAccountPresenter:BasePresenter<IMAccountContract.Model,IMAccountContract.View>(),IMAccountContract.Presenter{

    override fun createModel(): IMAccountContract.Model? {
        return IMAccountModel()
    }

    override fun createuserid(id: String) {

        mModel?.createuserid(id)?.ss(mModel,mView){

            mView?.createuserid("操作成功")
        }
    }

    override fun blockuserid(id: String) {

        mModel?.blockuserid(id)?.ss(mModel,mView){

            mView?.blockuserid("禁止成功")
        }
    }

    override fun unblockuserid(id: String) {

        mModel?.unblockuserid(id)?.ss(mModel,mView){

            mView?.unblockuserid("开启成功")
        }
    }

    override fun queryList(sourceid: String, p: Int) {

        mModel?.queryList(sourceid,p)?.ss(mModel,mView){

            mView?.queryList(it.data)
        }
    }

    override fun userstatus(id: String, status: String) {

        mModel?.userstatus(id,status)?.ss(mModel,mView){

            // The view gets the status that was requested, not a value from the response. status
            // must be integer text, or toInt throws NumberFormatException.
            mView?.userstatus(status.toInt())
        }
    }

    override fun queryRole() {

        mModel?.queryRole()?.ss(mModel,mView){

            mView?.queryRole(it.data)
        }
    }

    override fun add(map: Map<String, Any>) {

        mModel?.add(map)?.ss(mModel,mView){

            mView?.add(true)
        }
    }

    override fun edit(map: Map<String, Any>) {

        mModel?.edit(map)?.ss(mModel,mView){

            mView?.edit(true)
        }
    }

    override fun find(id: Int) {
        TODO("not implemented")
    }
}
