/*
 * Loads a hotel's check-in order calendar through sss, either for one day or for a start-to-end
 * range, and forwards the resulting list to the view.
 */
package com.lanvibex.wanandroid.mvp.presenter

import com.lanvibex.wanandroid.base.BasePresenter
import com.lanvibex.wanandroid.ext.sss
import com.lanvibex.wanandroid.mvp.contract.HotelRuzhuContract
import com.lanvibex.wanandroid.mvp.model.HotelRuzhuModel

class HotelRuzhuPresenter : BasePresenter<HotelRuzhuContract.Model, HotelRuzhuContract.View>(), HotelRuzhuContract.Presenter {
    override fun realordercalendarbyday(hotelid: String, daytime: String) {
        mModel?.realordercalendarbyday(hotelid, daytime)?.sss(mView,
            onSuccess = { mView?.onByDaySuccess(it.data) },
            onError = { mView?.onByDaySuccess(arrayListOf()) })
    }

    override fun realordercalendarinit(hotelid: String, bgtime: String, endtime: String) {
        mModel?.realordercalendarinit(hotelid, bgtime, endtime)?.sss(mView,
            onSuccess = { mView?.onInitSuccess(it.data) },
            onError = { mView?.onInitSuccess(arrayListOf()) })
    }

    override fun createModel(): HotelRuzhuContract.Model? = HotelRuzhuModel()
}
