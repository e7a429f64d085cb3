/*
 * Declares the MVP contract for managing a hotel's members: listing them page by page, loading
 * member levels, and setting VIP and QianDan status. Presenter methods return nothing. Each has a
 * Model counterpart with the same parameters, except getMemberLevelList, whose Model form also
 * takes an Int type.
 */
package com.lanvibex.wanandroid.mvp.contract

import com.lanvibex.wanandroid.base.IModel
import com.lanvibex.wanandroid.base.IPresenter
import com.lanvibex.wanandroid.base.IView
import com.lanvibex.wanandroid.model.VO.IPageBaseBean
import com.lanvibex.wanandroid.mvp.model.bean.HotelMemberInfo
import com.lanvibex.wanandroid.mvp.model.bean.HotelMemberLevel
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult

import io.reactivex.Observable

interface HotelMemberManageContract {
    interface Presenter : IPresenter<View> {
        fun getMemberLevelList(sourceid: String)
        /**
         * act is an Int with no range stated here. rankI belongs only to setVIPMember, and
         * setQianDanMember takes no rank.
         */
        fun setVIPMember(hotelid: String, targetuserid: String, rankI: Int, act: Int)
        fun getHotelMemberList(hotelid: String, type: Int)
        fun setQianDanMember(hotelid: String, targetuserid: String, act: Int)
    }

    interface Model : IModel {
        /**
         * Members come back inside IPageBaseBean, a paged wrapper. Of the list calls, only the
         * member list has a Fail callback on the View.
         */
        fun getHotelMemberList(hotelid: String, type: Int): Observable<HttpResult<IPageBaseBean<HotelMemberInfo>>>
        fun getMemberLevelList(sourceid: String, type: Int): Observable<HttpResult<List<HotelMemberLevel>>>
        fun setVIPMember(hotelid: String, targetuserid: String, rankI: Int, act: Int): Observable<HttpResult<Any>>
        fun setQianDanMember(hotelid: String, targetuserid: String, act: Int): Observable<HttpResult<Any>>
    }

    interface View : IView {
        fun getHotelMemberListSuccess(data: IPageBaseBean<HotelMemberInfo>)
        fun getHotelMemberListFail()
        fun getMemberLevelListSuccess(data: List<HotelMemberLevel>)
        fun setQianDanMemberSuccess()
        fun setVIPMemberSuccess()

    }
}
