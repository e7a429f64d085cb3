package com.lanvibex.wanandroid.adapter

import android.content.Context

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanvibex.wanandroid.R

class HotelOrderHistoryOrderAdapter(private val context: Context?, datas: List<Any>) : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.hotel_order_history_item, datas) {

    /**
     * Shows an orderhistory entry (a map of time and content) as its time and content.
     */
    override fun convert(helper: BaseViewHolder?, item: Any?) {
        val entry = item as Map<*, *>
        helper?.setText(R.id.history_text, "${entry["time"]} ${entry["content"]}")
    }
}
