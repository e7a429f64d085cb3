/*
 * Fetches one page of hotel statistics filtered by metric type, hotel name, time range and user
 * id. It delegates to the service's commonstatistic call and returns the paged Observable.
 */
package com.lanvibex.wanandroid.mvp.model

import com.lanvibex.wanandroid.base.BaseModel
import com.lanvibex.wanandroid.http.RetrofitHelper
import com.lanvibex.wanandroid.mvp.contract.HotelStatisticsContract
import com.lanvibex.wanandroid.mvp.model.bean.HotelStatistics
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult
import com.lanvibex.wanandroid.mvp.model.bean.PageData

import io.reactivex.Observable

class HotelStatisticsModel : BaseModel(),HotelStatisticsContract.Model {


    /**
     * The page number p is an Int here, and the six arguments reach commonstatistic in the same
     * order they arrive.
     */
    override fun requestStatistics(
            p: Int,
            metricstype: String,
            hotelname: String,
            bgtime: String,
            endtime: String,
            userid: String
    ): Observable<HttpResult<PageData<HotelStatistics>>> {
        return RetrofitHelper.service
                .commonstatistic(p, metricstype, hotelname, bgtime, endtime, userid)
    }
}
