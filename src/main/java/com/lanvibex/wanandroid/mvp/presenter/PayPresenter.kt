/*
 * Runs payment for an order through its model: each method builds a request from a pay type and
 * order number, a URL and map, or an id, hands it to ss with the model and view, and passes the
 * result to a matching view callback.
 */
package com.lanvibex.wanandroid.mvp.presenter

import com.blankj.utilcode.util.ToastUtils
import com.lanvibex.wanandroid.base.BasePresenter
import com.lanvibex.wanandroid.ext.ss
import com.lanvibex.wanandroid.mvp.contract.PayContract
import com.lanvibex.wanandroid.mvp.model.PayModel

class PayPresenter : BasePresenter<PayContract.Model, PayContract.View>(), PayContract.Presenter {
    override fun getSelfPay(paytype: String, ordersn: String) {
        mModel?.getSelfPay(paytype, ordersn)?.ss(mModel, mView) {
            mView?.onSelfPayAragsSuccess(it.data)
        }
    }

    override fun selfPay(url: String, map: Map<String, String>) {
        mModel?.selfPay(url, map)?.ss(mModel, mView) {
            // Only this call checks success itself: when it fails, the response message is shown
            // as a short toast instead of calling the view.
            if (it.success()) mView?.onSelfPaySuccess(it.data) else ToastUtils.showShort(it.msg)
        }
    }

    override fun getAlicode(paytype: String, ordersn: String) {
        mModel?.getAlicode(paytype, ordersn)?.ss(mModel, mView) {
            mView?.onAliPaySuccess(it.data)
        }
    }

    override fun pay(paytype: String, ordersn: String) {
        mModel?.pay(paytype, ordersn)?.ss(mModel, mView) {
            mView?.onPaySuccess(it.data)
        }
    }

    override fun checkPay(id: String) {
        mModel?.checkPay(id)?.ss(mModel, mView) {
            mView?.onCheckSuccess(true)
        }
    }

    override fun createModel(): PayContract.Model? = PayModel()
}
