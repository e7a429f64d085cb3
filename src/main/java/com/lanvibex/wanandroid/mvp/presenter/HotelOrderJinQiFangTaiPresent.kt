/*
 * Loads a hotel's stock calendar between a start time and an end time through the model. A
 * successful response's data goes to onStockCalendarSuccess; otherwise the response message is
 * shown as a short toast.
 */
package com.lanvibex.wanandroid.mvp.presenter

import com.blankj.utilcode.util.ToastUtils
import com.lanvibex.wanandroid.base.BasePresenter
import com.lanvibex.wanandroid.ext.ss
import com.lanvibex.wanandroid.mvp.contract.HotelOrderJinQiFangTaiContract
import com.lanvibex.wanandroid.mvp.model.HotelOrderJinQiFangTaiModel

class HotelOrderJinQiFangTaiPresent : BasePresenter<HotelOrderJinQiFangTaiContract.Model, HotelOrderJinQiFangTaiContract.View>(), HotelOrderJinQiFangTaiContract.Presenter {

    override fun createModel(): HotelOrderJinQiFangTaiContract.Model? {
        return HotelOrderJinQiFangTaiModel()
    }

    override fun stockcalendar(hotelid: String, starttime: String, endtime: String) {
        // If mModel is null, no request is made. The time bounds are passed on as given, without
        // checks.
        mModel?.stockcalendar(hotelid, starttime, endtime)?.ss(mModel, mView) {
            if (it.success()) {
                mView?.onStockCalendarSuccess(it.data)
            } else {
                ToastUtils.showShort(it.msg)
            }
        }
    }

}
