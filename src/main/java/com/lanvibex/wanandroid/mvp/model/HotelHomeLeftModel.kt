/*
 * Implements HotelHomeLeftContract.Model with four calls: registering an id, logging out, and
 * loading the hotel's home summary and its room list. Each is one request on the RetrofitHelper
 * service, and no state is kept between calls.
 */
package com.lanvibex.wanandroid.mvp.model

import com.lanvibex.wanandroid.base.BaseModel
import com.lanvibex.wanandroid.http.RetrofitHelper
import com.lanvibex.wanandroid.model.VO.HotelHouseListVO
import com.lanvibex.wanandroid.mvp.contract.HotelHomeLeftContract
import com.lanvibex.wanandroid.mvp.model.bean.HotelHomeLeft
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult

import io.reactivex.Observable

class HotelHomeLeftModel : BaseModel(), HotelHomeLeftContract.Model {
    override fun setregid(id: String): Observable<HttpResult<Any>> {
        return RetrofitHelper.getService().setregid(id)

    }

    override fun loginout(): Observable<HttpResult<Any>> {
        return RetrofitHelper.getService().loginout()

    }

    override fun getHotelHomeList(hotelid: String): Observable<HttpResult<HotelHomeLeft>> {
        return RetrofitHelper.getService().getHotelHomeList(hotelid)
    }

    /**
     * Makes the same roomIndex service call as HotelEditAddLevelModel.roomIndex.
     */
    override fun roomIndex(hotelid: String): Observable<HttpResult<List<HotelHouseListVO>>> {
        return RetrofitHelper.getService().roomIndex(hotelid)

    }


}
