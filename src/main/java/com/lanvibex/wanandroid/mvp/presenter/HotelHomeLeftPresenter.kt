/*
 * Drives the hotel home's left panel through HotelHomeLeftModel: registering an id, loading rooms
 * and the home list, and logging out. Most calls use the ss extension and toast msg when success()
 * is false. roomIndex instead uses sss with separate success and error handlers, and each outcome
 * those handlers see ends in a list for the view. A null mModel or a null request skips the call
 * silently.
 */
package com.lanvibex.wanandroid.mvp.presenter

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.lanvibex.wanandroid.base.BasePresenter
import com.lanvibex.wanandroid.ext.ss
import com.lanvibex.wanandroid.ext.sss
import com.lanvibex.wanandroid.model.VO.HotelHouseListVO
import com.lanvibex.wanandroid.mvp.contract.HotelHomeLeftContract
import com.lanvibex.wanandroid.mvp.model.HotelHomeLeftModel

class HotelHomeLeftPresenter : BasePresenter<HotelHomeLeftContract.Model, HotelHomeLeftContract.View>(),
    HotelHomeLeftContract.Presenter {
    /**
     * Only the fact of success matters here; the view receives an empty string rather than any
     * reply data.
     */
    override fun setregid(id: String) {
        mModel?.let { model ->
            model.setregid(id)?.let {
                it.ss(model, mView, action  = {
                    if (it.success()) {
                        mView?.onSuccess("")

                    } else {
                        ToastUtils.showShort(it.msg)

                    }

                })
            }
        }
    }
    override fun roomIndex(hotelid: String) {
        mModel?.let { model ->
            model.roomIndex(hotelid)?.let {

                // Worked cases: success with data passes that data on. Success with null data, a
                // failed reply, or an error each pass a new empty ArrayList, so the view gets a
                // list in every handled case. The msg is logged on every reply that reaches
                // onSuccess.
                it.sss(
                    mView,
                    onSuccess = {
                        LogUtils.d("onSuccess:   " + it.msg)
                        if (it.success()) {
                            if (it.data == null) {
                                mView?.onSuccess(ArrayList<HotelHouseListVO>())
                            } else {
                                mView?.onSuccess(it.data)
                            }
                        } else {
                            mView?.onSuccess(ArrayList<HotelHouseListVO>())
                        }
                    },
                    onError = {
                        mView?.onSuccess(ArrayList<HotelHouseListVO>())
                    }
                )

            }
        }
    }

    /**
     * On success the view receives the fixed text 退出登录 rather than any reply data.
     */
    override fun loginout() {
        mModel?.let { model ->
            model.loginout()?.let {
                it.ss(model, mView, action  = {
                    if (it.success()) {
                        mView?.onSuccess("退出登录")

                    } else {
                        ToastUtils.showShort(it.msg)

                    }

                })
            }
        }
    }

    /**
     * Unlike roomIndex, a failed reply here only shows a toast, and the view gets no list at all.
     */
    override fun getHotelHomeList(hotelid: String) {
        mModel?.let { model ->
            model.getHotelHomeList(hotelid)?.let {
                it.ss(model, mView, action  = {
                    if (it.success()) {
                        mView?.onSuccess(it.data)

                    } else {
                        ToastUtils.showShort(it.msg)

                    }

                })
            }
        }
    }


    override fun createModel(): HotelHomeLeftContract.Model? {
        return HotelHomeLeftModel()
    }

}
