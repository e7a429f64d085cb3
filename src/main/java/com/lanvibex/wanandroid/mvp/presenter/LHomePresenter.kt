/*
 * Forwards seven home-screen requests from the view to an LHomeModel and passes each response's
 * data back to a matching view method. Every method has the same shape and shares no state with
 * the others, and the code requires no call order, so each can be called on its own.
 */
package com.lanvibex.wanandroid.mvp.presenter

import com.lanvibex.wanandroid.base.BasePresenter
import com.lanvibex.wanandroid.ext.ss
import com.lanvibex.wanandroid.mvp.contract.LHomeContract
import com.lanvibex.wanandroid.mvp.model.LHomeModel

class LHomePresenter : BasePresenter<LHomeContract.Model, LHomeContract.View>(),
        LHomeContract.Presenter {

    override fun setregid(id : String) {
        // The id is handed to the model unchanged, and only the response's data, not the whole
        // response, reaches the view.
        mModel?.setregid(id)?.ss(mModel, mView) {
            mView?.setregid(it.data)
        }
    }

    override fun loadHotel() {
        mModel?.loadHotel()?.ss(mModel, mView) {
            mView?.loadHotel(it.data)
        }
    }

    override fun getMenus() {
        mModel?.getMenus()?.ss(mModel, mView) {
            mView?.getMenus(it.data)
        }
    }

    override fun travelInfo() {
        mModel?.travelInfo()?.ss(mModel, mView) {
            mView?.travelInfo(it.data)
        }
    }

    /**
     * requestUser, requestNotice and requestToBeDone answer through updateUser, updateNotice and
     * updateToBeDone, while the other methods call view methods with their own names.
     */
    override fun requestUser(id: String) {
        mModel?.requestUser(id)?.ss(mModel, mView) {
            mView?.updateUser(it.data)
        }
    }

    override fun requestNotice() {
        mModel?.requestNotice()?.ss(mModel, mView) {
            mView?.updateNotice(it.data)
        }
    }

    override fun requestToBeDone(uid : Int) {
        mModel?.requestToBeDone(uid)?.ss(mModel, mView) {
            mView?.updateToBeDone(it.data)
        }
    }

    override fun createModel(): LHomeContract.Model? = LHomeModel()

}
