/*
 * Forwards travel-info requests from the view to a TravelModel and hands each reply back to the
 * view through ss, with the model and view passed along. Each method does nothing when mModel is
 * null or when the model call returns null.
 */
package com.lanvibex.wanandroid.mvp.presenter

import com.lanvibex.wanandroid.base.BasePresenter
import com.lanvibex.wanandroid.ext.ss
import com.lanvibex.wanandroid.mvp.contract.TravelInfoContract
import com.lanvibex.wanandroid.mvp.model.TravelModel

class TravelInfoPresenter : BasePresenter<TravelInfoContract.Model, TravelInfoContract.View>(),
        TravelInfoContract.Presenter {
    /**
     * The type argument never reaches the model; it is only echoed back to showArea so the view
     * can tell which request a reply belongs to.
     */
    override fun showArea(aid: String, type: Int) {
        mModel?.apply {
            showArea(aid)?.ss(mModel, mView) { mView?.showArea(it.data, type) }
        }
    }

    override fun uploadImgs(path: String, type: Int) {
        mModel?.apply {
            uploadImgs(path)?.ss(mModel, mView) { mView?.showImage(it.data, type) }
        }
    }

    override fun uploadQnImgs(path: String, type: Int) {
        mModel?.apply {
            uploadQnImgs(path)?.ss(mModel, mView) { mView?.showQnImage(it.data, type) }
        }
    }

    override fun queryTravelInfo() {
        mModel?.apply {
            queryTravelInfo()?.ss(mModel, mView) {
                mView?.queryTravelInfo(it.data)
            }
        }
    }

    /**
     * Add and edit pass the reply's success() and msg to the view rather than its data.
     */
    override fun addTravelInfo(map: Map<String, String>) {
        mModel?.apply {
            addTravelInfo(map)?.ss(mModel, mView ) {
                mView?.addTravelInfo(it.success(), it.msg)
            }
        }
    }

    override fun editTravelInfo(map: Map<String, String>) {
        mModel?.apply {
            editTravelInfo(map)?.ss(mModel, mView ) {
                mView?.editTravelInfo(it.success(), it.msg)
            }
        }
    }

    override fun createModel(): TravelInfoContract.Model? {
        return TravelModel()
    }
}
