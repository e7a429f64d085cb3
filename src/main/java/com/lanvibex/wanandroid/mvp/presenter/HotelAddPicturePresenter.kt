/*
 * Presenter for adding a hotel picture in two steps. uploadQiNiuYunImgs sends a local path and
 * hands the reply data to the view, and addpic saves picture data under a hotel id and a data id.
 * Either call that fails toasts the server message and calls hideLoading.
 */
package com.lanvibex.wanandroid.mvp.presenter

import com.blankj.utilcode.util.ToastUtils
import com.lanvibex.wanandroid.base.BasePresenter
import com.lanvibex.wanandroid.ext.ss
import com.lanvibex.wanandroid.mvp.contract.HotelAddPictureContract
import com.lanvibex.wanandroid.mvp.model.HotelAddPictureModel

class HotelAddPicturePresenter :BasePresenter<HotelAddPictureContract.Model, HotelAddPictureContract.View>(),
    HotelAddPictureContract.Presenter {

    override fun createModel(): HotelAddPictureContract.Model {
        return HotelAddPictureModel()
    }

    override fun addpic(hotelid:String,dataid:String,data:Map<String, Any>,from:String) {
        mModel?.addpic(hotelid,dataid,data,from)?.ss(mModel, mView){
            if (it.success()){
                // onSuccess gets an empty string here, while the upload passes it.data, so one
                // view callback serves both calls.
                mView?.onSuccess("")
            }else{
                ToastUtils.showShort(it.msg)
                mView?.hideLoading()
            }
        }
    }

    override fun uploadQiNiuYunImgs(path: String) {
        mModel?.uploadQiNiuYunImgs(path)?.ss(mModel, mView){
            if (it.success()){
                mView?.onSuccess(it.data)
            }else{
                ToastUtils.showShort(it.msg)
                mView?.hideLoading()
            }
        }
    }

}
