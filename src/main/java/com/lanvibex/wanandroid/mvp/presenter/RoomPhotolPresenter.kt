/*
 * Queries pictures by id, dataid and form through the model from createModel and, via ss, passes
 * the response data straight to the view's showPice.
 */
package com.lanvibex.wanandroid.mvp.presenter

import com.lanvibex.wanandroid.base.BasePresenter
import com.lanvibex.wanandroid.ext.ss
import com.lanvibex.wanandroid.mvp.contract.RoomPhotoContract
import com.lanvibex.wanandroid.mvp.model.RoomPhotoModel

class RoomPhotolPresenter : BasePresenter<RoomPhotoContract.Model, RoomPhotoContract.View>()
    , RoomPhotoContract.Presenter {
    override fun createModel(): RoomPhotoContract.Model? {
        return RoomPhotoModel()
    }

    override fun querypic(id: String,dataid:String,form :String) {
        // The three keys are forwarded unchanged.
        mModel?.querypic(id, dataid,form)?.ss(mModel, mView) {
            mView?.showPice(it.data)
        }
    }

}
