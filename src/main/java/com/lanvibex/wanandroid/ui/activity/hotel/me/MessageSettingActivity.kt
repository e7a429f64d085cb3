/*
 * Message settings screen. initView sets up the toolbar with an up arrow and a heading in
 * tv_title. It then labels the two radio buttons in code, one for mobile text messages and one for
 * app messages.
 */
package com.lanvibex.wanandroid.ui.activity.hotel.me

import android.view.View
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.base.BaseActivity
import kotlinx.android.synthetic.main.activity_message_setting.*

class MessageSettingActivity: BaseActivity() {

    override fun start() {
    }

    override fun initView() {
        toolbar.title=""
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        tv_title.visibility= View.VISIBLE
        tv_title.text="消息设置"
        rb_left.text="手机短信"
        rb_right.text="APP消息"

    }

    override fun initData() {
    }

    override fun attachLayoutRes(): Int {
        return R.layout.activity_message_setting
    }
}
