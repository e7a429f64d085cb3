/*
 * Forwards one statistics query from the view to the model, and passes the response data straight
 * to showStatistics. The query carries a tab index, metric type, hotel name, time range and user
 * id.
 */
package com.lanvibex.wanandroid.mvp.presenter

import com.lanvibex.wanandroid.base.BasePresenter
import com.lanvibex.wanandroid.ext.ss
import com.lanvibex.wanandroid.mvp.contract.HotelStatisticsContract
import com.lanvibex.wanandroid.mvp.model.HotelStatisticsModel

class HotelStatisticsPresenter:BasePresenter<HotelStatisticsContract.Model
        ,HotelStatisticsContract.View>(),HotelStatisticsContract.Presenter{

    override fun createModel(): HotelStatisticsContract.Model? {

        return HotelStatisticsModel()
    }

    /**
     * 经营统计数据
     */
    override fun requestStatistics(tabIndex: Int, metricstype: String, hotelname: String
                                   , bgtime: String, endtime: String, userid: String) {

        // No success flag is checked here, so whatever data the response carries reaches the view.
        mModel?.requestStatistics(tabIndex, metricstype, hotelname, bgtime, endtime, userid)
                ?.ss(mModel,mView){

                    mView?.showStatistics(it.data)
        }
    }
}
