/*
 * Turns hotel order request objects into flat parameter maps and passes each map to the matching
 * RetrofitHelper.service call, returning that Observable unchanged so callers subscribe and handle
 * results. The order methods follow one pattern: header fields first, then bracketed
 * "oinfo[date][roomid][field]" keys built from every roomData row of each dataBean, then
 * "remark[...]" keys. The bracketed keys encode nested data in flat names, and LinkedHashMap keeps
 * them in insertion order. Every call builds a fresh map and the class keeps no fields, so methods
 * can be called in any order. roomstrategy expands rooms across the stay's dates, and
 * queryRoominfo forwards its arguments directly.
 */
package com.lanvibex.wanandroid.mvp.model

import com.blankj.utilcode.util.LogUtils
import com.lanvibex.wanandroid.base.BaseModel
import com.lanvibex.wanandroid.http.RetrofitHelper
import com.lanvibex.wanandroid.model.RO.HotelOrderAddOrderRO
import com.lanvibex.wanandroid.model.VO.HotelRoomInfo
import com.lanvibex.wanandroid.model.VO.HotelRoomStrategy
import com.lanvibex.wanandroid.mvp.contract.HotelOrderAddHandwordOrderContract
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult
import com.lanvibex.wanandroid.mvp.model.bean.RoomInfo
import com.lanvibex.wanandroid.utils.TimeUtil

import io.reactivex.Observable

import java.util.LinkedHashMap

class HotelOrderAddHandwordOrderModel : BaseModel(), HotelOrderAddHandwordOrderContract.Model {

    /**
     * Sends the order number under "ordersn" and leaves out sourcename. Unlike the edit and add
     * methods, it copies model.from into "remark[isconfirm]" rather than "remark[from]".
     */
    override fun onModifyOrder(model: HotelOrderAddOrderRO): Observable<HttpResult<Any>> {
        val map: MutableMap<String, Any> = LinkedHashMap()
        map["hotelid"] = model.hotelid
        map["ordersn"] = model.id
        map["indate"] = model.indate
        map["outdate"] = model.outdate
        // Every roomData row is sent here, including rows with a zero count. Keys are built only
        // from date and roomid, so two rows sharing both leave only the later row's values in the
        // map.
        for (dataBean in model.dataBeans) {
            for (i in 0 until dataBean.roomData.size) {
                // Example: date D with roomid 7 yields "oinfo[D][7][number]",
                // "oinfo[D][7][anumber]", "oinfo[D][7][price]" and "oinfo[D][7][bprice]".
                map["oinfo[" + dataBean.date + "][" + dataBean.roomData[i].roomid + "][number]"] =
                    dataBean.roomData[i].number
                map["oinfo[" + dataBean.date + "][" + dataBean.roomData[i].roomid + "][anumber]"] =
                    dataBean.roomData[i].anumber
                map["oinfo[" + dataBean.date + "][" + dataBean.roomData[i].roomid + "][price]"] =
                    dataBean.roomData[i].price
                map["oinfo[" + dataBean.date + "][" + dataBean.roomData[i].roomid + "][bprice]"] =
                    dataBean.roomData[i].bprice
            }
        }
        // Null remark fields become empty strings, so each of these keys is always present in the
        // request.
        map["remark[groupno]"] = model.groupno ?: ""
        map["remark[origincity]"] = model.origincity ?: ""
        map["remark[tourname]"] = model.tourname ?: ""
        map["remark[tourphone]"] = model.tourphone ?: ""
        map["remark[dremark]"] = model.dremark ?: ""
        map["remark[remark]"] = model.remark ?: ""
        map["remark[isconfirm]"] = model.from ?: ""
        return RetrofitHelper.service.orderModify(map)
    }

    /**
     * Asks for room strategies by sending each requested room count once for every date in the
     * stay.
     */
    override fun roomstrategy(hotelid: String, indate: String, outdate: String, rooms: List<RoomInfo>): Observable<HttpResult<List<HotelRoomStrategy>>> {
        val map: MutableMap<String, Any> = LinkedHashMap()
        map["hotelid"] = hotelid
        map["indate"] = indate
        map["outdate"] = outdate
        // Reads the last two characters of each date string as an integer. A string shorter than
        // two characters, or one not ending in two digits, makes this throw before any request is
        // built.
        val starttime = indate.substring(indate.length - 2, indate.length).toInt()
        val endtime = outdate.substring(outdate.length - 2, outdate.length).toInt()
        // Each element of the list TimeUtil returns for the indate to outdate range becomes the
        // date segment of the keys below.
        val dateList = TimeUtil.getDiffDateList(indate, outdate)
        LogUtils.d("条目数: " + dateList.size)
        // Produces one key per room and list element. For example, 2 rooms and 3 list entries give
        // 6 roominfo keys.
        for (info in rooms) {
            for (s in dateList) {
                // The same info.number is repeated for every date. Rooms sharing an id overwrite
                // each other's entries.
                map["roominfo[$s][" + info.id + "]"] = info.number
            }
        }
        return RetrofitHelper.service.roomstrategy(map)
    }

    /**
     * Keys match the edit branch of this class: it sends "id" and "sourcename", sends all roomData
     * rows, and uses "remark[from]". Only the endpoint differs from editRuzhu.
     */
    override fun editHandwork(model: HotelOrderAddOrderRO): Observable<HttpResult<Any>> {
        val map: MutableMap<String, Any> = LinkedHashMap()
        map["id"] = model.id
        map["hotelid"] = model.hotelid
        map["sourcename"] = model.sourcename
        map["indate"] = model.indate
        map["outdate"] = model.outdate
        for (dataBean in model.dataBeans) {
            for (i in 0 until dataBean.roomData.size) {
                map["oinfo[" + dataBean.date + "][" + dataBean.roomData[i].roomid + "][number]"] =
                    dataBean.roomData[i].number
                map["oinfo[" + dataBean.date + "][" + dataBean.roomData[i].roomid + "][anumber]"] =
                    dataBean.roomData[i].anumber
                map["oinfo[" + dataBean.date + "][" + dataBean.roomData[i].roomid + "][price]"] =
                    dataBean.roomData[i].price
                map["oinfo[" + dataBean.date + "][" + dataBean.roomData[i].roomid + "][bprice]"] =
                    dataBean.roomData[i].bprice
            }
        }
        map["remark[groupno]"] = model.groupno ?: ""
        map["remark[origincity]"] = model.origincity ?: ""
        map["remark[tourname]"] = model.tourname ?: ""
        map["remark[tourphone]"] = model.tourphone ?: ""
        map["remark[dremark]"] = model.dremark ?: ""
        map["remark[remark]"] = model.remark ?: ""
        map["remark[from]"] = model.from ?: ""
        return RetrofitHelper.service.editHandwork(map)
    }

    /**
     * Builds exactly the same key set as editHandwork but posts to the editRuzhu endpoint.
     */
    override fun editRuzhu(model: HotelOrderAddOrderRO): Observable<HttpResult<Any>> {
        val map: MutableMap<String, Any> = LinkedHashMap()
        map["id"] = model.id
        map["hotelid"] = model.hotelid
        map["sourcename"] = model.sourcename
        map["indate"] = model.indate
        map["outdate"] = model.outdate
        for (dataBean in model.dataBeans) {
            for (i in 0 until dataBean.roomData.size) {
                map["oinfo[" + dataBean.date + "][" + dataBean.roomData[i].roomid + "][number]"] =
                    dataBean.roomData[i].number
                map["oinfo[" + dataBean.date + "][" + dataBean.roomData[i].roomid + "][anumber]"] =
                    dataBean.roomData[i].anumber
                map["oinfo[" + dataBean.date + "][" + dataBean.roomData[i].roomid + "][price]"] =
                    dataBean.roomData[i].price
                map["oinfo[" + dataBean.date + "][" + dataBean.roomData[i].roomid + "][bprice]"] =
                    dataBean.roomData[i].bprice
            }
        }
        map["remark[groupno]"] = model.groupno ?: ""
        map["remark[origincity]"] = model.origincity ?: ""
        map["remark[tourname]"] = model.tourname ?: ""
        map["remark[tourphone]"] = model.tourphone ?: ""
        map["remark[dremark]"] = model.dremark ?: ""
        map["remark[remark]"] = model.remark ?: ""
        map["remark[from]"] = model.from ?: ""
        return RetrofitHelper.service.editRuzhu(map)
    }

    /**
     * Builds a create request with no "id" key. It sends only rows with a positive room count.
     */
    override fun addRuzhu(model: HotelOrderAddOrderRO): Observable<HttpResult<Any>> {
        val map: MutableMap<String, Any> = LinkedHashMap()
        map["hotelid"] = model.hotelid
        map["sourcename"] = model.sourcename
        map["indate"] = model.indate
        map["outdate"] = model.outdate
        for (dataBean in model.dataBeans) {
            for (i in 0 until dataBean.roomData.size) {
                // Rows whose number is zero or less produce no keys at all. For example, a row
                // with number 0 contributes none of its four fields, while a row with number 2
                // contributes all four.
                if (dataBean.roomData[i].number.toInt() > 0) {
                    map["oinfo[" + dataBean.date + "][" + dataBean.roomData[i].roomid + "][number]"] =
                        dataBean.roomData[i].number
                    map["oinfo[" + dataBean.date + "][" + dataBean.roomData[i].roomid + "][anumber]"] =
                        dataBean.roomData[i].anumber
                    map["oinfo[" + dataBean.date + "][" + dataBean.roomData[i].roomid + "][price]"] =
                        dataBean.roomData[i].price
                    map["oinfo[" + dataBean.date + "][" + dataBean.roomData[i].roomid + "][bprice]"] =
                        dataBean.roomData[i].bprice
                }
            }
        }
        // Remark handling matches the edit methods: null becomes an empty string under
        // "remark[from]".
        map["remark[groupno]"] = model.groupno ?: ""
        map["remark[origincity]"] = model.origincity ?: ""
        map["remark[tourname]"] = model.tourname ?: ""
        map["remark[tourphone]"] = model.tourphone ?: ""
        map["remark[dremark]"] = model.dremark ?: ""
        map["remark[remark]"] = model.remark ?: ""
        map["remark[from]"] = model.from ?: ""
        return RetrofitHelper.service.addRuzhu(map)
    }

    /**
     * Builds the same keys and uses the same positive-count filter as addRuzhu, but calls the
     * addHandwork endpoint.
     */
    override fun addHandwork(model: HotelOrderAddOrderRO): Observable<HttpResult<Any>> {
        val map: MutableMap<String, Any> = LinkedHashMap()
        map["hotelid"] = model.hotelid
        map["sourcename"] = model.sourcename
        map["indate"] = model.indate
        map["outdate"] = model.outdate
        for (dataBean in model.dataBeans) {
            for (i in 0 until dataBean.roomData.size) {
                // Zero-count rows are dropped here as in addRuzhu, so the request lists only
                // booked room types per date.
                if (dataBean.roomData[i].number.toInt() > 0) {
                    map["oinfo[" + dataBean.date + "][" + dataBean.roomData[i].roomid + "][number]"] =
                        dataBean.roomData[i].number
                    map["oinfo[" + dataBean.date + "][" + dataBean.roomData[i].roomid + "][anumber]"] =
                        dataBean.roomData[i].anumber
                    map["oinfo[" + dataBean.date + "][" + dataBean.roomData[i].roomid + "][price]"] =
                        dataBean.roomData[i].price
                    map["oinfo[" + dataBean.date + "][" + dataBean.roomData[i].roomid + "][bprice]"] =
                        dataBean.roomData[i].bprice
                }
            }
        }
        map["remark[groupno]"] = model.groupno ?: ""
        map["remark[origincity]"] = model.origincity ?: ""
        map["remark[tourname]"] = model.tourname ?: ""
        map["remark[tourphone]"] = model.tourphone ?: ""
        map["remark[dremark]"] = model.dremark ?: ""
        map["remark[remark]"] = model.remark ?: ""
        map["remark[from]"] = model.from ?: ""
        return RetrofitHelper.service.addHandwork(map)
    }

    /**
     * Builds no map. The three strings go to the service call unchanged, and the same Observable
     * is returned.
     */
    override fun queryRoominfo(hotelid: String, starttime: String, endtime: String): Observable<HttpResult<List<HotelRoomInfo>>> {
        return RetrofitHelper.service.queryRoominfo(hotelid, starttime, endtime)
    }
}
