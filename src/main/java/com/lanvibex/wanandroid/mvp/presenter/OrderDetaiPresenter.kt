/*
 * Presenter for one order's detail screen: each method passes its arguments to the model call of
 * the same name, hands the result to the ss extension together with the model and the view, and in
 * the block given to ss sends the response on to a view method. It keeps no state between calls. A
 * null mModel skips the request, and a null mView drops the update.
 */
package com.lanvibex.wanandroid.mvp.presenter

import com.lanvibex.wanandroid.base.BasePresenter
import com.lanvibex.wanandroid.ext.ss
import com.lanvibex.wanandroid.mvp.contract.OrderDetailContract
import com.lanvibex.wanandroid.mvp.model.OrderDetailModel

class OrderDetaiPresenter : BasePresenter<OrderDetailContract.Model, OrderDetailContract.View>()
    , OrderDetailContract.Presenter {
    override fun createModel(): OrderDetailContract.Model? = OrderDetailModel()

    override fun postAccountList(
        sourceid: String,
        type: String,
        userid: String
    ) {
        // Only a response whose success() holds reaches the view, and it goes through postIsview:
        // data when it is present, otherwise msg.
        mModel?.postAccountList(sourceid, type, userid)?.ss(mModel, mView){
            if(it.success()) {
                if (it.data != null)
                    mView?.postIsview(it.data)
                else
                    mView?.postIsview(it.msg)
            }
        }
    }
    override fun postIsview(
        id: String,
        isView: String
    ) {
        mModel?.postIsview(id, isView)?.ss(mModel, mView){
            if(it.success()){
                if(it.data != null)
                    mView?.postIsview(it.data)
                else
                    mView?.postIsview(it.msg)
            }

        }
    }

    override fun updateTourInfo(
        id: String,
        tourname: String,
        tourphone: String
    ) {
        mModel?.updateTourInfo(id, tourname, tourphone)?.ss(mModel, mView){
            // Reports true without looking at the response.
            mView?.updateTourInfo(true)
        }
    }

    override fun getHotelPolicy(id: String) {
        mModel?.getHotelPolicy(id)?.ss(mModel, mView) {
            // The same fallback as above in one expression: data when non-null, otherwise msg.
            mView?.getHotelPolicy(it.data ?: it.msg)
        }
    }

    override fun platformOrderDetail(id: String) {
        mModel?.platformOrderDetail(id)?.ss(mModel, mView) {
            mView?.showDetail(it.data)
        }
    }

    override fun querylistbyuser(map: Map<String, Any>) {
        mModel?.querylistbyuser(map)?.ss(mModel, mView) {
            // Callers must put a String under "data[status]", because the cast needs it; that
            // status is passed back to the view with the data.
            mView?.querylistbyuser(it.data, map["data[status]"] as String)
        }
    }
    override fun othercalendar(map: Map<String, Any>) {
        mModel?.othercalendar(map)?.ss(mModel, mView) {
            // This method takes no key, so the view always gets an empty key.
            mView?.othercalendar(it.data, "")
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
