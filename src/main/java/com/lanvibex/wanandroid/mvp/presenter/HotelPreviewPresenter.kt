/*
 * Sends five hotel queries through the model, each taking the hotel id plus its own filters, and
 * routes each successful result to a view callback. querystrategy, getPolicy and querypics report
 * through onSuccess, while room strategy and room info have their own callbacks. Any failure shows
 * the response message as a short toast and makes no view call.
 */
package com.lanvibex.wanandroid.mvp.presenter

import com.blankj.utilcode.util.ToastUtils
import com.lanvibex.wanandroid.base.BasePresenter
import com.lanvibex.wanandroid.ext.ss
import com.lanvibex.wanandroid.mvp.contract.HotelPreviewContract
import com.lanvibex.wanandroid.mvp.model.HotelPreviewModel

class HotelPreviewPresenter : BasePresenter<HotelPreviewContract.Model, HotelPreviewContract.View>(), HotelPreviewContract.Presenter {


    override fun createModel(): HotelPreviewContract.Model? {
        return HotelPreviewModel()
    }

    override fun querystrategy(hotelid: String, type: String) {
        mModel?.querystrategy(hotelid, type)?.ss(mModel, mView) {
            if (it.success()) {
                // Because of the !!, a successful response with null data throws
                // NullPointerException instead of reaching the view.
                mView?.onSuccess(it.data!!)
            } else {
                ToastUtils.showShort(it.msg)
            }
        }
    }

    /**
     * ids is forwarded as a list, together with the stay dates indate and outdate.
     */
    override fun roomstrategy(hotelid: String, indate: String, outdate: String, ids: List<String>) {
        mModel?.roomstrategy(hotelid, indate, outdate, ids)?.ss(mModel, mView) {
            if (it.success()) {
                mView?.onQueryRoomStrategySuccess(it.data)
            } else {
                ToastUtils.showShort(it.msg)
            }
        }
    }

    override fun queryRoominfo(hotelid: String, starttime: String, endtime: String) {
        mModel?.queryRoominfo(hotelid, starttime, endtime)?.ss(mModel, mView) {
            if (it.success()) {
                mView?.onQueryRoominfoSuccess(it.data)
            } else {
                ToastUtils.showShort(it.msg)
            }
        }
    }

    override fun getPolicy(hotelid: String) {
        mModel?.getPolicy(hotelid)?.ss(mModel, mView) {
            if (it.success()) {
                mView?.onSuccess(it.data!!)
            } else {
                ToastUtils.showShort(it.msg)
            }
        }
    }

    override fun querypics(hotelid: String) {
        mModel?.querypics(hotelid)?.ss(mModel, mView) {
            if (it.success()) {
                // Here data is passed without the !! check that querystrategy and getPolicy use.
                mView?.onSuccess(it.data)
            } else {
                ToastUtils.showShort(it.msg)
            }
        }
    }
}
