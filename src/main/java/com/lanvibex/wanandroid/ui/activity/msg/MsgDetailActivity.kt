/*
 * Shows one message's details. initView sets the toolbar title and up button, then builds a
 * sentence from fixed order, shop, payment and deadline values. Each value is wrapped in a colored
 * font tag, and the result is rendered into the content view. The other lifecycle hooks do
 * nothing.
 */
package com.lanvibex.wanandroid.ui.activity.msg

import android.text.Html

import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.base.BaseActivity

import kotlinx.android.synthetic.main.activity_msg_detail.*
import kotlinx.android.synthetic.main.toolbar.*
import org.jetbrains.anko.sdk27.coroutines.onClick

class MsgDetailActivity : BaseActivity() {

    override fun start() {
    }

    override fun attachLayoutRes(): Int {
        return R.layout.activity_msg_detail
    }

    override fun initData() {
    }


    override fun initView() {

        toolbar.title = "消息详情"
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val orderNumber = "2018789655555211111"
        val shop = "华庭大酒店"
        val payflag = "在线支付"
        val endTime = "2019-03-12"
        val text = StringBuffer()
        text.append("您的订单")
        text.append("<font color=\"#ff9800\">$orderNumber</font>")
        text.append(",已被")
        text.append("<font color=\"#ff9800\">$shop</font>")
        text.append("确认为")
        text.append("<font color=\"#ff0000\">$payflag</font>")
        text.append(",请在")
        text.append("<font color=\"#ff0000\">$endTime</font>")
        text.append("日前支付")
        // Html.fromHtml turns the font tags into colored spans, so the order number and shop show
        // orange and the payment method and date show red.
        content.text = Html.fromHtml(text.toString())

        view_order.onClick {

        }
    }


}
