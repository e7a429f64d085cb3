/*
 * Presenter for the order list, with the same request pattern as the detail presenter: a model
 * call, then ss with the model and the view, then a view callback. Cancel, refund and
 * refund-cancel report true, while detail, list and calendar pass the response data on.
 */
package com.lanvibex.wanandroid.mvp.presenter

import com.lanvibex.wanandroid.base.BasePresenter
import com.lanvibex.wanandroid.ext.ss
import com.lanvibex.wanandroid.mvp.contract.OrderContract
import com.lanvibex.wanandroid.mvp.model.OrderModel

class OrderPresenter : BasePresenter<OrderContract.Model, OrderContract.View>()
    , OrderContract.Presenter {

    override fun createModel(): OrderContract.Model? = OrderModel()

    override fun platformOrderDetail(id: String) {
        mModel?.platformOrderDetail(id)?.ss(mModel, mView) {
            mView?.showDetail(it.data)
        }
    }

    override fun querylistbyuser(map: Map<String, Any>) {
        mModel?.querylistbyuser(map)?.ss(mModel, mView) {
            // The String stored under "data[status]" is required and is returned to the view along
            // with the data.
            mView?.querylistbyuser(it.data, map["data[status]"] as String)
        }
    }

    override fun othercalendar(map: Map<String, Any>, key: String){
        mModel?.othercalendar(map)?.ss(mModel, mView) {
            // The caller's key goes back to the view unchanged, alongside the calendar data.
            mView?.othercalendar(it.data, key)
        }
    }

    override fun ordercancel(id: String) {
        mModel?.ordercancel(id)?.ss(mModel, mView) {
            mView?.ordercancel(true)
        }
    }
    override fun refundcancel(id: String) {
        mModel?.refundcancel(id)?.ss(mModel, mView) {
            mView?.refundcancel(true)
        }
    }
    override fun refund(id: String, note:String) {
        mModel?.refund(id, note)?.ss(mModel, mView) {
            mView?.refund(true)
        }
    }
}
