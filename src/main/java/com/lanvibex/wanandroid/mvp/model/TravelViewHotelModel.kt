/*
 * Serves the hotel-view screen's data: every method forwards its arguments, plus a fixed "hotel"
 * for favourites, to a RetrofitHelper.getService() call and returns that Observable as is, leaving
 * subscription and threading to the caller. roomstrategy is the one method that reshapes input,
 * flattening a nested room map into bracketed form keys in one flat map before sending it.
 * Favourites use checkFav, addFavHotel and deleteFavHotel. The class declares no fields of its
 * own, so nothing here ties one call to another or fixes their order.
 */
package com.lanvibex.wanandroid.mvp.model

import com.lanvibex.wanandroid.base.BaseModel
import com.lanvibex.wanandroid.http.RetrofitHelper
import com.lanvibex.wanandroid.model.VO.HotelRoomStrategy
import com.lanvibex.wanandroid.model.VO.IPageBaseBean
import com.lanvibex.wanandroid.model.VO.Room
import com.lanvibex.wanandroid.mvp.contract.TravelViewHotelContract
import com.lanvibex.wanandroid.mvp.model.bean.HotelDetail
import com.lanvibex.wanandroid.mvp.model.bean.HotelRoom
import com.lanvibex.wanandroid.mvp.model.bean.HotelService
import com.lanvibex.wanandroid.mvp.model.bean.HotelStrategy
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult
import com.lanvibex.wanandroid.mvp.model.bean.IMAccountList
import com.lanvibex.wanandroid.mvp.model.bean.Picture
import com.lanvibex.wanandroid.mvp.model.bean.PictureData
import com.lanvibex.wanandroid.mvp.model.bean.PictureFlag
import com.lanvibex.wanandroid.mvp.model.bean.RoomPrice
import com.lanvibex.wanandroid.mvp.model.bean.RoomStock
import com.lanvibex.wanandroid.mvp.model.bean.ViewHotel
import io.reactivex.Observable

class TravelViewHotelModel :BaseModel() ,TravelViewHotelContract.Model{
    override fun postAccountList(sourceid: String, type: String, userid: String): Observable<HttpResult<IPageBaseBean<IMAccountList>>> {
        return RetrofitHelper.getService().postAccountList(sourceid,type,userid)
    }

    override fun postIsview(id: String, isView: String): Observable<HttpResult<Any>> {
        return RetrofitHelper.getService().postIsview(id,isView)
    }

    override fun getHotelDetailById(hotelid: String): Observable<HttpResult<ViewHotel>> {
        return RetrofitHelper.getService().getHotelDetailById(hotelid)
    }


    override fun querypics(id: String):
            Observable<HttpResult<List<PictureData>>> {
        return RetrofitHelper.getService().querypics(id)
    }

    override fun dosubmit(map: Map<String, Any>):
            Observable<HttpResult<Any>> {
        // The submission map of Any values is forwarded unchanged, so its keys and value types are
        // set entirely by the caller.
        return RetrofitHelper.getService().dosubmit(map)
    }

    override fun queryservice(hotelid: String):
            Observable<HttpResult<List<HotelService>>> {
        return RetrofitHelper.getService().queryservice(hotelid)
    }

    override fun checkFav(hotelid: String): Observable<HttpResult<Any>> {
        // The fixed type "hotel" comes second here, while addfavorite and cancelfavorite below
        // take it as their first argument.
        return RetrofitHelper.getService().checkfavorite(hotelid,"hotel")
    }


    override fun roomstrategy(hotelid: String, indate: String,
                              outdate: String, roominfo: HashMap<String, HashMap<String, String>>):
            Observable<HttpResult<List<HotelRoomStrategy>>> {

        // mutableMapOf gives a LinkedHashMap, so hotelid, indate and outdate are inserted first
        // and the room fields follow in roominfo's own iteration order, which for a HashMap is not
        // fixed.
        val map = mutableMapOf<String, Any?>()
        map.put("hotelid", hotelid)
        map.put("indate", indate)
        map.put("outdate", outdate)
        // Flatten the nested room info into "roominfo[key][key2]" form fields
        roominfo.forEach { e1: Map.Entry<String, HashMap<String, String>> ->

            val key = e1.key
            val rooms = e1.value

            rooms.forEach { e2: Map.Entry<String, String> ->
                val key2 = e2.key
                val value2 = e2.value

                // For roominfo {"1": {"adult": "2"}} the template becomes "roominfo[1][y]" and
                // then "roominfo[1][adult]", which is mapped to "2".
                val key3 = "roominfo[x][y]".replace("x", key).replace("y", key2)
                // An empty roominfo, or empty inner maps, leaves only the three fixed fields in
                // the request.
                map.put(key3, value2)
            }

        }
        return RetrofitHelper.getService().roomstrategy(map)
    }

    override fun addbedtrategy(hotelid: String, number: String,
                               roomid: String, starttime: String, endtime: String):
            Observable<HttpResult<Map<String,Map<String,String>>>> {
        // Returns nested string maps in the same shape as travelstockcalendar; number, roomid and
        // the time range are forwarded without checks.
        return RetrofitHelper.getService().addbedtrategy(hotelid,number, roomid,starttime, endtime)
    }

    override fun getRoomByIdAndTime(hotelid: String, start: String, end: String): Observable<HttpResult<List<Room>>> {
        // Served by queryRoominfo2; results come as Room value objects, not the HotelRoom beans
        // that getRooms returns.
        return RetrofitHelper.getService().queryRoominfo2(hotelid,start,end)
    }

    override fun getRooms(hotelid: String): Observable<HttpResult<List<HotelRoom>>> {
        return RetrofitHelper.getService().getRooms(hotelid)
    }

    override fun getRoomQuerystock(roomid: String, starttime: String, endtime: String):
            Observable<HttpResult<List<RoomStock>>> {
        return RetrofitHelper.getService().getRoomQuerystock(roomid,starttime,endtime)
    }
    override fun getRoomQueryprice(hotelid: String, type: String,
                                   roomid: String, starttime: String, endtime: String):
            Observable<HttpResult<List<RoomPrice>>> {
        return RetrofitHelper.getService().getRoomQueryprice(hotelid,type,roomid,starttime,endtime)
    }
    override fun getHotelPolicy(id: String): Observable<HttpResult<String>> {
        return RetrofitHelper.getService().getHotelPolicyContent(id)
    }
    override fun querystrategy(id: String, type: String): Observable<HttpResult<List<HotelStrategy>>> {
        return RetrofitHelper.getService().querystrategy(id,type)
    }
    override fun getpictureFlag(id: String): Observable<HttpResult<List<PictureFlag>>> {
        return RetrofitHelper.getService().getpictureFlag(id)
    }
    override fun querypic(id: String, dataid: String, form: String): Observable<HttpResult<List<Picture>>> {
        return RetrofitHelper.getService().querypic(id,dataid,form)
    }
    override fun querHotel(id: String): Observable<HttpResult<HotelDetail>> {
        // Returns HotelDetail via getHotelById, while getHotelDetailById above returns ViewHotel
        // for a hotel id.
        return  RetrofitHelper.getService().getHotelById(id)
    }

    override fun addFavHotel(id: String): Observable<HttpResult<Any>> {
        // addFavHotel and deleteFavHotel send the same arguments in the same order and differ only
        // in the service method.
        return RetrofitHelper.getService().addfavorite("hotel",id)
    }

    override fun deleteFavHotel(id: String): Observable<HttpResult<Any>> {
        return RetrofitHelper.getService().cancelfavorite("hotel",id)
    }


}
