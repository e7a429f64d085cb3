/*
 * Reads and writes a hotel's prepaid settings through the shared Retrofit service.
 * getAdvanceSetting returns a HotelPrepaid for hotelid, and setAdvanceSetting sends copen and
 * aopen as given.
 */
package com.lanvibex.wanandroid.mvp.model

import com.lanvibex.wanandroid.base.BaseModel
import com.lanvibex.wanandroid.http.RetrofitHelper
import com.lanvibex.wanandroid.mvp.contract.HotelAdvanceManageContract
import com.lanvibex.wanandroid.mvp.model.bean.HotelPrepaid
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult

import io.reactivex.Observable

class HotelAdvanceManageModel : BaseModel(), HotelAdvanceManageContract.Model {
    /**
     * copen and aopen are strings passed without validation, so their allowed values are defined
     * by the service.
     */
    override fun setAdvanceSetting(hotelid: String, copen: String, aopen: String): Observable<HttpResult<Any>> {
        return RetrofitHelper.getService().setAdvanceSetting(hotelid,copen,aopen)
    }

    override fun getAdvanceSetting(hotelid: String): Observable<HttpResult<HotelPrepaid>> {
        return RetrofitHelper.getService().getAdvanceSetting(hotelid)
    }
}
