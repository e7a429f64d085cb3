/*
 * Fetches a hotel's list of PictureFlag entries with one call on the RetrofitHelper service. The
 * class keeps no state and adds no processing of its own.
 */
package com.lanvibex.wanandroid.mvp.model

import com.lanvibex.wanandroid.base.BaseModel
import com.lanvibex.wanandroid.http.RetrofitHelper
import com.lanvibex.wanandroid.mvp.contract.HotelHotelPhotoContract
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult
import com.lanvibex.wanandroid.mvp.model.bean.PictureFlag

import io.reactivex.Observable

class HotelHotelPhotoModel:BaseModel(),HotelHotelPhotoContract.Model{
    override fun getpictureFlag(hotelid:String):Observable<HttpResult<List<PictureFlag>>>{
        return  RetrofitHelper.getService().getpictureFlag(hotelid);

    }


}
