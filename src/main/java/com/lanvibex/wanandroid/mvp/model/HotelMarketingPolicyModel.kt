/*
 * Forwards the marketing-strategy and hotel-policy operations of
 * HotelMarketingPolicyContract.Model to RetrofitHelper.service and returns each Observable as is.
 * Strategy calls are keyed by sourceid and come in two families, lumping and organization, each
 * with an add and an update. The policy text is keyed by hotelid instead.
 */
package com.lanvibex.wanandroid.mvp.model

import com.lanvibex.wanandroid.base.BaseModel
import com.lanvibex.wanandroid.http.RetrofitHelper
import com.lanvibex.wanandroid.mvp.contract.HotelMarketingPolicyContract
import com.lanvibex.wanandroid.mvp.model.bean.HotelMarketingPolicy
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult

import io.reactivex.Observable

class HotelMarketingPolicyModel :BaseModel(),HotelMarketingPolicyContract.Model{
    /**
     * type here is a String, unlike the Int type used by the member-level calls.
     */
    override fun queryHotelstrategy(sourceid: String,type:String): Observable<HttpResult<List<HotelMarketingPolicy>>> {
        return RetrofitHelper.service.queryHotelstrategy(sourceid,type)
    }

    override fun getHotelstrategy(
        sourceid: String,
        strategyid: String
    ): Observable<HttpResult<Any>> {
        return RetrofitHelper.service.getHotelstrategy(sourceid,strategyid)
    }

    /**
     * The lumping family is the only one that carries condition. Its update takes the same values
     * with strategyid inserted after type.
     */
    override fun addHotelLumpingStrategy(
        sourceid: String,
        type: String,
        strategyname: String,
        price: String,
        condition: String
    ): Observable<HttpResult<Any>> {
        return RetrofitHelper.service.addHotelLumpingStrategy(sourceid,type,strategyname,price,condition)
    }

    override fun updateHotelLumpingStrategy(
        sourceid: String,
        type: String,
        strategyid: String,
        strategyname: String,
        price: String,
        condition: String
    ): Observable<HttpResult<Any>> {
        return RetrofitHelper.service.updateHotelLumpingStrategy(sourceid,type,strategyid,strategyname,price,condition)
    }

    /**
     * Organization strategies carry only name and price, with no condition. strategyid sits after
     * type, the same position used by the lumping update.
     */
    override fun updateHotelOrganizationStrategy(
        sourceid: String,
        type: String,
        strategyid: String,
        strategyname: String,
        price: String
    ): Observable<HttpResult<Any>> {
        return RetrofitHelper.service.updateHotelOrganizationStrategy(sourceid,type,strategyid,strategyname,price)
    }

    override fun addHotelOrganizationStrategy(
        sourceid: String,
        type: String,
        strategyname: String,
        price: String
    ): Observable<HttpResult<Any>> {
        return RetrofitHelper.service.addHotelOrganizationStrategy(sourceid,type,strategyname,price)
    }

    /**
     * The policy comes back as one String inside HttpResult, and updateHotelPolicyContent sends
     * the whole text back as content.
     */
    override fun getHotelPolicyContent(hotelid: String): Observable<HttpResult<String>> {
        return RetrofitHelper.service.getHotelPolicyContent(hotelid)
    }

    override fun updateHotelPolicyContent(
        hotelid: String,
        content: String
    ): Observable<HttpResult<Any>> {
        return RetrofitHelper.service.updateHotelPolicyContent(hotelid,content)
    }
}
