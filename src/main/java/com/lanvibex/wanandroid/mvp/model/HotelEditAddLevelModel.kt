/*
 * Builds member level pricing requests for a hotel. roomIndex loads the room list.
 * updateMemberLevelInfo and addMemberLevel both flatten a list of price maps into bracketed form
 * keys and send one map. The two differ only in that the update also carries data[strategyid].
 */
package com.lanvibex.wanandroid.mvp.model

import com.lanvibex.wanandroid.base.BaseModel
import com.lanvibex.wanandroid.http.RetrofitHelper
import com.lanvibex.wanandroid.model.VO.HotelHouseListVO
import com.lanvibex.wanandroid.mvp.contract.HotelEditAddLevelContract
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult

import io.reactivex.Observable

class HotelEditAddLevelModel : BaseModel(), HotelEditAddLevelContract.Model {
    override fun roomIndex(hotelid: String): Observable<HttpResult<List<HotelHouseListVO>>> {
        return RetrofitHelper.getService().roomIndex(hotelid)
    }

    override fun updateMemberLevelInfo(
        sourceid: String,
        type: Int,
        strategyid: String,
        strategyname: String,
        price: List<Map<String, String>>
    ): Observable<HttpResult<Any>> {
        // sourceid and type go in as top-level keys and the strategy fields under data[...] keys;
        // type stays an Int, which the Any value type allows.
        var map: MutableMap<String, Any> = mutableMapOf()
        map["sourceid"] = sourceid;
        map["type"] = type;
        map["data[strategyid]"] = strategyid;
        map["data[strategyname]"] = strategyname;
        // Flatten each price entry into form keys like data[price][index][key]
        for (item in price) {
            // For price = [{a=1, b=2}, {a=3}] this yields data[price][0][a]=1, data[price][0][b]=2
            // and data[price][1][a]=3. An empty list adds no price keys, so only the header fields
            // are sent.
            for ((k, v) in item) {
                map["data[price][${price.indexOf(item)}][${k}]"] = v;
            }
        }
        return RetrofitHelper.getService().updateMemberLevelInfo(map)

    }

    override fun addMemberLevel(
        sourceid: String,
        type: Int,
        strategyname: String,
        price: List<Map<String, String>>
    ): Observable<HttpResult<Any>> {
        var map: MutableMap<String, Any> = mutableMapOf()
        map["sourceid"] = sourceid;
        map["type"] = type;
        // Unlike the update, no data[strategyid] key is sent here.
        map["data[strategyname]"] = strategyname;
        // Flatten each price entry into form keys like data[price][index][key]
        for (item in price) {
            for ((k, v) in item) {
                map["data[price][${price.indexOf(item)}][${k}]"] = v;
            }
        }
        return RetrofitHelper.getService().addMemberLevel(map)

    }


}
