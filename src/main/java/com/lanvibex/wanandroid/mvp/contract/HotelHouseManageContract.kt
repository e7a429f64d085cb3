/*
 * Defines the MVP contract for managing a hotel's rooms: listing rooms and room pictures, adding
 * and editing a room, changing its status through operate, checking a room name, reading and
 * setting stock and prices over a time range, and querying or deleting pictures. The outer class
 * only groups the Presenter, Model and View types. Each Model method has the same name and
 * parameters as a Presenter method and returns an Observable of HttpResult, while the View gets
 * results through a single onSuccess callback typed Any.
 */
package com.lanvibex.wanandroid.mvp.contract

import com.lanvibex.wanandroid.base.IModel
import com.lanvibex.wanandroid.base.IPresenter
import com.lanvibex.wanandroid.base.IView
import com.lanvibex.wanandroid.model.VO.HotelHouseListVO
import com.lanvibex.wanandroid.model.VO.RoomListVO
import com.lanvibex.wanandroid.mvp.model.bean.HotelRoomNumDetailVO
import com.lanvibex.wanandroid.mvp.model.bean.HotelRoomPriceDetailVO
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult
import com.lanvibex.wanandroid.mvp.model.bean.Picture
import io.reactivex.Observable

class HotelHouseManageContract {
    interface Presenter : IPresenter<View> {
        fun roompicture(hotelid: String)
        fun roomIndex(hotelid: String)
        fun roomAdd(hotelid: String, roomname: String, roomnumber: String, isbed: String, addbednub: String, roomarea: String, isbreakfirst: String)
        /**
         * setpriceInfo applies the String price fields teamprice through pbedprice to the
         * startdate to enddate range for one roomid; its Model call is the only one here that
         * returns a String payload.
         */
        fun setpriceInfo(hotelid: String, roomid: String, startdate: String, enddate: String, teamprice: String, personprice: String, tweekprice: String, pweekprice: String, tbedprice: String, pbedprice: String)
        /**
         * roomEdit takes roomAdd's fields plus roomid, which identifies the room to change.
         */
        fun roomEdit(hotelid: String, roomid: String, roomname: String, roomnumber: String, isbed: String, addbednub: String, roomarea: String, isbreakfirst: String)
        fun checkroomname(hotelid: String, roomname: String)
        /**
         * querystock is keyed by roomid without a hotelid and returns a list of
         * HotelRoomNumDetailVO for the starttime to endtime range.
         */
        fun querystock(roomid: String, starttime: String, endtime: String)
        /**
         * setstockinfo takes rooms as one String instead of a single roomid, along with number,
         * over and isclose for the starttime to endtime range.
         */
        fun setstockinfo(hotelid: String, rooms: String, starttime: String, endtime: String, number: String, over: String, isclose: String)
        fun getroom(hotelid: String, roomid: String)
        /**
         * querypic takes dataid and from alongside hotelid, while delpic removes one picture by
         * imgid.
         */
        fun querypic(hotelid: String, dataid: String, from: String)
        fun queryprice(hotelid: String, roomid: String, starttime: String, endtime: String, type: String)
        fun operate(hotelid: String, roomid: String, status: String)
        fun delpic(hotelid: String, imgid: String)
    }

    interface Model : IModel {
        fun roompicture(hotelid: String): Observable<HttpResult<List<RoomListVO>>>
        fun roomIndex(hotelid: String): Observable<HttpResult<List<HotelHouseListVO>>>
        fun roomAdd(hotelid: String, roomname: String, roomnumber: String, isbed: String, addbednub: String, roomarea: String, isbreakfirst: String): Observable<HttpResult<Any>>
        fun setpriceInfo(hotelid: String, roomid: String, startdate: String, enddate: String, teamprice: String, personprice: String, tweekprice: String, pweekprice: String, tbedprice: String, pbedprice: String): Observable<HttpResult<String>>
        fun roomEdit(hotelid: String, roomid: String, roomname: String, roomnumber: String, isbed: String, addbednub: String, roomarea: String, isbreakfirst: String): Observable<HttpResult<Any>>
        fun checkroomname(hotelid: String, roomname: String): Observable<HttpResult<Any>>
        fun querystock(roomid: String, starttime: String, endtime: String): Observable<HttpResult<List<HotelRoomNumDetailVO>>>
        fun setstockinfo(hotelid: String, rooms: String, starttime: String, endtime: String, number: String, over: String, isclose: String): Observable<HttpResult<Any>>
        fun getroom(hotelid: String, roomid: String): Observable<HttpResult<HotelHouseListVO>>
        fun querypic(hotelid: String, dataid: String, from: String): Observable<HttpResult<List<Picture>>>
        fun queryprice(hotelid: String, roomid: String, starttime: String, endtime: String, type: String): Observable<HttpResult<List<HotelRoomPriceDetailVO>>>
        fun operate(hotelid: String, roomid: String, status: String): Observable<HttpResult<Any>>
        fun delpic(hotelid: String, imgid: String): Observable<HttpResult<Any>>
    }

    /**
     * Every request above reports through onSuccess with an Any argument, so an implementing View
     * must inspect data to tell, for example, a List<Picture> from a HotelHouseListVO, and writes
     * whose Model result is HttpResult<Any> bring no typed payload.
     */
    interface View : IView {
        /*
        view 层请自行处理返回数据的处理
         */
        fun onSuccess(data: Any)
    }
}
