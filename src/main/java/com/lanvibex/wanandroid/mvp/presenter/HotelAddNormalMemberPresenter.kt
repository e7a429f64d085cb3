/*
 * Presenter that asks its model to add a normal member to a hotel and passes the reply on to the
 * view. A success notifies the view; a failure toasts the server message and calls hideLoading.
 */
package com.lanvibex.wanandroid.mvp.presenter

import com.blankj.utilcode.util.ToastUtils
import com.lanvibex.wanandroid.base.BasePresenter
import com.lanvibex.wanandroid.ext.ss
import com.lanvibex.wanandroid.mvp.contract.HotelAddNormalMemberContract
import com.lanvibex.wanandroid.mvp.model.HotelAddNormalMemberModel

class HotelAddNormalMemberPresenter :BasePresenter<HotelAddNormalMemberContract.Model, HotelAddNormalMemberContract.View>(),
    HotelAddNormalMemberContract.Presenter {

    override fun createModel(): HotelAddNormalMemberContract.Model? {
        return HotelAddNormalMemberModel()
    }

    override fun addNormalMember(hotelid: String, targetuser: String) {
        // Both mModel and the returned call are null-checked with ?., so no request is sent when
        // there is no model.
        mModel?.addNormalMember(hotelid, targetuser)?.ss(mModel, mView) {
            if (it.success()) {
                mView?.addNormalMemberSuccess()
            }else{
                ToastUtils.showShort(it.msg)
                mView?.hideLoading()
            }
        }
    }

}
