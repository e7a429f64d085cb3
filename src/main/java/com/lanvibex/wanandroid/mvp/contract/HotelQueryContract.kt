/*
 * Contract for filtering and paging hotels. Three parameterless Model requests fetch the city,
 * price-range and level-range option lists, and each has a show callback on the View that takes
 * the same MutableList type. queryHotels returns a PageData of PageHotel for showHotels.
 */
package com.lanvibex.wanandroid.mvp.contract

import com.lanvibex.wanandroid.base.IModel
import com.lanvibex.wanandroid.base.IPresenter
import com.lanvibex.wanandroid.base.IView
import com.lanvibex.wanandroid.mvp.model.bean.City
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult
import com.lanvibex.wanandroid.mvp.model.bean.LevelRange
import com.lanvibex.wanandroid.mvp.model.bean.PageData
import com.lanvibex.wanandroid.mvp.model.bean.PageHotel
import com.lanvibex.wanandroid.mvp.model.bean.PriceRange
import io.reactivex.Observable

interface HotelQueryContract {
    interface Model : IModel {
        fun getCity(): Observable<HttpResult<MutableList<City>>>
        fun getPriceRange(): Observable<HttpResult<MutableList<PriceRange>>>
        fun getLevelRange(): Observable<HttpResult<MutableList<LevelRange>>>
        /**
         * The eight arguments after p are all positional Strings, in the same order as
         * Presenter.queryHotels. Swapping two of them, such as level and price, still compiles, so
         * call sites must keep this order.
         */
        fun queryHotels(p: Int, city: String, country: String, bgtime: String, edtime: String, keyword: String, level: String, price: String, psort: String): Observable<HttpResult<PageData<PageHotel>>>
    }

    interface View : IView {
        /**
         * Has no Model counterpart; it is a View action only.
         */
        fun scrollToTop()

        fun showCity(data: MutableList<City>)

        fun showPrice(data: MutableList<PriceRange>)

        fun showLevel(data: MutableList<LevelRange>)

        fun showHotels(data: PageData<PageHotel>)
    }

    interface Presenter : IPresenter<View> {
        fun getCity()
        fun getPriceRange()
        fun getLevelRange()
        fun queryHotels(p: Int, city: String, country: String, bgtime: String, edtime: String, keyword: String, level: String, price: String, psort: String)
    }
}
