/*
 * Presenter for the hotel add/edit screen: it uploads images, submits a hotel record and loads one
 * hotel by id through HotelEdit5AddModel, then routes each response to the view. Every request is
 * started only through mModel via a safe call, and its block passed to ss checks success() on the
 * response. On failure the server's msg is shown as a toast. Because mView is also reached by safe
 * calls, a missing view silently drops the callback.
 */
package com.lanvibex.wanandroid.mvp.presenter

import com.blankj.utilcode.util.ToastUtils
import com.lanvibex.wanandroid.base.BasePresenter
import com.lanvibex.wanandroid.ext.ss
import com.lanvibex.wanandroid.mvp.contract.HotelEdit5AddContract
import com.lanvibex.wanandroid.mvp.model.HotelEdit5AddModel

class HotelEdit5AddPresenter : BasePresenter<HotelEdit5AddContract.Model, HotelEdit5AddContract.View>(),
    HotelEdit5AddContract.Presenter {
    override fun createModel(): HotelEdit5AddContract.Model? {
        return HotelEdit5AddModel()
    }

    /**
     * The urls string goes to the model unchanged; on failure uploadImgFail runs before the toast,
     * so the view can reset its state even if the toast is not seen.
     */
    override fun uploadImgs(urls: String) {
        mModel?.uploadImgs(urls)?.ss(mModel,mView) {
            if (it.success()) {
                mView?.uploadImgSuccess(it.data)
            } else {
                mView?.uploadImgFail()
                ToastUtils.showShort(it.msg)
            }
        }

    }

    override fun hotelAdd(
        hotelid: String,
        hotelname: String,
        level: String,
        tel: String,
        tax: String,
        seller: String,
        sellerphon: String,
        country: String,
        province: String,
        city: String,
        mapx: String,
        mapy: String,
        address: String,
        introduce: String,
        licence: String,
        opentime: String,
        fixture: String,
        url: String,
        logo: String,
        service: String
    ) {
        // Arguments are passed by position in the same order as declared, so any reorder here must
        // match the model's parameter order exactly.
        mModel?.hotelAdd(
            hotelid,
            hotelname,
            level,
            tel,
            tax,
            seller,
            sellerphon,
            country,
            province,
            city,
            mapx,
            mapy,
            address,
            introduce,
            licence,
            opentime,
            fixture,
            url,
            logo,
            service
        )?.ss(mModel,mView) {
            if (it.success()) {
              // A successful response with null data still counts as success; the fixed text
              // stands in so onSuccessAddHotel always receives a value.
              if(it.data!=null){
                  mView?.onSuccessAddHotel(it.data)
              }else{
                  mView?.onSuccessAddHotel("添加成功")
              }
            } else {
                mView?.onFailAddHotel()
                ToastUtils.showShort(it.msg)
            }
        }
    }


    /**
     * 根据酒店id查询酒店详情
     */
    override fun getHotelById(hotelid: String) {
        mModel?.getHotelById(hotelid)?.ss(mModel, mView) {
            if (it.success()) {
                mView?.onSuccess(it.data)
            } else {
                ToastUtils.showShort(it.msg)
            }
        }
    }

}
