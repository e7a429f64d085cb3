/*
 * Fetches two order lists for one hotel through the model: platform orders go to onPlatformSuccess
 * and handwork orders go to onHandworkSuccess. Both requests follow the same path. The presenter
 * calls the model, passes the result to ss along with mModel and mView, and then checks success()
 * inside the block.
 */
package com.lanvibex.wanandroid.mvp.presenter

import com.blankj.utilcode.util.ToastUtils
import com.lanvibex.wanandroid.base.BasePresenter
import com.lanvibex.wanandroid.ext.ss
import com.lanvibex.wanandroid.mvp.contract.HotelOrderDetailContract
import com.lanvibex.wanandroid.mvp.model.HotelOrderDetailModel

class HotelOrderDetailPresenter : BasePresenter<HotelOrderDetailContract.Model, HotelOrderDetailContract.View>(), HotelOrderDetailContract.Presenter {

    /**
     * Returns a new HotelOrderDetailModel on each call. The request methods reach it only through
     * mModel, so they do nothing while mModel is null.
     */
    override fun createModel(): HotelOrderDetailContract.Model? {
        return HotelOrderDetailModel()
    }

    override fun querylistbyhotel(hotelid: String, p: String, stype: String,
                                  datetype: String, begintime: String, endtime: String, groupno: String, name: String,
                                  ordersn: String, status: String) {
        // The ten string filters are forwarded unchanged, in the order of the parameters.
        mModel?.querylistbyhotel(hotelid, p, stype, datetype, begintime, endtime, groupno, name, ordersn, status)?.ss(mModel, mView) {
            if (it.success()) {
                mView?.onPlatformSuccess(it.data)
            } else {
                // On failure the view gets no callback. Only the response message is shown, as a
                // short toast.
                ToastUtils.showShort(it.msg)
            }
        }
    }

    override fun insideorderlist(hotelid: String, p: String, datetype: String,
                                 begintime: String, endtime: String, groupno: String, name: String,
                                 ordersn: String) {
        // Takes the same filters as querylistbyhotel except stype and status.
        mModel?.insideorderlist(hotelid, p, datetype, begintime, endtime, groupno, name, ordersn)?.ss(mModel, mView) {
            if (it.success()) {
                mView?.onHandworkSuccess(it.data)
            } else {
                ToastUtils.showShort(it.msg)
            }
        }
    }
}
