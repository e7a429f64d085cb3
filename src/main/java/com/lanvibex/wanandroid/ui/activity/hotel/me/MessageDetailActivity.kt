/*
 * Message detail screen that supplies only its layout; start, initData and initView are all empty.
 */
package com.lanvibex.wanandroid.ui.activity.hotel.me

import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.base.BaseActivity

class MessageDetailActivity : BaseActivity() {
    override fun attachLayoutRes(): Int {
        return R.layout.activity_message_detail
    }

    override fun start() {
    }

    override fun initData() {
    }

    override fun initView() {
    }
}
