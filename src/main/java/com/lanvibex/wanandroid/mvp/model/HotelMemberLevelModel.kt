/*
 * Forwards the member-level operations of HotelMemberLevelContract.Model to RetrofitHelper.service
 * and returns each Observable unchanged.
 */
package com.lanvibex.wanandroid.mvp.model

import com.lanvibex.wanandroid.base.BaseModel
import com.lanvibex.wanandroid.http.RetrofitHelper
import com.lanvibex.wanandroid.model.VO.HotelHouseListVO
import com.lanvibex.wanandroid.mvp.contract.HotelMemberLevelContract
import com.lanvibex.wanandroid.mvp.model.bean.HotelMemberLevel
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult

import io.reactivex.Observable

class HotelMemberLevelModel : BaseModel(), HotelMemberLevelContract.Model{
    /**
     * Calls the same service method as HotelHouseManageModel.roomIndex, so both models get the
     * same room-type list for a hotel.
     */
    override fun roomIndex(hotelid: String): Observable<HttpResult<List<HotelHouseListVO>>> {
        return RetrofitHelper.service.roomIndex(hotelid)
    }

    override fun getMemberLevelList(
        sourceid: String,
        type: Int
    ): Observable<HttpResult<List<HotelMemberLevel>>> {
        return RetrofitHelper.service.getMemberLevelList(sourceid,type)
    }

    /**
     * The level to delete is identified by strategyid within sourceid.
     */
    override fun deleteMemberLevel(
        sourceid: String,
        strategyid: String
    ): Observable<HttpResult<Any>> {
        return RetrofitHelper.service.deleteMemberLevel(sourceid,strategyid)
    }
}
