/*
 * Supplies home-screen data: registering a push id, the hotel history, menus, travel info and the
 * to-do view data. It extends CommonModel rather than BaseModel, and its working methods return
 * the service's Observable directly.
 */
package com.lanvibex.wanandroid.mvp.model

import com.lanvibex.wanandroid.http.RetrofitHelper
import com.lanvibex.wanandroid.mvp.contract.LHomeContract
import com.lanvibex.wanandroid.mvp.model.bean.HomeNotice
import com.lanvibex.wanandroid.mvp.model.bean.HotelInfo
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult
import com.lanvibex.wanandroid.mvp.model.bean.LoginData
import com.lanvibex.wanandroid.mvp.model.bean.Menu
import com.lanvibex.wanandroid.mvp.model.bean.PageData
import com.lanvibex.wanandroid.mvp.model.bean.TravelInfo
import com.lanvibex.wanandroid.mvp.model.bean.ViewDataFather

import io.reactivex.Observable

/**
 * Description:LHomeModel
 */
class LHomeModel : CommonModel(), LHomeContract.Model {
    /**
     * Sends the id unchanged. MainModel.setregid makes the same call.
     */
    override fun setregid(id: String): Observable<HttpResult<Any>> {
        return RetrofitHelper.service
                .setregid(id)
    }

    /**
     * No page argument is passed, though the result is wrapped in PageData.
     */
    override fun loadHotel(): Observable<HttpResult<PageData<HotelInfo>>> {
        return RetrofitHelper.service
            .queryhotelhistory()
    }

    /**
     * Returns the menu list exactly as the server gives it, without filtering or reordering.
     */
    override fun getMenus(): Observable<HttpResult<List<Menu>>> {
        return RetrofitHelper.service
            .getmenus()
    }

    override fun travelInfo(): Observable<HttpResult<TravelInfo>> {
        return RetrofitHelper.service
            .travelInfo()
    }

    override fun requestUser(id: String): Observable<HttpResult<LoginData>> {
        TODO("not implemented")
    }

    override fun requestNotice(): Observable<HttpResult<List<HomeNotice>>> {
        TODO("not implemented")
    }

    /**
     * The call made is travelIndex, and the result is a ViewDataFather.
     */
    override fun requestToBeDone(uid: Int): Observable<HttpResult<ViewDataFather>> {
        return RetrofitHelper.service
            .travelIndex()
    }


}
