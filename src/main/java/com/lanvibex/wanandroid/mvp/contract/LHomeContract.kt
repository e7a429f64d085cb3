/*
 * Contract for home page data: the current user, pending items for a user id, notices, a page of
 * hotels, travel info, menus, and registering an id with setregid. Each Model request has a
 * Presenter method of the same shape. The View gets one update callback per result, plus
 * scrollToTop, which has no request behind it.
 */
package com.lanvibex.wanandroid.mvp.contract

import com.lanvibex.wanandroid.base.IModel
import com.lanvibex.wanandroid.base.IPresenter
import com.lanvibex.wanandroid.base.IView
import com.lanvibex.wanandroid.mvp.model.bean.HomeNotice
import com.lanvibex.wanandroid.mvp.model.bean.HotelInfo
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult
import com.lanvibex.wanandroid.mvp.model.bean.LoginData
import com.lanvibex.wanandroid.mvp.model.bean.Menu
import com.lanvibex.wanandroid.mvp.model.bean.PageData
import com.lanvibex.wanandroid.mvp.model.bean.TravelInfo
import com.lanvibex.wanandroid.mvp.model.bean.ViewDataFather
import io.reactivex.Observable

interface LHomeContract {
    interface Model : IModel {
        fun requestUser(id: String): Observable<HttpResult<LoginData>>

        /**
         * Takes an Int uid, while requestUser takes a String id.
         */
        fun requestToBeDone(uid: Int): Observable<HttpResult<ViewDataFather>>

        fun requestNotice(): Observable<HttpResult<List<HomeNotice>>>

        fun loadHotel(): Observable<HttpResult<PageData<HotelInfo>>>

        fun travelInfo(): Observable<HttpResult<TravelInfo>>
        fun getMenus(): Observable<HttpResult<List<Menu>>>
        fun setregid(id: String): Observable<HttpResult<Any>>
    }

    interface View : IView {
        fun scrollToTop()
        /**
         * Takes Any?, matching the Model's untyped payload, so null must be handled.
         */
        fun setregid(data: Any?)

        fun updateUser(data: LoginData)

        fun updateToBeDone(data: ViewDataFather)

        fun updateNotice(data: List<HomeNotice>)

        /**
         * loadHotel and getMenus take nullable data, unlike updateUser, updateToBeDone,
         * updateNotice and travelInfo. Only these two must handle null.
         */
        fun loadHotel(data: PageData<HotelInfo>?)

        fun getMenus(data: List<Menu>?)
        fun travelInfo(data: TravelInfo)
    }

    interface Presenter : IPresenter<View> {
        fun getMenus()
        fun travelInfo()

        fun requestUser(id: String)

        /**
         * @param uid 指定用户 ID
         */
        fun requestToBeDone(uid: Int)

        fun requestNotice()

        fun loadHotel()

        fun setregid(id: String)
    }
}
