/*
 * Presenter for the hotel billing screens: each method gets a request from the model and passes
 * it, with the view, to the ss or sss extension. The callback sends a successful response's data
 * to a matching view method; otherwise it shows the response message as a short toast. mModel and
 * mView are reached through safe calls, so a null model sends no request and a null view skips the
 * view calls. Only some failure branches call hideLoading: getSettledOrder's does not.
 */
package com.lanvibex.wanandroid.mvp.presenter

import com.blankj.utilcode.util.ToastUtils
import com.lanvibex.wanandroid.base.BasePresenter
import com.lanvibex.wanandroid.ext.ss
import com.lanvibex.wanandroid.ext.sss
import com.lanvibex.wanandroid.mvp.contract.HotelBillManageContract
import com.lanvibex.wanandroid.mvp.model.HotelBillManageModel

class HotelBillManagePresenter : BasePresenter<HotelBillManageContract.Model, HotelBillManageContract.View>()
    , HotelBillManageContract.Presenter {
    /**
     * 获取当前酒店已结算的所有订单
     *
     * @param hotelid 当前酒店的id
     */
    override fun getSettledOrder(hotelid: String, p: Int) {
        // Failure only toasts it.msg and never calls hideLoading, unlike the other ss-based
        // methods here.
        mModel?.getSettledOrder(hotelid, p)?.ss(mModel, mView) {
            if (it.success()) {
                mView?.getSettledOrderSuccess(it.data)
            } else {
                ToastUtils.showShort(it.msg)
            }
        }

    }

    /**
     * 获取当前酒店已结算的所有订单结算单或未结算查询
     *
     * @param hotelid    当前酒店的id
     * @param billsn     订单结算单号
     */
    override fun getOrderSettlementList(hotelid: String, billsn: String, p: Int, isfinish: String) {
        // Unlike the other methods, onSuccess forwards it.data without checking success(). onError
        // calls the same view method with null, so the view always gets one callback and must
        // accept a null list.
        mModel?.getOrderSettlementList(hotelid, billsn, p, isfinish)?.sss(mView, onSuccess = {
            mView?.getOrderSettlementListSuccess(it.data)
        }, onError = {
            mView?.getOrderSettlementListSuccess(null)
        })
    }

    /**
     * 发起结算
     * @param hotelid 当前酒店的id
     * @param ids 要结算的订单id
     */
    override fun commitSettlement(hotelid: String, ids: List<String>) {
        // On success the view receives the server's message text, not a data payload.
        mModel?.commitSettlement(hotelid, ids)?.ss(mModel, mView) {
            if (it.success()) {
                mView?.commitSettlementSuccess(it.msg)
            } else {
                ToastUtils.showShort(it.msg)
                // Clears the view's loading state after a failed commit.
                mView?.hideLoading()
            }
        }
    }

    /**
     * Supplies the concrete model behind HotelBillManageContract.Model.
     */
    override fun createModel(): HotelBillManageContract.Model? {
        return HotelBillManageModel()
    }

    override fun getOutstandingOrder(hotelid: String, p: Int) {
        mModel?.getOutstandingOrder(hotelid, p)?.ss(mModel, mView) {
            if (it.success()) {
                mView?.getOutstandingOrderSuccess(it.data)
            } else {
                ToastUtils.showShort(it.msg)
                mView?.hideLoading()
            }
        }
    }

    /**
     * Takes the same parameters as getOrderSettlementList but uses ss with a success() check and
     * hides loading on failure.
     */
    override fun searchOrderSettlementList(hotelid: String, billsn: String, p: Int, isfinish: String) {
        mModel?.searchOrderSettlementList(hotelid, billsn, p, isfinish)?.ss(mModel, mView) {
            if (it.success()) {
                mView?.searchOrderSettlementListSuccess(it.data)
            } else {
                ToastUtils.showShort(it.msg)
                mView?.hideLoading()
            }
        }
    }


}
