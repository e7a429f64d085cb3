/*
 * Declares a fragment that shows the activity_order_pingjia layout as a ChildAccountContract view
 * backed by ChildAccountPresenter. The edit, find and add callbacks do nothing, so results of
 * those presenter calls leave the screen unchanged.
 */
package com.lanvibex.wanandroid.ui.activity.order

import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.base.BaseMvpFragment
import com.lanvibex.wanandroid.mvp.contract.ChildAccountContract
import com.lanvibex.wanandroid.mvp.model.bean.ChildAccount
import com.lanvibex.wanandroid.mvp.model.bean.OperatingPost
import com.lanvibex.wanandroid.mvp.model.bean.PageData
import com.lanvibex.wanandroid.mvp.presenter.ChildAccountPresenter

class OrderPingjiaActiviry:BaseMvpFragment<ChildAccountContract.View,ChildAccountContract.Presenter>(), ChildAccountContract.View{
    override fun edit(success: Boolean) {
    }

    override fun find(data: ChildAccount) {
    }

    override fun add(success: Boolean) {
    }

    override fun queryRole(datas: List<OperatingPost>) {
        TODO("not implemented")
    }

    override fun queryList(datas: PageData<ChildAccount>) {
        TODO("not implemented")
    }

    override fun userstatus(success: Int) {
        TODO("not implemented")
    }

    override fun lazyLoad() {
        TODO("not implemented")
    }

    /**
     * A new ChildAccountPresenter is created here; the base fragment decides when this is called.
     */
    override fun createPresenter(): ChildAccountContract.Presenter  =ChildAccountPresenter()

    override fun attachLayoutRes(): Int  =R.layout.activity_order_pingjia
}
