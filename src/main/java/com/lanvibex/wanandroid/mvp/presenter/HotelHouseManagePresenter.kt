/*
 * Presenter for the hotel room management screen. Each contract method forwards its arguments
 * unchanged to the model method of the same name and attaches a result handler. On success, the
 * handler passes either the response data or a fixed Chinese confirmation string to the single
 * mView.onSuccess. On failure, it usually shows the server's msg as a toast. Because one callback
 * receives lists, beans and plain strings, the View has to tell the results apart by their type or
 * content. If mModel is null, the safe calls skip the request and the View hears nothing.
 */
package com.lanvibex.wanandroid.mvp.presenter

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.lanvibex.wanandroid.base.BasePresenter
import com.lanvibex.wanandroid.ext.ss
import com.lanvibex.wanandroid.ext.sss
import com.lanvibex.wanandroid.mvp.contract.HotelHouseManageContract
import com.lanvibex.wanandroid.mvp.model.HotelHouseManageModel
import com.lanvibex.wanandroid.mvp.model.bean.HotelRoomNumDetailVO
import com.lanvibex.wanandroid.mvp.model.bean.HotelRoomPriceDetailVO

class HotelHouseManagePresenter : BasePresenter<HotelHouseManageContract.Model, HotelHouseManageContract.View>(), HotelHouseManageContract.Presenter {

    /**
     * Supplies HotelHouseManageModel as the concrete model behind mModel, which every request
     * method below calls into.
     */
    override fun createModel(): HotelHouseManageContract.Model? = HotelHouseManageModel()

    override fun roompicture(hotelid: String) {
        // ss gets both mModel and mView along with the handler. The response data is passed on as
        // it is, so the View may receive null here.
        mModel?.roompicture(hotelid)?.ss(mModel, mView) {
            if (it.success()) {
                mView?.onSuccess(it.data)
            } else {
                // On failure only a toast is shown and the View gets no callback, so any loading
                // state on the View side must not wait for one.
                ToastUtils.showShort(it.msg)
            }
        }
    }

    override fun delpic(hotelid: String, imgid: String) {
        mModel?.delpic(hotelid, imgid)?.ss(mModel, mView) {
            if (it.success()) {
                // The View receives a fixed string meaning "deleted successfully" rather than
                // response data.
                mView?.onSuccess("删除成功")
            } else {
                ToastUtils.showShort(it.msg)
            }
        }
    }

    override fun querypic(hotelid: String, dataid: String, from: String) {
        // Unlike the ss-based methods, sss gets only mView, a named onSuccess handler and a
        // trailing lambda.
        mModel?.querypic(hotelid, dataid, from)?.sss(mView, onSuccess = {
            LogUtils.d("onSuccess:   ${it.msg}")
            if (it.success()) {
                mView?.onSuccess(it.data)
            } else {
                ToastUtils.showShort(it.msg)
            }
        }) {
            // The trailing lambda sends the string "no data currently", so the View may receive
            // either the picture data or this string.
            mView?.onSuccess("当前无数据")
        }
    }

    override fun roomIndex(hotelid: String) {
        mModel?.roomIndex(hotelid)?.sss(mView, onSuccess = {
            LogUtils.d("onSuccess:   ${it.msg}")
            if (it.success()) {
                // Every path in roomIndex ends in a View callback and none shows a toast. Null
                // data, a failed response and the trailing lambda all produce an empty
                // ArrayList<Any>. For example, a successful response with null data reaches the
                // View as an empty list.
                if (it.data == null) {
                    mView?.onSuccess(ArrayList<Any>())
                } else {
                    mView?.onSuccess(it.data)
                }

            } else {
                mView?.onSuccess(ArrayList<Any>())
            }
        }) {
            mView?.onSuccess(ArrayList<Any>())
        }
    }

    override fun roomAdd(
        hotelid: String,
        roomname: String,
        roomnumber: String,
        isbed: String,
        addbednub: String,
        roomarea: String,
        isbreakfirst: String
    ) {
        // The seven strings are passed positionally in the model's order without any checks here,
        // so swapping two arguments would silently send wrong values.
        mModel?.roomAdd(hotelid, roomname, roomnumber, isbed, addbednub, roomarea, isbreakfirst)?.ss(
            mModel,
            mView
        ) {
            if (it.success()) {
                mView?.onSuccess("添加成功")
            } else {
                ToastUtils.showShort(it.msg)
            }
        }
    }

    override fun roomEdit(
        hotelid: String,
        roomid: String,
        roomname: String,
        roomnumber: String,
        isbed: String,
        addbednub: String,
        roomarea: String,
        isbreakfirst: String
    ) {
        // Same as roomAdd, with roomid inserted in second position.
        mModel?.roomEdit(hotelid, roomid, roomname, roomnumber, isbed, addbednub, roomarea, isbreakfirst)
            ?.ss(mModel, mView) {
                if (it.success()) {
                    mView?.onSuccess("更新成功")
                } else {
                    ToastUtils.showShort(it.msg)
                }
            }
    }

    override fun getroom(hotelid: String, roomid: String) {
        mModel?.getroom(hotelid, roomid)?.ss(mModel, mView) {
            if (it.success()) {
                mView?.onSuccess(it.data)
            } else {
                ToastUtils.showShort(it.msg)
            }
        }
    }

    override fun operate(hotelid: String, roomid: String, status: String) {
        mModel?.operate(hotelid, roomid, status)?.ss(mModel, mView) {
            if (it.success()) {
                // The View receives the fixed "disabled successfully" string whatever status value
                // was sent.
                mView?.onSuccess("禁用成功")
            } else {
                ToastUtils.showShort(it.msg)
            }
        }
    }

    override fun checkroomname(hotelid: String, roomname: String) {
        mModel?.checkroomname(hotelid, roomname)?.ss(mModel, mView) {
            if (it.success()) {
                // A successful response means the room name is not taken yet, and the View
                // receives the string "name does not exist".
                mView?.onSuccess("名字不存在")
            } else {
                ToastUtils.showShort(it.msg)
            }
        }
    }

    override fun querystock(roomid: String, starttime: String, endtime: String) {
        mModel?.querystock(roomid, starttime, endtime)?.ss(mModel, mView) {
            if (it.success()) {
                // A null list is replaced with an empty typed list, so the View gets a list on
                // every success. A failure still only shows a toast.
                if (it.data != null) {
                    mView?.onSuccess(it.data)
                } else {
                    mView?.onSuccess(arrayListOf<HotelRoomNumDetailVO>())
                }
            } else {
                ToastUtils.showShort(it.msg)
            }
        }
    }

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
    ) {
        // The ten price fields are positional strings with no validation. Swapping the team and
        // person values would be sent unchanged.
        mModel?.setpriceInfo(hotelid, roomid, startdate, enddate, teamprice, personprice, tweekprice, pweekprice, tbedprice, pbedprice)
            ?.ss(mModel, mView) {
                if (it.success()) {
                    mView?.onSuccess(it.data)
                } else {
                    ToastUtils.showShort(it.msg)
                }
            }
    }


    override fun queryprice(hotelid: String, roomid: String, starttime: String, endtime: String, type: String) {
        mModel?.queryprice(hotelid, roomid, starttime,  endtime,  type)
            ?.ss(mModel, mView) {
                if (it.success()) {
                    // Same null-to-empty-list substitution as querystock, typed as
                    // HotelRoomPriceDetailVO.
                    if (it.data != null) {
                        mView?.onSuccess(it.data)
                    } else {
                        mView?.onSuccess(arrayListOf<HotelRoomPriceDetailVO>())
                    }
                } else {
                    ToastUtils.showShort(it.msg)
                }
            }
    }

    override fun setstockinfo(hotelid: String, rooms: String, starttime: String, endtime: String, number: String, over: String, isclose: String) {
        mModel?.setstockinfo(hotelid, rooms,  starttime,  endtime,  number,  over,  isclose)
            ?.ss(mModel, mView) {
                if (it.success()) {
                    // The View receives the fixed "set successfully" string, not the response
                    // data.
                    mView?.onSuccess("设置成功")
                } else {
                    ToastUtils.showShort(it.msg)
                }
            }
    }


}
