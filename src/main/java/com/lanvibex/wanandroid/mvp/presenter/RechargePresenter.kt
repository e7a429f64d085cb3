/*
 * Sends recharge and payment requests through the model from createModel and hands each response,
 * via ss, to a matching view callback; with no model, nothing is requested.
 */
package com.lanvibex.wanandroid.mvp.presenter

import com.lanvibex.wanandroid.base.BasePresenter
import com.lanvibex.wanandroid.ext.ss
import com.lanvibex.wanandroid.mvp.contract.RechargeContract
import com.lanvibex.wanandroid.mvp.model.RechargeModel

class RechargePresenter : BasePresenter<RechargeContract.Model, RechargeContract.View>()
    , RechargeContract.Presenter {

    override fun createModel(): RechargeContract.Model? {
        return RechargeModel()
    }

    override fun getAlicode(paytype: String, ordersn: String) {
        mModel?.getAlicode(paytype, ordersn)?.ss(mModel, mView) {
            mView?.onAliPaySuccess(it.data)
        }
    }

    override fun recharge(amount: String, paycode: String) {
        mModel?.recharge(amount, paycode)?.ss(mModel, mView) {
            // data must be a non-null String; any other value throws ClassCastException here.
            mView?.recharge(it.data as String )
        }
    }

    override fun pay(paytype: String, ordersn: String) {
        mModel?.pay(paytype,ordersn)?.ss(mModel,mView){
            mView?.onPaySuccess(it.data)
        }
    }

    override fun checkPay(id: String) {
        mModel?.checkPay(id)?.ss(mModel,mView){
            // Reports true whenever this block runs, without reading the response data.
            mView?.onCheckSuccess(true)
        }
    }

}
