/*
 * Forwards member-level requests to the model and routes each response back to the view. Every
 * call goes through ss with both model and view, and safe calls skip the request when mModel is
 * null. On success, the response data goes to a view callback. On failure, the view's loading
 * state is hidden.
 */
package com.lanvibex.wanandroid.mvp.presenter

import com.blankj.utilcode.util.ToastUtils
import com.lanvibex.wanandroid.base.BasePresenter
import com.lanvibex.wanandroid.ext.ss
import com.lanvibex.wanandroid.mvp.contract.HotelMemberLevelContract
import com.lanvibex.wanandroid.mvp.model.HotelMemberLevelModel

class HotelMemberLevelPresenter : BasePresenter<HotelMemberLevelContract.Model, HotelMemberLevelContract.View>(), HotelMemberLevelContract.Presenter {



    override fun roomIndex(hotelid: String) {
        mModel?.roomIndex(hotelid)?.ss(mModel, mView) {
            if (it.success()) {
                mView?.onSuccess(it.data)
            } else {
                mView?.hideLoading()
            }
        }
    }

    override fun getMemberLevelList(sourceid: String) {
        // The second argument is fixed at 3, the same value HotelMemberManagePresenter passes for
        // its member-level list.
        mModel?.getMemberLevelList(sourceid, 3)?.ss(mModel, mView) {
            if (it.success()) {
                mView?.getMemberLevelListSuccess(it.data)
            }else{
                mView?.hideLoading()
            }
        }
    }

    override fun deleteMemberLevel(sourceid: String, strategyid: String) {
        mModel?.deleteMemberLevel(sourceid,strategyid)?.ss(mModel,mView) {
            if (it.success()) {
                mView?.deleteMemberLevelSuccess()
            }else{
                // Only deletion shows the response's msg to the user on failure; the other calls
                // just hide loading.
                ToastUtils.showShort(it.msg)
                mView?.hideLoading()
            }
        }
    }

    override fun createModel(): HotelMemberLevelContract.Model? {
        return HotelMemberLevelModel()
    }
}
