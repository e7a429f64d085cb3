/*
 * Declares the three roles for viewing a hotel in a model-view-presenter split, covering rooms,
 * stock, prices, services, pictures, favourites, policy, strategies and order submission. Each
 * Model method returns an RxJava Observable of HttpResult wrapping the payload, while the matching
 * View method takes the bare payload. A Presenter therefore sits between them, taking plain string
 * arguments and calling back into the View. Several Presenter methods take extra arguments the
 * Model never sees, such as pay, room and isAdd, and these reappear in the View callbacks.
 * postAccountList has a Presenter and a Model method but no View callback.
 */
package com.lanvibex.wanandroid.mvp.contract

import com.lanvibex.wanandroid.base.IModel
import com.lanvibex.wanandroid.base.IPresenter
import com.lanvibex.wanandroid.base.IView
import com.lanvibex.wanandroid.model.VO.HotelRoomStrategy
import com.lanvibex.wanandroid.model.VO.IPageBaseBean
import com.lanvibex.wanandroid.model.VO.Room
import com.lanvibex.wanandroid.mvp.model.bean.HotelDetail
import com.lanvibex.wanandroid.mvp.model.bean.HotelRoom
import com.lanvibex.wanandroid.mvp.model.bean.HotelService
import com.lanvibex.wanandroid.mvp.model.bean.HotelStrategy
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult
import com.lanvibex.wanandroid.mvp.model.bean.IMAccountList
import com.lanvibex.wanandroid.mvp.model.bean.OrderViewItemRoom
import com.lanvibex.wanandroid.mvp.model.bean.Picture
import com.lanvibex.wanandroid.mvp.model.bean.PictureData
import com.lanvibex.wanandroid.mvp.model.bean.PictureFlag
import com.lanvibex.wanandroid.mvp.model.bean.RoomPrice
import com.lanvibex.wanandroid.mvp.model.bean.RoomStock
import com.lanvibex.wanandroid.mvp.model.bean.ViewHotel

import io.reactivex.Observable

import java.util.HashMap

interface TravelViewHotelContract {


    /**
     * Callbacks that take payloads without the HttpResult wrapper the Model returns.
     */
    interface View : IView {

        fun showRooms(data : List<HotelRoom>)
        fun showAllRooms(data : List<Room>)
        fun showStock(data : List<RoomStock>)
        fun showPrice(data : List<RoomPrice>)
        fun getHotelDetailById(data : ViewHotel)
        fun showHotelService(datas : List<HotelService>)

        /**
         * Reports the outcome as a flag plus a message rather than as a payload, unlike the data
         * callbacks above; deleteFavHotel has the same shape.
         */
        fun addFavHotel(sccucess: Boolean,msg : String)
        fun deleteFavHotel(sccucess: Boolean,msg : String)
        /**
         * Takes a Boolean although Model.checkFav yields HttpResult<Any>, so the response has to
         * be turned into yes or no before this is called.
         */
        fun showFaved(faved: Boolean)
        /**
         * isPay carries the pay argument given to Presenter.dosubmit, since Model.dosubmit takes
         * only the map.
         */
        fun dosubmit(data : String,isPay:Boolean)
        fun getpictureFlag(data : List<PictureFlag>)
        fun querypics(data: List<PictureData>)
        fun postIsview(data: Any)
        fun getHotelPolicy(data: String)
        /**
         * rid is passed alongside the list, yet Presenter.querypic takes id, dataid and form, and
         * none of them is named rid.
         */
        fun querypic(data: List<Picture>,rid:String)
        fun querHotel(data: HotelDetail)
        fun querystrategy(data: List<HotelStrategy>)
        /**
         * Besides the strategies, receives a map of the same type as the roominfo given to
         * Presenter.roomstrategy, plus the isAdd flag, which the Model result does not contain.
         */
        fun roomstrategy(data: List<HotelRoomStrategy>,map:HashMap<String,HashMap<String, String>>,isAdd: Boolean)

        /**
         * Uses Map rather than the HashMap of roomstrategy; room and isAdd come from
         * Presenter.addbedtrategy, not from the Model response.
         */
        fun addbedtrategy(data: Map<String, Map<String, String>>,room: OrderViewItemRoom, isAdd: Boolean)

        fun getcashconfig(data: Any)

    }


    /**
     * Entry points that take plain String arguments and return nothing, so results reach the
     * caller only through View callbacks.
     */
    interface Presenter : IPresenter<View> {

        fun getRooms(hotelid : String)
        fun getRoomByIdAndTime(hotelid : String,start : String,end : String)
        fun getRoomQuerystock(roomid : String,starttime : String,endtime : String)
        fun getRoomQueryprice(hotelid : String,type : String,roomid : String,starttime : String,endtime : String)
        fun getHotelDetailById(hotelid : String)
        fun queryservice(hotelid : String)

        fun addFavHotel(id : String)
        fun deleteFavHotel(id : String)
        fun checkFav(hotelid: String)
        /**
         * pay is not sent to Model.dosubmit; its only counterpart here is the isPay parameter of
         * View.dosubmit.
         */
        fun dosubmit(map : Map<String, Any>,pay: Boolean)
        fun getpictureFlag(id : String)

        fun querypics(id : String)
        fun postIsview(id: String, isView: String)
        fun getHotelPolicy(id: String)
        fun querypic(id: String, dataid: String,form : String)
        fun querHotel(id: String)
        fun querystrategy(id: String,type:String)
        /**
         * Only hotelid, indate, outdate and roominfo have matching parameters in
         * Model.roomstrategy; room and isAdd stay on this side.
         */
        fun roomstrategy(hotelid: String, indate: String, outdate: String, roominfo :HashMap<String,HashMap<String, String>> ,room:OrderViewItemRoom, isAdd: Boolean)

        fun addbedtrategy(hotelid: String, number: String, roomid: String, starttime: String, endtime : String,room:OrderViewItemRoom, isAdd: Boolean)
        /**
         * No View callback in this contract takes the IPageBaseBean<IMAccountList> that the Model
         * returns.
         */
        fun postAccountList(sourceid: String, type: String, userid: String)

    }

    /**
     * Every method returns an Observable wrapped around HttpResult and takes no View reference.
     */
    interface Model : IModel {

        fun getRooms(hotelid : String): Observable<HttpResult<List<HotelRoom>>>
        fun getRoomByIdAndTime(hotelid : String,start : String,end : String): Observable<HttpResult<List<Room>>>
        fun getRoomQuerystock(roomid : String,starttime : String,endtime : String): Observable<HttpResult<List<RoomStock>>>
        fun getRoomQueryprice(hotelid : String,type : String,roomid : String,starttime : String,endtime : String): Observable<HttpResult<List<RoomPrice>>>
        fun getHotelDetailById(hotelid : String): Observable<HttpResult<ViewHotel>>
        fun queryservice(hotelid : String): Observable<HttpResult<List<HotelService>>>

        fun addFavHotel(id : String): Observable<HttpResult<Any>>
        fun deleteFavHotel(id : String): Observable<HttpResult<Any>>
        fun checkFav(hotelid: String): Observable<HttpResult<Any>>
        fun dosubmit(map : Map<String, Any>): Observable<HttpResult<Any>>
        fun getpictureFlag(id: String): Observable<HttpResult<List<PictureFlag>>>
        fun querypics(id: String): Observable<HttpResult<List<PictureData>>>
        fun postIsview(id: String, isView: String): Observable<HttpResult<Any>>
        fun getHotelPolicy(id: String): Observable<HttpResult<String>>
        fun querypic(id: String, dataid: String,form : String): Observable<HttpResult<List<Picture>>>
        fun querHotel(id: String): Observable<HttpResult<HotelDetail>>
        fun querystrategy(id: String, type: String): Observable<HttpResult<List<HotelStrategy>>>

        fun roomstrategy(hotelid: String, indate: String, outdate: String, roominfo :HashMap<String,HashMap<String, String>> ): Observable<HttpResult<List<HotelRoomStrategy>>>


        /**
         * Returns a two-level String map, the same shape View.addbedtrategy takes as its data
         * parameter.
         */
        fun addbedtrategy(hotelid: String, number: String, roomid: String, starttime: String, endtime : String):  Observable<HttpResult<Map<String, Map<String, String>>>>
        fun postAccountList(sourceid: String, type: String, userid: String): Observable<HttpResult<IPageBaseBean<IMAccountList>>>


    }


}
