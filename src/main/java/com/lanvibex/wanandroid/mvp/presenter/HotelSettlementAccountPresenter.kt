/*
 * Drives the hotel settlement-account screen by sending each of its three requests from the view
 * through the model. Each result block either calls the matching view success callback or shows
 * the response's msg as a short toast. setSettlementAccount forwards a code argument along with
 * the hotel and bank fields. getAddBankCardCode only reports that its request succeeded and passes
 * no data to the view. Safe calls on mModel and mView mean a missing model or view skips the
 * request or the callback.
 */
package com.lanvibex.wanandroid.mvp.presenter

import com.blankj.utilcode.util.ToastUtils
import com.lanvibex.wanandroid.base.BasePresenter
import com.lanvibex.wanandroid.ext.ss
import com.lanvibex.wanandroid.mvp.contract.HotelSettlementAccountContract
import com.lanvibex.wanandroid.mvp.model.HotelSettlementAccountModel

class HotelSettlementAccountPresenter: BasePresenter<HotelSettlementAccountContract.Model
        ,HotelSettlementAccountContract.View>(),HotelSettlementAccountContract.Presenter{



    /**
     * 获取添加银行卡验证码
     */
    override fun getAddBankCardCode() {

        mModel?.getAddBankCardCode()?.ss(mModel,mView){

            // A failed response ends in a toast of its msg, so the view is told only about success
            // here.
            if (it.success()){

                mView?.getAddBankCardCodeSuccess()
            }else{

                ToastUtils.showShort(it.msg)
            }
        }
    }

    /**
     * 获取已经绑定的银行卡
     */
    override fun getHotelBank(hotelid: String) {

        mModel?.getHotelBank(hotelid)?.ss(mModel,mView){

            if (it.success()){

                // Only the response data is handed on, with no check here for null or empty
                // content.
                mView?.getHotelBankSuccess(it.data)
            }else{

                ToastUtils.showShort(it.msg)
            }
        }
    }

    /**
     * 设置结算账户
     */
    override fun setSettlementAccount(hotelid: String, bankname: String, bankaddress: String, bankcard: String, code: String) {

        // Arguments keep the order they arrive in; if mModel is null or its call yields null,
        // nothing is sent.
        mModel?.setSettlementAccount(hotelid,bankname,bankaddress,bankcard,code)?.ss(mModel,mView){

            if (it.success()){

                mView?.setSettlementAccountSuccess()
            }else{

                ToastUtils.showShort(it.msg)
            }
        }
    }

    // Returns a new HotelSettlementAccountModel on every call.
    override fun createModel(): HotelSettlementAccountContract.Model?{

        return HotelSettlementAccountModel()
    }
}
