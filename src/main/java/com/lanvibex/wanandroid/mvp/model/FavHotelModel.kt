/*
 * Manages hotel favorites by calling the service's generic favorite methods with the fixed type
 * "hotel", so queries, additions and removals all target the same category.
 */
package com.lanvibex.wanandroid.mvp.model

import com.lanvibex.wanandroid.base.BaseModel
import com.lanvibex.wanandroid.http.RetrofitHelper
import com.lanvibex.wanandroid.mvp.contract.FavHotelContract
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult
import com.lanvibex.wanandroid.mvp.model.bean.PageHotel

import io.reactivex.Observable

/**
 * Declared open, so a subclass can override individual calls while keeping the contract.
 */
open class FavHotelModel : BaseModel(), FavHotelContract.Model {


    override fun queryFavHotel(p: Int): Observable<HttpResult<List<PageHotel>>> {
        return RetrofitHelper.getService().queryfavorite("hotel")
    }

    override fun addFavHotel(id: String): Observable<HttpResult<Any>> {
        return RetrofitHelper.getService().addfavorite("hotel", id)
    }

    override fun deleteFavHotel(id: String): Observable<HttpResult<Any>> {
        return RetrofitHelper.getService().cancelfavorite("hotel", id)
    }
}
