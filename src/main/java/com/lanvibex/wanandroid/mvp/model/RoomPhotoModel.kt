/*
 * Fetches a list of pictures. querypic passes id, dataid and form unchanged to the service call of
 * the same name and returns the Observable unsubscribed.
 */
package com.lanvibex.wanandroid.mvp.model

import com.lanvibex.wanandroid.base.BaseModel
import com.lanvibex.wanandroid.http.RetrofitHelper
import com.lanvibex.wanandroid.mvp.contract.RoomPhotoContract
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult
import com.lanvibex.wanandroid.mvp.model.bean.Picture
import io.reactivex.Observable

class RoomPhotoModel:BaseModel(),RoomPhotoContract.Model {
    override fun querypic(id: String, dataid: String, form: String): Observable<HttpResult<List<Picture>>> {
        return RetrofitHelper.getService().querypic(id,dataid,form)
    }
}
