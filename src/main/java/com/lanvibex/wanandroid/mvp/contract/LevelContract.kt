/*
 * Contract for fetching the list of hotel levels with a single parameterless request.
 */
package com.lanvibex.wanandroid.mvp.contract

import com.lanvibex.wanandroid.base.IModel
import com.lanvibex.wanandroid.base.IPresenter
import com.lanvibex.wanandroid.base.IView
import com.lanvibex.wanandroid.mvp.model.bean.HotelLevel
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult
import io.reactivex.Observable

interface LevelContract {
    interface Model : IModel {
        fun showLevels(): Observable<HttpResult<List<HotelLevel>>>
    }

    interface View : IView {
        fun showLevels(data: List<HotelLevel>)
    }

    interface Presenter : IPresenter<View> {
        /**
         * Named getLevels, while the Model request and the View callback are both named
         * showLevels, so callers must use this name on the Presenter.
         */
        fun getLevels()
    }
}
