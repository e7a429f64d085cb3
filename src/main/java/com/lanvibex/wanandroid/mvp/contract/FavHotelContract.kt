/*
 * Declares the contract for a paged favourite-hotel list and for adding or removing a favourite by
 * id string. For add and delete, the View receives both a success flag and a message string.
 */
package com.lanvibex.wanandroid.mvp.contract

import com.lanvibex.wanandroid.base.IModel
import com.lanvibex.wanandroid.base.IPresenter
import com.lanvibex.wanandroid.base.IView
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult
import com.lanvibex.wanandroid.mvp.model.bean.PageHotel
import io.reactivex.Observable

interface FavHotelContract {

    interface View : IView {
        fun queryFavHotel(datas: List<PageHotel>)
        fun addFavHotel(sccucess: Boolean,msg:String)
        fun deleteFavHotel(sccucess: Boolean,msg:String)

    }

    interface Model : IModel {
        /**
         * The page is chosen by p, and each call returns a plain list rather than a PageData
         * wrapper.
         */
        fun queryFavHotel(p: Int): Observable<HttpResult<List<PageHotel>>>
        fun addFavHotel(id: String): Observable<HttpResult<Any>>
        fun deleteFavHotel(id:String): Observable<HttpResult<Any>>
    }


    interface Presenter : IPresenter<View> {
        fun queryFavHotel(p: Int)
        fun addFavHotel(id: String)
        fun deleteFavHotel(id: String)
    }
}
