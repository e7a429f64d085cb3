/*
 * Implements the room-type operations of HotelHouseManageContract.Model by forwarding each call to
 * RetrofitHelper.service and returning that Observable without subscribing to it. Pictures,
 * lookups, status changes and name checks pass their arguments straight through. Add, edit, stock
 * and price calls first pack their arguments into an insertion-ordered map whose keys are the
 * request field names. The class declares no fields of its own, so nothing here ties one call to
 * another or needs them in a given order.
 */
package com.lanvibex.wanandroid.mvp.model

import com.lanvibex.wanandroid.base.BaseModel
import com.lanvibex.wanandroid.http.RetrofitHelper
import com.lanvibex.wanandroid.model.VO.HotelHouseListVO
import com.lanvibex.wanandroid.model.VO.RoomListVO
import com.lanvibex.wanandroid.mvp.contract.HotelHouseManageContract
import com.lanvibex.wanandroid.mvp.model.bean.HotelRoomNumDetailVO
import com.lanvibex.wanandroid.mvp.model.bean.HotelRoomPriceDetailVO
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult
import com.lanvibex.wanandroid.mvp.model.bean.Picture

import io.reactivex.Observable

import java.util.LinkedHashMap

/**
 * 房型管理
 */
class HotelHouseManageModel : BaseModel(), HotelHouseManageContract.Model {


    override fun roompicture(hotelid: String): Observable<HttpResult<List<RoomListVO>>> {
        return RetrofitHelper.service.roompicture(hotelid)
    }

    /**
     * Identifies the picture by imgid within the hotel given by hotelid. The body is typed Any, so
     * callers can only rely on the HttpResult wrapper.
     */
    override fun delpic(
        hotelid: String,
        imgid: String
    ): Observable<HttpResult<Any>> {
        return RetrofitHelper.service.delpic(hotelid,imgid)
    }

    /**
     * All three values are Strings passed in this order, so swapping dataid and from at a call
     * site still compiles but sends the wrong values.
     */
    override fun querypic(
        hotelid: String,
        dataid: String,
        from: String
    ): Observable<HttpResult<List<Picture>>> {
        return RetrofitHelper.service.querypic(hotelid,dataid,from)
    }


    //房型列表
    override fun roomIndex(
        hotelid: String
    ): Observable<HttpResult<List<HotelHouseListVO>>> {
        return RetrofitHelper.service.roomIndex(hotelid)
    }

    //房型添加
    override fun roomAdd(
        hotelid: String,
        roomname: String,
        roomnumber: String,
        isbed: String,
        addbednub: String,
        roomarea: String,
        isbreakfirst: String
    ): Observable<HttpResult<Any>> {
        // A LinkedHashMap keeps keys in insertion order, so the fields go out as hotelid,
        // roomname, roomnumber and so on in the order put here. Each key is distinct, so no put
        // overwrites another.
        val params: MutableMap<String, String> = LinkedHashMap()
        params.put("hotelid", hotelid)
        params.put("roomname", roomname)
        params.put("roomnumber", roomnumber)
        params.put("isbed", isbed)
        params.put("addbednub", addbednub)
        params.put("roomarea", roomarea)
        params.put("isbreakfirst", isbreakfirst)
        return RetrofitHelper.service.roomAdd(params)
    }

    //房型修改
    override fun roomEdit(
        hotelid: String,
        roomid: String,
        roomname: String,
        roomnumber: String,
        isbed: String,
        addbednub: String,
        roomarea: String,
        isbreakfirst: String
    ): Observable<HttpResult<Any>> {
        // Holds the same fields as roomAdd with roomid inserted after hotelid, to identify the
        // room type being edited.
        val params: MutableMap<String, String> = LinkedHashMap()
        params.put("hotelid", hotelid)
        params.put("roomid", roomid)
        params.put("roomname", roomname)
        params.put("roomnumber", roomnumber)
        params.put("isbed", isbed)
        params.put("addbednub", addbednub)
        params.put("roomarea", roomarea)
        params.put("isbreakfirst", isbreakfirst)
        return RetrofitHelper.service.roomEdit(params)
    }

    //获取房型详情
    override fun getroom(
        hotelid: String,
        roomid: String
    ): Observable<HttpResult<HotelHouseListVO>> {
        return RetrofitHelper.service.getroom(hotelid,roomid)
    }

    //修改房型状态
    override fun operate(
        hotelid: String,
        roomid: String,
        status: String
    ): Observable<HttpResult<Any>> {
        // status is forwarded as a String unchanged, so any conversion from a flag or number
        // happens at the caller.
        return RetrofitHelper.service.operate(hotelid,roomid,status)
    }

    //房型命名检查
    override fun checkroomname(
        hotelid: String,
        roomname: String
    ): Observable<HttpResult<Any>> {
        // The body is typed Any, so the outcome of the check has to be read from the HttpResult
        // wrapper.
        return RetrofitHelper.service.checkroomname(hotelid,roomname)
    }

    //查询库存
    override fun querystock(
        roomid: String,
        starttime: String,
        endtime: String
    ): Observable<HttpResult<List<HotelRoomNumDetailVO>>> {
        // Unlike queryprice, the stock query sends no hotelid, only roomid and the starttime to
        // endtime range.
        val params: MutableMap<String, String> = LinkedHashMap()
        params.put("roomid", roomid)
        params.put("starttime", starttime)
        params.put("endtime", endtime)
        return RetrofitHelper.service.querystock(params)
    }

    //设置房型价格
    override fun setpriceInfo(
        hotelid: String,
        roomid: String,
        startdate: String,
        enddate: String,
        teamprice: String,
        personprice: String,
        tweekprice: String,
        pweekprice: String,
        tbedprice: String,
        pbedprice: String
    ): Observable<HttpResult<String>> {
        // Keys use bracket nesting: the date range sits under data[effectdate] and the six prices
        // under data[data]. For example, teamprice travels as data[data][teamprice]. Every value
        // stays a String, so any number formatting is done before this call.
        val params: MutableMap<String, String> = LinkedHashMap()
        params.put("hotelid", hotelid)
        params.put("roomid", roomid)
        params.put("data[effectdate][startdate]", startdate)
        params.put("data[effectdate][enddate]", enddate)
        params.put("data[data][teamprice]", teamprice)
        params.put("data[data][personprice]", personprice)
        params.put("data[data][tweekprice]", tweekprice)
        params.put("data[data][pweekprice]", pweekprice)
        params.put("data[data][tbedprice]", tbedprice)
        params.put("data[data][pbedprice]", pbedprice)
        return RetrofitHelper.service.setpriceInfo(params)
    }

    //查询房型价格
    override fun queryprice(
        hotelid: String,
        roomid: String,
        starttime: String,
        endtime: String,
        type: String
    ): Observable<HttpResult<List<HotelRoomPriceDetailVO>>> {
        val params: MutableMap<String, String> = LinkedHashMap()
        params.put("hotelid", hotelid)
        params.put("roomid", roomid)
        params.put("starttime", starttime)
        params.put("endtime", endtime)
        // type is sent as the last field, unchanged, after the time range.
        params.put("type", type)
        return RetrofitHelper.service.queryprice(params)
    }

    //设置库存
    override fun setstockinfo(
        hotelid: String,
        rooms: String,
        starttime: String,
        endtime: String,
        number: String,
        over: String,
        isclose: String
    ): Observable<HttpResult<Any>> {
        // Uses rooms rather than roomid and puts the range at top level as effectdate[starttime]
        // and effectdate[endtime], while number, over and isclose go under data[...]. In
        // setpriceInfo the effectdate sits inside data, so the two layouts cannot be copied
        // across.
        val params: MutableMap<String, String> = LinkedHashMap()
        params.put("hotelid", hotelid)
        params.put("rooms", rooms)
        params.put("effectdate[starttime]", starttime)
        params.put("effectdate[endtime]", endtime)
        params.put("data[number]", number)
        params.put("data[over]", over)
        params.put("data[isclose]", isclose)
        return RetrofitHelper.service.setstockinfo(params)
    }
}
