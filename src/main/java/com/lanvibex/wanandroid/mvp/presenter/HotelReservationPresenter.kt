/*
 * Loads a hotel's reservation calendar: the detail for one day, room stock over a date range, and
 * the detail for one month. Each result goes to the view. The day call goes through ss and checks
 * success itself. The two range calls use sss, whose onError hands the view an empty list.
 */
package com.lanvibex.wanandroid.mvp.presenter

import com.blankj.utilcode.util.ToastUtils
import com.lanvibex.wanandroid.base.BasePresenter
import com.lanvibex.wanandroid.ext.ss
import com.lanvibex.wanandroid.ext.sss
import com.lanvibex.wanandroid.mvp.contract.HotelReservationContract
import com.lanvibex.wanandroid.mvp.model.HotelReservationModel

class HotelReservationPresenter :
    BasePresenter<HotelReservationContract.Model, HotelReservationContract.View>(),
    HotelReservationContract.Presenter {
    override fun calendardaydetail(hotelid: String, daytime: String) {
        mModel?.calendardaydetail(hotelid, daytime)?.ss(mModel,mView){
            // On a failed response the view is not called, and the server message appears as a
            // short toast instead.
            if (it.success()) mView?.onDaySuccess(it.data) else ToastUtils.showShort(it.msg)
        }
    }

    override fun roomstockcalendar(hotelid: String, starttime: String, endtime: String) {
        mModel?.roomstockcalendar(hotelid, starttime, endtime)?.sss(mView,
            onSuccess = { mView?.onRoomStockSuccess(it.data) },
            onError = { mView?.onRoomStockSuccess(arrayListOf()) })
    }

    override fun calendardetail(hotelid: String, year: String, month: String) {
        mModel?.calendardetail(hotelid, year, month)?.sss(mView,
            onSuccess = { mView?.onDetailSuccess(it.data) },
            onError = { mView?.onDetailSuccess(arrayListOf())})
    }

    override fun createModel(): HotelReservationContract.Model?=HotelReservationModel()

}
