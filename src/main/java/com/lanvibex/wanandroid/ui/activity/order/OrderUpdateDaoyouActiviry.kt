/*
 * Shows a guide-editing screen that only inflates its layout and sets a titled toolbar with an up
 * arrow, while initData and start do nothing.
 */
package com.lanvibex.wanandroid.ui.activity.order

import android.support.v7.widget.Toolbar

import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.base.BaseActivity

class OrderUpdateDaoyouActiviry : BaseActivity() {

    override fun attachLayoutRes(): Int = R.layout.activity_order_update_daoyou

    override fun initData() {

    }


    override fun initView() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.title = "修改导游"
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun start() {

    }




}
