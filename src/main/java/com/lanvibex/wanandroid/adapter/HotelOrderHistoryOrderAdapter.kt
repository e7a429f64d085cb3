package com.lanvibex.wanandroid.adapter

import android.content.Context

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanvibex.wanandroid.R

class HotelOrderHistoryOrderAdapter(private val context: Context?, datas: List<Any>) : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.hotel_order_history_item, datas) {

    /**
     * Binds nothing, so every row shows the layout as inflated.
     */
    override fun convert(helper: BaseViewHolder?, item: Any?) {

    }
}
