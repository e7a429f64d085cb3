/*
 * Relays favourite-hotel requests to the model, which createModel supplies as a FavHotelModel, and
 * hands each response to the view. The list query passes the response data, while add and delete
 * pass only the success flag and message. Each request is skipped while the model is null.
 */
package com.lanvibex.wanandroid.mvp.presenter

import com.lanvibex.wanandroid.base.BasePresenter
import com.lanvibex.wanandroid.ext.ss
import com.lanvibex.wanandroid.mvp.contract.FavHotelContract
import com.lanvibex.wanandroid.mvp.model.FavHotelModel

open class FavHotelPresenter : BasePresenter<FavHotelContract.Model, FavHotelContract.View>(), FavHotelContract.Presenter {

    override fun createModel(): FavHotelContract.Model? {
        return FavHotelModel()
    }

    override fun queryFavHotel(p: Int) {
        mModel?.queryFavHotel(p)?.ss(mModel, mView) {
            mView?.queryFavHotel(it.data)
        }
    }

    override fun addFavHotel( id: String) {
        mModel?.addFavHotel(id)?.ss(mModel, mView) {
            mView?.addFavHotel(it.success(),it.msg)
        }
    }

    override fun deleteFavHotel(id: String) {
        mModel?.deleteFavHotel(id)?.ss(mModel, mView) {
            mView?.deleteFavHotel(it.success(),it.msg)
        }
    }
}
