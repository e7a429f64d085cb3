/*
 * Asks a TravelStockcalendarModel for a hotel's stock calendar over a time range and hands the
 * reply's data to the view through ss; nothing happens while mModel is null.
 */
package com.lanvibex.wanandroid.mvp.presenter

import com.lanvibex.wanandroid.base.BasePresenter
import com.lanvibex.wanandroid.ext.ss
import com.lanvibex.wanandroid.mvp.contract.TravelStockcalendarContract
import com.lanvibex.wanandroid.mvp.model.TravelStockcalendarModel

class TravelStockcalendarPresenter : BasePresenter<TravelStockcalendarContract.Model, TravelStockcalendarContract.View>(),
        TravelStockcalendarContract.Presenter {
    /**
     * Only starttime is echoed to show, alongside the data; hotelid and endtime stay with the
     * model call.
     */
    override fun travelstockcalendar(hotelid: String,starttime: String,endtime: String) {
        mModel?.apply {
            travelstockcalendar(hotelid,starttime,endtime)?.ss(mModel, mView) {
                mView?.show(starttime,it.data)
            }
        }
    }

    override fun createModel(): TravelStockcalendarContract.Model? {
        return TravelStockcalendarModel()
    }
}
