/*
 * Requests either a hotel's sales report or its overall metrics from the model and shows both
 * kinds of result through the same view method, onSuccess. Each response is checked with
 * success(). On failure only a short toast with the server's message is shown.
 */
package com.lanvibex.wanandroid.mvp.presenter

import com.blankj.utilcode.util.ToastUtils
import com.lanvibex.wanandroid.base.BasePresenter
import com.lanvibex.wanandroid.ext.ss
import com.lanvibex.wanandroid.mvp.contract.HotelSalesDataContract
import com.lanvibex.wanandroid.mvp.model.HotelSalesDataModel

class HotelSalesDataPresenter :
    BasePresenter<HotelSalesDataContract.Model, HotelSalesDataContract.View>(),
    HotelSalesDataContract.Presenter {


    override fun hotelreport(
        hotelid: String,
        metricstype: String,
        sourcename: String,
        bgtime: String,
        endtime: String,
        p: String
    ) {
        mModel?.hotelreport(hotelid, metricstype, sourcename, bgtime, endtime, p)?.ss(mModel, mView) {
            if (it.success()) mView?.onSuccess(it.data) else ToastUtils.showShort(it.msg)
        }
    }

    override fun allhotelmetrics(hotelid: String, type: String, selecttime: String) {
        // Both requests feed onSuccess, so the view cannot tell from the call alone which request
        // produced the data.
        mModel?.allhotelmetrics(hotelid, type, selecttime)?.ss(mModel, mView) {
            if (it.success()) mView?.onSuccess(it.data) else ToastUtils.showShort(it.msg)
        }
    }


    override fun createModel(): HotelSalesDataContract.Model? = HotelSalesDataModel()
}
