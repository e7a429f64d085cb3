/*
 * Loads the price, level and city options for a hotel search and then the hotel list, passing each
 * response's data to the matching view method. A null mModel skips the request, and a null mView
 * drops the result.
 */
package com.lanvibex.wanandroid.mvp.presenter

import com.lanvibex.wanandroid.base.BasePresenter
import com.lanvibex.wanandroid.ext.ss
import com.lanvibex.wanandroid.mvp.contract.HotelQueryContract
import com.lanvibex.wanandroid.mvp.model.HotelQueryModel

/**
 * 酒店查询
 */
class HotelQueryPresenter : BasePresenter<HotelQueryContract.Model, HotelQueryContract.View>(),HotelQueryContract.Presenter {


    override fun getPriceRange() {
        mModel?.getPriceRange()?.ss(mModel, mView) { mView?.showPrice(it.data) }
    }

    override fun getLevelRange() {
        mModel?.getLevelRange()?.ss(mModel, mView) { mView?.showLevel(it.data) }
    }

    override fun getCity() {
        mModel?.getCity()?.ss(mModel, mView) { mView?.showCity(it.data) }
    }

    /**
     * The nine filters go to the model by position, in this exact order.
     */
    override fun queryHotels(p: Int, city: String, country: String, bgtime: String, edtime: String, keyword: String, level: String, price: String, psort: String) {
        mModel?.queryHotels(p,city,country,bgtime,edtime,keyword,level,price,psort)?.ss(mModel, mView) { mView?.showHotels(it.data) }
    }

    override fun createModel(): HotelQueryContract.Model? = HotelQueryModel()
}
