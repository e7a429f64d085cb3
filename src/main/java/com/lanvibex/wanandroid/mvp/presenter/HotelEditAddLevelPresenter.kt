/*
 * Presenter for the member-level screen: it loads room data for a hotel and adds or updates a
 * member level through HotelEditAddLevelModel. Every response is handled the same way: success
 * calls a view method, and failure toasts msg and then calls hideLoading on the view. Nothing on
 * the success paths here hides loading.
 */
package com.lanvibex.wanandroid.mvp.presenter

import com.blankj.utilcode.util.ToastUtils
import com.lanvibex.wanandroid.base.BasePresenter
import com.lanvibex.wanandroid.ext.ss
import com.lanvibex.wanandroid.mvp.contract.HotelEditAddLevelContract
import com.lanvibex.wanandroid.mvp.model.HotelEditAddLevelModel

class HotelEditAddLevelPresenter :
    BasePresenter<HotelEditAddLevelContract.Model, HotelEditAddLevelContract.View>(), HotelEditAddLevelContract.Presenter {
    override fun createModel(): HotelEditAddLevelContract.Model? {
        return HotelEditAddLevelModel()
    }

    override fun roomIndex(hotelid: String) {
        mModel?.roomIndex(hotelid)?.ss(mModel, mView) {
            if (it.success()) {
                mView?.onSuccess(it.data)
            } else {
                ToastUtils.showShort(it.msg)
                mView?.hideLoading()
            }
        }
    }

    /**
     * 修改会员等级
     */
    override fun updateMemberLevelInfo(
        sourceid: String,
        strategyid: String,
        strategyname: String,
        price: List<Map<String, String>>
    ) {
        // The second model argument is the literal 3, the same as in addMemberLevel, so changing
        // it in one place means checking the other.
        mModel?.updateMemberLevelInfo(sourceid, 3, strategyid, strategyname, price)
            ?.ss(mModel, mView) {
                if (it.success()) {
                    // The success callbacks for update and add carry no data, so the view must
                    // reload if it needs the new state.
                    mView?.updateMemberLevelInfoSuccess()
                } else {
                    ToastUtils.showShort(it.msg)
                    mView?.hideLoading()
                }
            }
    }

    /**
     * 添加会员等级
     */
    override fun addMemberLevel(sourceid: String, strategyname: String, price: List<Map<String, String>>) {
        mModel?.addMemberLevel(sourceid, 3, strategyname, price)?.ss(mModel, mView) {
            if (it.success()) {
                mView?.addMemberLevelSuccess()
            } else {
                ToastUtils.showShort(it.msg)
                mView?.hideLoading()
            }
        }
    }
}
