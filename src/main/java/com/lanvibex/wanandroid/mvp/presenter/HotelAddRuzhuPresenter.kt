/*
 * Presenter that only supplies a HotelAddRuzhuModel through createModel and declares no request
 * methods of its own.
 */
package com.lanvibex.wanandroid.mvp.presenter

import com.lanvibex.wanandroid.base.BasePresenter
import com.lanvibex.wanandroid.mvp.contract.HotelAddRuzhuContract
import com.lanvibex.wanandroid.mvp.model.HotelAddRuzhuModel

class HotelAddRuzhuPresenter :BasePresenter<HotelAddRuzhuContract.Model, HotelAddRuzhuContract.View>(),
    HotelAddRuzhuContract.Presenter {

    override fun createModel(): HotelAddRuzhuContract.Model? {
        return HotelAddRuzhuModel()
    }

}
