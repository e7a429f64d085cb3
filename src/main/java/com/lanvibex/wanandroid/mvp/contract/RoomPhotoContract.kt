/*
 * Loads a list of Picture items selected by three String keys. Presenter.querypic takes the same
 * id, dataid and form as the Model, and the resulting list arrives in View.showPice.
 */
package com.lanvibex.wanandroid.mvp.contract

import com.lanvibex.wanandroid.base.IModel
import com.lanvibex.wanandroid.base.IPresenter
import com.lanvibex.wanandroid.base.IView
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult
import com.lanvibex.wanandroid.mvp.model.bean.Picture

import io.reactivex.Observable

interface RoomPhotoContract {

    interface Model : IModel {
        fun querypic(id: String, dataid: String, form: String): Observable<HttpResult<List<Picture>>>
    }

    interface View : IView {
        fun showPice(data: List<Picture>)
    }

    interface Presenter : IPresenter<View> {
        fun querypic(id: String, dataid: String, form: String)
    }
}
