/*
 * Sends hotel order create, edit and room lookup requests through the model and routes each reply
 * back to the view. Every request method follows the same path: call the matching model method,
 * pass the result to ss together with mModel and mView, then check success() inside the lambda. On
 * success the returned data goes to one view callback named for the request; on failure the
 * server's msg is shown as a short toast and the view is not notified. Because every call goes
 * through mModel?. and mView?., a null model skips the request and a null view silently drops the
 * callback.
 */
package com.lanvibex.wanandroid.mvp.presenter

import com.blankj.utilcode.util.ToastUtils
import com.lanvibex.wanandroid.base.BasePresenter
import com.lanvibex.wanandroid.ext.ss
import com.lanvibex.wanandroid.model.RO.HotelOrderAddOrderRO
import com.lanvibex.wanandroid.mvp.contract.HotelOrderAddHandwordOrderContract
import com.lanvibex.wanandroid.mvp.model.HotelOrderAddHandwordOrderModel
import com.lanvibex.wanandroid.mvp.model.bean.RoomInfo

class HotelOrderAddHandworkOrderPresent :
    BasePresenter<HotelOrderAddHandwordOrderContract.Model, HotelOrderAddHandwordOrderContract.View>(),
    HotelOrderAddHandwordOrderContract.Presenter {


    /**
     * Despite the callback-style name, this sends a request: the order goes to the model's
     * onModifyOrder and the reply data goes to the view's onModifySuccess.
     */
    override fun onModifySuccess(model: HotelOrderAddOrderRO) {
        mModel?.onModifyOrder(model)?.ss(mModel, mView) {
            if (it.success()) {
                mView?.onModifySuccess(it.data)
            } else {
                ToastUtils.showShort(it.msg)
            }
        }
    }

    /**
     * The hotel id, date range and selected rooms are passed to the model unchanged, and no check
     * is made here that indate precedes outdate or that ids is non-empty.
     */
    override fun roomstrategy(
        hotelid: String,
        indate: String,
        outdate: String,
        ids: List<RoomInfo>
    ) {
        mModel?.roomstrategy(hotelid, indate, outdate, ids)?.ss(mModel, mView) {
            if (it.success()) {
                mView?.onQueryRoomStrategySuccess(it.data)
            } else {
                ToastUtils.showShort(it.msg)
            }
        }
    }

    /**
     * Looks up room info for one hotel over the given time range and hands the returned data to
     * onQueryRoominfoSuccess.
     */
    override fun queryRoominfo(hotelid: String, starttime: String, endtime: String) {

        mModel?.queryRoominfo(hotelid, starttime, endtime)?.ss(mModel, mView) {
            if (it.success()) {
                mView?.onQueryRoominfoSuccess(it.data)
            } else {
                ToastUtils.showShort(it.msg)
            }
        }
    }


    override fun addHandwork(model: HotelOrderAddOrderRO) {
        mModel?.addHandwork(model)?.ss(mModel, mView) {
            if (it.success()) {
                mView?.onAddHandworkSuccess(it.data)
            } else {
                ToastUtils.showShort(it.msg)
            }
        }
    }


    /**
     * Takes the same HotelOrderAddOrderRO as addHandwork and differs only in the model method
     * called and the view callback that receives the data.
     */
    override fun addRuzhu(model: HotelOrderAddOrderRO) {
        mModel?.addRuzhu(model)?.ss(mModel, mView) {
            if (it.success()) {
                mView?.onAddRuzhuSuccess(it.data)
            } else {
                ToastUtils.showShort(it.msg)
            }
        }
    }

    override fun editHandwork(model: HotelOrderAddOrderRO) {
        mModel?.editHandwork(model)?.ss(mModel, mView) {
            if (it.success()) {
                mView?.onEditHandworkSuccess(it.data)
            } else {
                ToastUtils.showShort(it.msg)
            }
        }
    }

    /**
     * Mirrors editHandwork and differs only in calling the model's editRuzhu and reporting through
     * onEditRuzhuSuccess.
     */
    override fun editRuzhu(model: HotelOrderAddOrderRO) {
        mModel?.editRuzhu(model)?.ss(mModel, mView) {
            if (it.success()) {
                mView?.onEditRuzhuSuccess(it.data)
            } else {
                ToastUtils.showShort(it.msg)
            }
        }
    }


    /**
     * Returns a fresh HotelOrderAddHandwordOrderModel on each call.
     */
    override fun createModel(): HotelOrderAddHandwordOrderContract.Model? {
        return HotelOrderAddHandwordOrderModel()
    }
}
