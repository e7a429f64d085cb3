/*
 * Declares only View callbacks, while its Model and Presenter interfaces add no methods.
 */
package com.lanvibex.wanandroid.mvp.contract

import com.lanvibex.wanandroid.base.IModel
import com.lanvibex.wanandroid.base.IPresenter
import com.lanvibex.wanandroid.base.IView

interface HotelAddRuzhuContract {

    interface View : IView {
        fun onSuccess(data:Any)

        fun onFail()
    }


    interface Model : IModel {


    }


    interface Presenter : IPresenter<View> {
    }
}
