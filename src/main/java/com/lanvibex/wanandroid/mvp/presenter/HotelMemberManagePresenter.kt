/*
 * Handles member management: listing a hotel's members, setting VIP and QianDan status, and
 * loading member levels. Each method calls the matching model method, passes the request through
 * ss with model and view, and forwards the result to the view. Failures hide the loading state,
 * and only the member list also reports failure to the view.
 */
package com.lanvibex.wanandroid.mvp.presenter

import com.lanvibex.wanandroid.base.BasePresenter
import com.lanvibex.wanandroid.ext.ss
import com.lanvibex.wanandroid.mvp.contract.HotelMemberManageContract
import com.lanvibex.wanandroid.mvp.model.HotelMemberManageModel

class HotelMemberManagePresenter : BasePresenter<HotelMemberManageContract.Model, HotelMemberManageContract.View>(), HotelMemberManageContract.Presenter {

    override fun getHotelMemberList(hotelid: String, type: Int) {
        mModel?.getHotelMemberList(hotelid, type)?.ss(mModel, mView) {
            if (it.success()) {
                mView?.getHotelMemberListSuccess(it.data)
            } else {
                // Loading is hidden before getHotelMemberListFail, the only failure callback in
                // this presenter, so the view can react beyond hiding loading.
                mView?.hideLoading()
                mView?.getHotelMemberListFail()
            }
        }
    }

    override fun setVIPMember(hotelid: String, targetuserid: String, rankI: Int, act: Int) {
        // rankI and act are passed through unchanged, and setVIPMemberSuccess gets no data from
        // the response.
        mModel?.setVIPMember(hotelid, targetuserid,rankI,act)?.ss(mModel,mView) {
            if (it.success()) {
                mView?.setVIPMemberSuccess()
            } else {
                mView?.hideLoading()
            }
        }
    }

    override fun setQianDanMember(hotelid: String, targetuserid: String, act: Int) {
        mModel?.setQianDanMember(hotelid, targetuserid,act)?.ss(mModel,mView) {
            if (it.success()) {
                mView?.setQianDanMemberSuccess()
            } else {
                mView?.hideLoading()
            }
        }
    }

    override fun getMemberLevelList(sourceid: String) {
        // This is the same request as HotelMemberLevelPresenter.getMemberLevelList, including the
        // fixed 3.
        mModel?.getMemberLevelList(sourceid,3)?.ss(mModel,mView) {
            if (it.success()) {
                mView?.getMemberLevelListSuccess(it.data)
            } else {
                mView?.hideLoading()
            }
        }
    }

    /**
     * Returns a new HotelMemberManageModel on each call.
     */
    override fun createModel(): HotelMemberManageContract.Model? {
        return HotelMemberManageModel()
    }
}
