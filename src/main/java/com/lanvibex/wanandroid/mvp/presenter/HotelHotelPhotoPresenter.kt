/*
 * Fetches a hotel's picture flag through HotelHotelPhotoModel and reports it to the view. When
 * success() holds, the data goes to onSuccess, and otherwise the server's msg is shown as a toast.
 * Nothing happens if mModel or the returned request is null.
 */
package com.lanvibex.wanandroid.mvp.presenter

import com.blankj.utilcode.util.ToastUtils
import com.lanvibex.wanandroid.base.BasePresenter
import com.lanvibex.wanandroid.ext.ss
import com.lanvibex.wanandroid.mvp.contract.HotelHotelPhotoContract
import com.lanvibex.wanandroid.mvp.model.HotelHotelPhotoModel

class HotelHotelPhotoPresenter : BasePresenter<HotelHotelPhotoContract.Model, HotelHotelPhotoContract.View>(),
    HotelHotelPhotoContract.Presenter {
    /**
     * Returns a new HotelHotelPhotoModel on each call.
     */
    override fun createModel(): HotelHotelPhotoContract.Model? {
        return HotelHotelPhotoModel()
    }

    override fun getpictureFlag(hotelid: String) {
        mModel?.let { model ->
            model.getpictureFlag(hotelid)?.let {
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
}
