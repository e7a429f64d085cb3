/*
 * Forwards hotel member management calls of HotelMemberManageContract.Model to
 * RetrofitHelper.service. Member lists come back paged as IPageBaseBean, and the level list uses
 * the same service call as HotelMemberLevelModel.
 */
package com.lanvibex.wanandroid.mvp.model

import com.lanvibex.wanandroid.base.BaseModel
import com.lanvibex.wanandroid.http.RetrofitHelper
import com.lanvibex.wanandroid.model.VO.IPageBaseBean
import com.lanvibex.wanandroid.mvp.contract.HotelMemberManageContract
import com.lanvibex.wanandroid.mvp.model.bean.HotelMemberInfo
import com.lanvibex.wanandroid.mvp.model.bean.HotelMemberLevel
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult

import io.reactivex.Observable

class HotelMemberManageModel : BaseModel(), HotelMemberManageContract.Model {

    override fun getHotelMemberList(
        hotelid: String,
        type: Int
    ): Observable<HttpResult<IPageBaseBean<HotelMemberInfo>>> {
        return RetrofitHelper.service.getHotelMemberList(hotelid,type)
    }

    /**
     * rankI and act are Ints forwarded after hotelid and targetuserid. setQianDanMember takes the
     * same arguments without rankI.
     */
    override fun setVIPMember(
        hotelid: String,
        targetuserid: String,
        rankI: Int,
        act: Int
    ): Observable<HttpResult<Any>> {
        return RetrofitHelper.service.setVIPMember(hotelid,targetuserid,rankI,act)
    }

    override fun setQianDanMember(
        hotelid: String,
        targetuserid: String,
        act: Int
    ): Observable<HttpResult<Any>> {
        return RetrofitHelper.service.setQianDanMember(hotelid,targetuserid,act)
    }

    /**
     * Shares its service method with HotelMemberLevelModel.getMemberLevelList, so a change to that
     * method's signature touches both models.
     */
    override fun getMemberLevelList(
        sourceid: String,
        type: Int
    ): Observable<HttpResult<List<HotelMemberLevel>>> {
        return RetrofitHelper.service.getMemberLevelList(sourceid,type)
    }

}
