/*
 * Chat record page for an order that has no content: the layout id is 0, and initView and lazyLoad
 * do nothing.
 */
package com.lanvibex.wanandroid.ui.fragment.hotel.order

import android.view.View

import com.lanvibex.wanandroid.base.BaseFragment

/**
 * 聊天记录
 */
class HotelOrderChatRecordFragment : BaseFragment() {
    companion object {
        fun getInstance(): HotelOrderChatRecordFragment {
            return HotelOrderChatRecordFragment()
        }
    }

    override fun attachLayoutRes(): Int {
        return 0
    }

    override fun initView(view: View) {
    }

    override fun lazyLoad() {
    }
}
