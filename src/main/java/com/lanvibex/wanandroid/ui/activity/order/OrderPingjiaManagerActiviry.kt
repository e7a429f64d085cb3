/*
 * Shows the activity_order_pingjia layout as a read-only review screen in a swipe-back activity,
 * driven by ChildAccountPresenter through the ChildAccountContract view callbacks. The screen is
 * set up entirely in initView: the toolbar becomes the action bar with an up button, the check
 * button is removed, the feed button is relabelled and both rating bars are locked. The find, add,
 * edit, start and initData callbacks do nothing.
 */
package com.lanvibex.wanandroid.ui.activity.order

import android.view.View
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.base.BaseMvpSwipeBackActivity
import com.lanvibex.wanandroid.mvp.contract.ChildAccountContract
import com.lanvibex.wanandroid.mvp.model.bean.ChildAccount
import com.lanvibex.wanandroid.mvp.model.bean.OperatingPost
import com.lanvibex.wanandroid.mvp.model.bean.PageData
import com.lanvibex.wanandroid.mvp.presenter.ChildAccountPresenter
import kotlinx.android.synthetic.main.activity_order_pingjia.*
import kotlinx.android.synthetic.main.toolbar.*

class OrderPingjiaManagerActiviry:BaseMvpSwipeBackActivity<ChildAccountContract.View,ChildAccountContract.Presenter>(), ChildAccountContract.View{
    override fun find(data: ChildAccount) {
    }

    override fun add(success: Boolean) {
    }

    override fun queryRole(datas: List<OperatingPost>) {
        TODO("not implemented")
    }

    override fun start() {
    }

    override fun queryList(datas: PageData<ChildAccount>) {
        TODO("not implemented")
    }

    override fun edit(success: Boolean) {
    }

    override fun userstatus(success: Int) {
        TODO("not implemented")
    }

    override fun attachLayoutRes(): Int  =R.layout.activity_order_pingjia

    override fun createPresenter(): ChildAccountContract.Presenter = ChildAccountPresenter()

    override fun initView() {
        super.initView()
        toolbar.setTitle("评价管理")
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // GONE also frees the button's layout space, unlike INVISIBLE.
        check_bt.visibility= View.GONE
        bt_feed.setText("删除评价")
        // Indicator mode makes both rating bars display-only, so their values can be shown but not
        // changed by touch.
        pingjia_speed.setIsIndicator(true)
        pingjia_zhiliang.setIsIndicator(true)

    }

    override fun initData() {
    }
}
