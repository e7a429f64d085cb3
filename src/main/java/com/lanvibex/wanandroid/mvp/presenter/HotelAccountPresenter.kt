/*
 * Sends hotel-account, payment and logout requests to the model, which createModel supplies as a
 * HotelAccountModel. Most requests report back the same way: when the response reports success,
 * its data goes to the view's onSuccess, and otherwise its message is shown as a short toast. Each
 * request is skipped while the model is null. showHotelaccount alone uses sss, with separate
 * success and error callbacks, instead of ss.
 */
package com.lanvibex.wanandroid.mvp.presenter

import com.blankj.utilcode.util.ToastUtils
import com.lanvibex.wanandroid.base.BasePresenter
import com.lanvibex.wanandroid.ext.ss
import com.lanvibex.wanandroid.ext.sss
import com.lanvibex.wanandroid.mvp.contract.HotelAccountContract
import com.lanvibex.wanandroid.mvp.model.HotelAccountModel

class HotelAccountPresenter : BasePresenter<HotelAccountContract.Model, HotelAccountContract.View>(), HotelAccountContract.Presenter {

    override fun setoperate(hotelid: String,userid: String) {
        mModel?.setoperate(hotelid,userid)?.ss(mModel, mView) {
            if (it.success()) {
                // Both branches show the response message, so this method never calls the view.
                ToastUtils.showShort(it.msg)
            } else {
                ToastUtils.showShort(it.msg)
            }
        }
    }

    override fun getHotelHomeList(hotelid: String) {
        mModel?.getHotelHomeList(hotelid)?.ss(mModel, mView) {
            if (it.success()) {
                mView?.onSuccess(it.data)
            } else {
                ToastUtils.showShort(it.msg)
            }
        }
    }

    override fun getAlicode(paytype: String, ordersn: String) {
        mModel?.getAlicode(paytype,ordersn)?.ss(mModel, mView) {
            if (it.success()) {
                mView?.onSuccess(it.data)
            } else {
                ToastUtils.showShort(it.msg)
            }
        }
    }

    override fun checkispay(id: String) {
        mModel?.checkispay(id)?.ss(mModel, mView) {
            if (it.success()) {
                mView?.onSuccess(it.data)
            } else {
                ToastUtils.showShort(it.msg)
            }
        }
    }

    override fun testGetcode( paytype:String,ordersn: String) {
        mModel?.testGetcode(paytype,ordersn)?.ss(mModel, mView) {
            if (it.success()) {
                mView?.onSuccess(it.data)
            } else {
                ToastUtils.showShort(it.msg)
            }
        }
    }

    override fun loginout() {
        mModel?.loginout()?.ss(mModel, mView) {
            if (it.success()) {
                // The view receives a fixed logout text rather than response data.
                mView?.onSuccess("退出登录")
            } else {
                ToastUtils.showShort(it.msg)
            }
        }
    }

    override fun getHotelById(hotelid: String) {
        mModel?.getHotelById(hotelid)?.ss(mModel, mView) {
            if (it.success()) {
                mView?.onSuccess(it.data)
            } else {
                ToastUtils.showShort(it.msg)
            }
        }
    }

    override fun showHotelaccount() {
        // Unlike the other calls, this one does not pass the model, and its onError callback
        // forwards to the view's onError.
        mModel?.showHotelaccount()?.sss( mView, onSuccess = {
            mView?.onSuccess(it.data)
        }, onError = {
            mView?.onError()
        })
    }

    override fun createModel(): HotelAccountContract.Model? {
        return HotelAccountModel()
    }

}
