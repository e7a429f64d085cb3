/*
 * Presenter that writes and reads a hotel's advance settings. setAdvanceSetting sends the copen
 * and aopen values for a hotel id, and getAdvanceSetting fetches the settings back for the view.
 */
package com.lanvibex.wanandroid.mvp.presenter

import com.blankj.utilcode.util.ToastUtils
import com.lanvibex.wanandroid.base.BasePresenter
import com.lanvibex.wanandroid.ext.ss
import com.lanvibex.wanandroid.mvp.contract.HotelAdvanceManageContract
import com.lanvibex.wanandroid.mvp.model.HotelAdvanceManageModel

class HotelAdvanceManagePresenter : BasePresenter<HotelAdvanceManageContract.Model, HotelAdvanceManageContract.View>(), HotelAdvanceManageContract.Presenter {
    override fun createModel(): HotelAdvanceManageContract.Model? {
        return HotelAdvanceManageModel()
    }
    override fun setAdvanceSetting(hotelid: String, copen: String, aopen: String) {
        // A failed reply shows the server message.
        mModel?.setAdvanceSetting(hotelid, copen, aopen)?.ss(mModel,mView) {
            if (it.success()) {
                // The view's setAdvanceSetting takes no arguments, so no reply data is passed on.
                mView?.setAdvanceSetting()
            } else {
                ToastUtils.showShort(it.msg)
            }
        }
    }

    override fun getAdvanceSetting(hotelid: String) {
        mModel?.getAdvanceSetting(hotelid)?.ss(mModel,mView) {
            // Unlike the set call, a failed fetch shows no toast here, so getAdvanceSettingFail
            // gets no message and the view decides what to show.
            if (it.success()) {
                mView?.getAdvanceSettingSuccess(it.data)
            } else {
                mView?.getAdvanceSettingFail()
            }
        }
    }
}
