/*
 * Presenter for a hotel screen: it forwards requests for hotel detail, rooms, stock, prices,
 * policies, pictures, favourites, visibility and order submission to a TravelViewHotelModel, then
 * hands each reply to the matching view method. Every method follows one chain: call the model,
 * pass the result through the ss extension together with mModel and mView, and, in the callback,
 * forward the response's data, msg or a fixed flag to the view. mModel and mView are nullable, so
 * a null model skips the whole request and a null view drops the reply.
 */
package com.lanvibex.wanandroid.mvp.presenter

import com.lanvibex.wanandroid.base.BasePresenter
import com.lanvibex.wanandroid.ext.ss
import com.lanvibex.wanandroid.mvp.contract.TravelViewHotelContract
import com.lanvibex.wanandroid.mvp.model.TravelViewHotelModel
import com.lanvibex.wanandroid.mvp.model.bean.OrderViewItemRoom

class TravelViewHotelPresenter : BasePresenter<TravelViewHotelContract.Model, TravelViewHotelContract.View>(), TravelViewHotelContract.Presenter {

    /**
     * Returns a new TravelViewHotelModel on every call; it is the concrete model that the contract
     * methods below reach through mModel.
     */
    override fun createModel(): TravelViewHotelContract.Model? {
        return TravelViewHotelModel()
    }

    override fun postAccountList(sourceid: String, type: String, userid: String) {
        mModel
                ?.postAccountList(sourceid, type, userid)
                ?.ss(mModel, mView) {
                    // A response whose success() is false is ignored here, so the view gets
                    // nothing. When data is null, msg is sent to the same view method instead.
                    if (it.success()) {
                        if (it.data != null) {
                            mView?.postIsview(it.data)
                        } else {
                            mView?.postIsview(it.msg)
                        }
                    }
                }
    }

    /**
     * Same response handling as postAccountList, and it reports to the same view postIsview
     * method, so the view cannot tell which request a result came from.
     */
    override fun postIsview(id: String, isView: String) {
        mModel
                ?.postIsview(id, isView)
                ?.ss(mModel, mView) {
                    if (it.success()) {
                        if (it.data != null) {
                            mView?.postIsview(it.data)
                        } else {
                            mView?.postIsview(it.msg)
                        }
                    }
                }
    }

    override fun getHotelDetailById(hotelid: String) {
        mModel
                ?.getHotelDetailById(hotelid)
                ?.ss(mModel, mView) {
                    mView?.getHotelDetailById(it.data)
                }
    }

    override fun querypics(id: String) {
        mModel
                ?.querypics(id)
                ?.ss(mModel, mView) {
                    mView?.querypics(it.data)
                }
    }

    override fun dosubmit(map: Map<String, Any>, pay: Boolean) {
        mModel?.dosubmit(map)?.ss(mModel, mView) {
            // The payload is cast to a non-null String, so a null or non-String data makes the
            // cast throw inside the callback. The pay flag is passed to the view unchanged.
            mView?.dosubmit(it.data as String, pay)
        }
    }

    override fun queryservice(hotelid: String) {
        mModel?.queryservice(hotelid)?.ss(mModel, mView) {
            mView?.showHotelService(it.data)
        }
    }

    override fun checkFav(hotelid: String) {
        mModel?.checkFav(hotelid)?.ss(mModel, mView) {
            // The view is told the hotel is faved with a fixed true; nothing in the response is
            // read.
            mView?.showFaved(true)
        }
    }

    override fun roomstrategy(hotelid: String, indate: String, outdate: String, roominfo: HashMap<String, HashMap<String, String>>, room: OrderViewItemRoom, isadd: Boolean) {
        // roominfo is both sent to the model and handed back to the view with isadd, so the view
        // gets its request input together with the result.
        mModel?.roomstrategy(hotelid, indate, outdate, roominfo)?.ss(mModel, mView) {
            mView?.roomstrategy(it.data, roominfo, isadd)
        }
    }

    override fun addbedtrategy(hotelid: String, number: String, roomid: String, starttime: String, endtime: String, room: OrderViewItemRoom, isadd: Boolean) {
        mModel?.addbedtrategy(hotelid, number, roomid, starttime, endtime)?.ss(mModel, mView) {
            // The room and isadd arguments are returned to the view alongside the data and are not
            // sent to the model.
            mView?.addbedtrategy(it.data, room, isadd)
        }
    }

    override fun getRoomByIdAndTime(hotelid: String, start: String, end: String) {
        mModel?.getRoomByIdAndTime(hotelid, start, end)
                ?.ss(mModel, mView) {
                    mView?.showAllRooms(it.data)
                }
    }

    override fun getRooms(hotelid: String) {
        mModel?.getRooms(hotelid)
                ?.ss(mModel, mView) {
                    mView?.showRooms(it.data)
                }
    }


    override fun getRoomQuerystock(roomid: String, starttime: String, endtime: String) {
        mModel?.getRoomQuerystock(roomid, starttime, endtime)
                ?.ss(mModel, mView) {
                    mView?.showStock(it.data)
                }
    }

    override fun getRoomQueryprice(hotelid: String, type: String, roomid: String, starttime: String, endtime: String) {
        mModel?.getRoomQueryprice(hotelid, type, roomid, starttime, endtime)
                ?.ss(mModel, mView) {
                    mView?.showPrice(it.data)
                }
    }

    override fun getHotelPolicy(id: String) {
        mModel
                ?.getHotelPolicy(id)
                ?.ss(mModel, mView) {
                    // The Elvis operator sends msg when data is null, so the view always gets one
                    // of the two.
                    mView?.getHotelPolicy(it.data ?: it.msg)
                }
    }

    override fun querystrategy(id: String, type: String) {
        mModel
                ?.querystrategy(id, type)
                ?.ss(mModel, mView) {
                    mView?.querystrategy(it.data)
                }
    }

    override fun getpictureFlag(id: String) {
        mModel?.getpictureFlag(id)
                ?.ss(mModel, mView) {
                    mView?.getpictureFlag(it.data)
                }
    }

    override fun querypic(id: String, dataid: String, form: String) {
        mModel?.querypic(id, dataid, form)
                ?.ss(mModel, mView) {
                    // dataid is passed back with the pictures, tying the result to the request
                    // that asked for it.
                    mView?.querypic(it.data, dataid)
                }
    }

    override fun querHotel(id: String) {
        mModel?.querHotel(id)
                ?.ss(mModel, mView) {
                    mView?.querHotel(it.data)
                }
    }

    override fun addFavHotel(id: String) {
        mModel?.addFavHotel(id)
                ?.ss(mModel, mView) {
                    // The success flag is a fixed true, and msg is passed on for display.
                    mView?.addFavHotel(true,it.msg)
                }
    }

    override fun deleteFavHotel(id: String) {
        mModel?.deleteFavHotel(id)
                ?.ss(mModel, mView) {
                    mView?.deleteFavHotel(true,it.msg)
                }
    }
}
