/*
 * Supplies a hotel search with its filter options (price ranges, level ranges and open cities) and
 * with the hotel list wrapped in PageData. Each method forwards to a RetrofitHelper.service call
 * and returns its Observable unsubscribed; the option lists come back as MutableList.
 */
package com.lanvibex.wanandroid.mvp.model

import com.lanvibex.wanandroid.base.BaseModel
import com.lanvibex.wanandroid.http.RetrofitHelper
import com.lanvibex.wanandroid.mvp.contract.HotelQueryContract
import com.lanvibex.wanandroid.mvp.model.bean.City
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult
import com.lanvibex.wanandroid.mvp.model.bean.LevelRange
import com.lanvibex.wanandroid.mvp.model.bean.PageData
import com.lanvibex.wanandroid.mvp.model.bean.PageHotel
import com.lanvibex.wanandroid.mvp.model.bean.PriceRange

import io.reactivex.Observable

class HotelQueryModel : BaseModel(), HotelQueryContract.Model {
    override fun getPriceRange(): Observable<HttpResult<MutableList<PriceRange>>> {
        return RetrofitHelper.service.querypricerange()
    }

    override fun getLevelRange(): Observable<HttpResult<MutableList<LevelRange>>> {
        return RetrofitHelper.service.querylevels()
    }

    override fun getCity(): Observable<HttpResult<MutableList<City>>> {
        return RetrofitHelper.service.openlist()
    }


    /**
     * p is an Int here, while the other models in this package pass p as a String; the nine
     * arguments are passed by position, so their order must match the parameters of hotellist.
     */
    override fun queryHotels(
        p: Int,
        city: String,
        country: String,
        bgtime: String,
        edtime: String,
        keyword: String,
        level: String,
        price: String,
        psort: String
    ): Observable<HttpResult<PageData<PageHotel>>> {
        return RetrofitHelper.service
            .hotellist(p, city, country, bgtime, edtime, keyword, level, price, psort)
    }


}
