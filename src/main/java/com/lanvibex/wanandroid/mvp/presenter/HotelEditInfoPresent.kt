/*
 * Forwards the hotel info editing screen's requests to HotelEditInfoModel and returns each reply
 * to the view. Every method has the same shape. It asks mModel for a request and passes that
 * request to the ss extension with the model and view. When success() holds, it sends the data to
 * the view's onSuccess, and otherwise it toasts the server's msg. If mModel is null or the model
 * returns null, the call does nothing and the view is never told.
 */
package com.lanvibex.wanandroid.mvp.presenter

import com.blankj.utilcode.util.ToastUtils
import com.lanvibex.wanandroid.base.BasePresenter
import com.lanvibex.wanandroid.ext.ss
import com.lanvibex.wanandroid.mvp.contract.HotelEditInfoContract
import com.lanvibex.wanandroid.mvp.model.HotelEditInfoModel

class HotelEditInfoPresent : BasePresenter<HotelEditInfoContract.Model, HotelEditInfoContract.View>(),
    HotelEditInfoContract.Presenter {
    /**
     * Returns a new HotelEditInfoModel on each call; the request methods reach the model only
     * through mModel.
     */
    override fun createModel(): HotelEditInfoContract.Model? {
        return HotelEditInfoModel()
    }

    /**
     * The inner it is the request object from the model, and the action's it is that request's
     * reply; the same shadowing of it runs through every method here.
     */
    override fun getservice(hotelid: String) {
        mModel?.let {
            it.getservice(hotelid)?.let {
                it.ss(mModel, mView, action  = {
                    if (it.success()) {
                        mView?.onSuccess(it.data)

                    } else {
                        ToastUtils.showShort(it.msg)

                    }

                })
            }
        }
    }

    override fun getCityLinkage(pid: String) {
        mModel?.let {
            // Names the model so that ss receives the non-null value; the other methods here pass
            // the nullable mModel property instead.
            model -> model.getCityLinkage(pid)?.let {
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

    override fun queryservice() {
        mModel?.let {
            it.queryservice()?.let {
                it.ss(mModel, mView, action  = {
                    if (it.success()) {
                        mView?.onSuccess(it.data)

                    } else {
                        ToastUtils.showShort(it.msg)

                    }

                })
            }
        }
    }

    /**
     * Passes path straight to the model; whatever data the server returns for the upload goes to
     * onSuccess unchanged.
     */
    override fun uploadImgs(path: String) {
        mModel?.let {
            it.uploadImgs(path)?.let {
                it.ss(mModel, mView, action  = {
                    if (it.success()) {
                        mView?.onSuccess(it.data)

                    } else {
                        ToastUtils.showShort(it.msg)

                    }

                })
            }
        }
    }

    override fun getinfobyid(hotelid: String) {
        mModel?.let {
            it.getinfobyid(hotelid)?.let {
                it.ss(mModel, mView, action  = {
                    if (it.success()) {
                        mView?.onSuccess(it.data)

                    } else {
                        ToastUtils.showShort(it.msg)

                    }

                })
            }
        }
    }


    /**
     * Takes no arguments and reports the reply's data through the same onSuccess callback that the
     * other requests here use.
     */
    override fun querylevel() {
        mModel?.let {
            it.querylevel()?.let {
                it.ss(mModel, mView, action  = {
                    if (it.success()) {
                        mView?.onSuccess(it.data)

                    } else {
                        ToastUtils.showShort(it.msg)

                    }

                })
            }
        }
    }


    /**
     * Sends both the new and the old value of one field. On success the view is not called at all,
     * and only a fixed toast is shown.
     */
    override fun updatefield(hotelid: String, fieldname: String, newvalue: String, oldvalue: String) {
        mModel?.let {
            it.updatefield(hotelid,fieldname,newvalue,oldvalue)?.let {
                // A failed save shows the server message as a toast, like the other
                // requests.
                it.ss(mModel, mView, action  = {
                    if (it.success()) {
                        ToastUtils.showShort("保存成功")
                    } else {
                        ToastUtils.showShort(it.msg)
                    }

                })
            }
        }

    }
}
