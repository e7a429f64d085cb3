/*
 * Passes view requests about hotel strategies and policy content to the model and sends each reply
 * back to the view. Every method calls the matching model method with its arguments unchanged and
 * chains the result through the ss or sss extension. In the callback it checks success(). On
 * success it calls the view's matching success method, passing data for the query and get methods.
 * Otherwise it shows msg as a short toast. Safe calls mean nothing runs when mModel is null, and
 * view callbacks are skipped when mView is null.
 */
package com.lanvibex.wanandroid.mvp.presenter

import com.blankj.utilcode.util.ToastUtils
import com.lanvibex.wanandroid.base.BasePresenter
import com.lanvibex.wanandroid.ext.ss
import com.lanvibex.wanandroid.ext.sss
import com.lanvibex.wanandroid.mvp.contract.HotelMarketingPolicyContract
import com.lanvibex.wanandroid.mvp.model.HotelMarketingPolicyModel

class HotelMarketingPolicyPresenter : BasePresenter<HotelMarketingPolicyContract.Model,
        HotelMarketingPolicyContract.View>(), HotelMarketingPolicyContract.Presenter {

    /**
     * sss gets the view plus separate onSuccess and onError lambdas. Only onError reaches
     * queryHotelstrategyFail, so a reply that fails success() gets a toast but never reaches the
     * Fail method.
     */
    override fun queryHotelstrategy(sourceid: String, type: String) {
        mModel?.queryHotelstrategy(sourceid,type)?.sss(mView, onSuccess = {
            if (it.success()) {
                mView?.queryHotelstrategySuccess(it.data)
            } else {
                ToastUtils.showShort(it.msg)
            }
        }, onError = {
            mView?.queryHotelstrategyFail()
        })
    }

    /**
     * Same two-lambda shape as queryHotelstrategy, with getHotelstrategyFail on the onError path.
     */
    override fun getHotelstrategy(sourceid: String, strategyid: String) {
        mModel?.getHotelstrategy(sourceid, strategyid)?.sss(mView, onSuccess = {
            if (it.success()) {
                mView?.getHotelstrategySuccess(it.data)
            } else {
                ToastUtils.showShort(it.msg)
            }
        }, onError = {
            mView?.getHotelstrategyFail()
        })
    }

    override fun addHotelLumpingStrategy(sourceid: String, type: String, strategyname: String, price: String, condition: String) {
        // Unlike the two sss-based methods, this passes mModel and mView to ss with one action
        // lambda, so the view has no failure callback here.
        mModel?.addHotelLumpingStrategy(sourceid, type, strategyname, price, condition)?.ss(mModel, mView, action = {
            if (it.success()) {
                mView?.addHotelLumpingStrategySuccess()
            } else {
                ToastUtils.showShort(it.msg)
            }
        })
    }

    override fun updateHotelLumpingStrategy(sourceid: String, type: String, strategyid: String, strategyname: String, price: String, condition: String) {
        mModel?.updateHotelLumpingStrategy(sourceid, type, strategyid, strategyname, price, condition)?.ss(mModel, mView, action = {
            if (it.success()) {
                mView?.updateHotelLumpingStrategySuccess()
            } else {
                ToastUtils.showShort(it.msg)
            }
        })
    }

    override fun updateHotelOrganizationStrategy(sourceid: String, type: String, strategyid: String, strategyname: String, price: String) {
        mModel?.updateHotelOrganizationStrategy(sourceid, type, strategyid, strategyname, price)?.ss(mModel, mView, action = {
            if (it.success()) {
                mView?.updateHotelOrganizationStrategySuccess()
            } else {
                ToastUtils.showShort(it.msg)
            }
        })
    }

    override fun addHotelOrganizationStrategy(sourceid: String, type: String, strategyname: String, price: String) {
        mModel?.addHotelOrganizationStrategy(sourceid, type, strategyname, price)?.ss(mModel, mView, action = {
            if (it.success()) {
                mView?.addHotelOrganizationStrategySuccess()
            } else {
                ToastUtils.showShort(it.msg)
            }
        })
    }

    /**
     * Of the ss-based methods, only this one passes it.data to the view on success.
     */
    override fun getHotelPolicyContent(hotelid: String) {
        mModel?.getHotelPolicyContent(hotelid)?.ss(mModel, mView, action = {
            if (it.success()) {
                mView?.getHotelPolicyContentSuccess(it.data)
            } else {
                ToastUtils.showShort(it.msg)
            }
        })
    }

    override fun updateHotelPolicyContent(hotelid: String, content: String) {
        mModel?.updateHotelPolicyContent(hotelid, content)?.ss(mModel, mView, action = {
            if (it.success()) {
                mView?.updateHotelPolicyContentSuccess()
            } else {
                ToastUtils.showShort(it.msg)
                // Only this failure branch calls hideLoading after the toast; the other failure
                // branches in this class leave the view's loading state as it is.
                mView?.hideLoading()
            }
        })
    }

    /**
     * Returns a new HotelMarketingPolicyModel on every call.
     */
    override fun createModel(): HotelMarketingPolicyContract.Model? {
        return HotelMarketingPolicyModel()
    }
}
