/*
 * Presenter for a hotel editing form that uploads images, loads the level list, checks a hotel
 * name and loads an existing hotel by id. Each method passes a model request to ss or sss and
 * sends the result to the view, showing it.msg as a toast when success() is false.
 */
package com.lanvibex.wanandroid.mvp.presenter

import com.blankj.utilcode.util.ToastUtils
import com.lanvibex.wanandroid.base.BasePresenter
import com.lanvibex.wanandroid.ext.ss
import com.lanvibex.wanandroid.ext.sss
import com.lanvibex.wanandroid.mvp.contract.HotelEdit1AddContract
import com.lanvibex.wanandroid.mvp.model.HotelEdit1AddModel

class HotelEdit1AddPresenter
    : BasePresenter<HotelEdit1AddContract.Model, HotelEdit1AddContract.View>()
    , HotelEdit1AddContract.Presenter {

    // On failure, uploadImgFail is called before the toast so the view can reset its upload state.
    override fun uploadImgs(urls: String) {
        mModel?.uploadImgs(urls)?.ss(mModel, mView) {
            if (it.success()) {
                mView?.onSuccess(it.data)
            } else {
                mView?.uploadImgFail()
                ToastUtils.showShort(it.msg)
            }
        }
    }

    override fun querylevel() {
        mModel?.querylevel()?.ss(mModel, mView) {
            if (it.success()) {
                mView?.onLevelSuccess(it.data)
            } else {
                ToastUtils.showShort(it.msg)
            }
        }
    }

    // The view receives the response code, not data.
    override fun checkhotelname(hotelname: String) {
        mModel?.checkhotelname(hotelname)?.ss(mModel, mView) {
            if (it.success()) {
                mView?.onCheckNameSuccess(it.code)
            } else {
                ToastUtils.showShort(it.msg)
            }
        }
    }

    override fun getHotelById(hotelid: String) {
        // Reuses the onSuccess and uploadImgFail view callbacks from uploadImgs. The onError block
        // is empty, so an error routed there reaches the view through no callback here.
        mModel?.getHotelById(hotelid)?.sss(mView, onSuccess = {
            if (it.success()) {
                mView?.onSuccess(it.data)
            } else {
                mView?.uploadImgFail()
                ToastUtils.showShort(it.msg)
            }
        }, onError = {
        })
    }

    override fun createModel(): HotelEdit1AddContract.Model? {
        return HotelEdit1AddModel()
    }
}
