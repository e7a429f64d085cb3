/*
 * Presenter for the hotel form. queryHotel loads one hotel for display, addHotel creates a hotel
 * from the form fields, and updataHotel saves changes to an existing id. Each call goes through
 * the model and hands its reply to the view. A failed reply is only toasted, and no hideLoading
 * call is made here.
 */
package com.lanvibex.wanandroid.mvp.presenter

import com.blankj.utilcode.util.ToastUtils
import com.lanvibex.wanandroid.base.BasePresenter
import com.lanvibex.wanandroid.ext.ss
import com.lanvibex.wanandroid.mvp.contract.HotelContract
import com.lanvibex.wanandroid.mvp.model.HotelAddModel

class HotelAddPresenter : BasePresenter<HotelContract.Model, HotelContract.View>(), HotelContract.Presenter {
    override fun createModel(): HotelContract.Model? {
        return HotelAddModel()
    }

    override fun queryHotel(hotelid: String) {
        mModel?.queryHotel(hotelid)?.ss(mModel, mView){
            // A successful reply with null data counts as a failure, so the view's queryHotel
            // never receives null; the toast then shows msg.
            if (it.success() && it.data != null){
                mView?.queryHotel(it.data)
            }else{
                ToastUtils.showShort(it.msg)
            }
        }
    }

    /**
     * The argument order must match the model's addHotel, since every field but service is a
     * String and a swapped field would still compile.
     */
    override fun addHotel(hotelname: String,level:String,tel:String,tax:String,seller:String,sellerphon:String,country:String,province:String,city:String,mapx:String,mapy:String,
                          address: String,introduce:String,licence:String,opentime:String,fixture:String,url:String,logo:String,service:List<String>) {
        mModel?.addHotel(hotelname,level,tel,tax,seller,sellerphon,country,province,city,mapx,mapy,address,introduce,licence,opentime,fixture,url,logo,service)?.ss(mModel, mView){
            if (it.success()){
                mView?.addHotel(true,it.msg)
            }else{
                ToastUtils.showShort(it.msg)
            }
        }
    }

    override fun deleteHotel(hotelid: String) {
        TODO("not implemented")
    }

    /**
     * Unlike addHotel, this takes no service list, and hotelid comes first to pick the hotel to
     * change.
     */
    override fun updataHotel(hotelid: String,hotelname: String,level:String,tel:String,tax:String,seller:String,sellerphon:String,country:String,province:String,city:String,mapx:String,mapy:String,
                             address: String,introduce:String,licence:String,opentime:String,fixture:String,url:String,logo:String) {
        mModel?.updataHotel(hotelid,hotelname,level,tel,tax,seller,sellerphon,country,province,city,mapx,mapy,address,introduce,licence,opentime,fixture,url,logo)?.ss(mModel, mView){
            if (it.success()){
                mView?.updataHotel(true,it.msg)
            }else{
                ToastUtils.showShort(it.msg)
            }
        }
    }
}
