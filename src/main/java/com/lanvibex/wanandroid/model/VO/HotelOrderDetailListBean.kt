package com.lanvibex.wanandroid.model.VO

/**
 * One day of an order: the day (epoch seconds), its total money and its room lines.
 */
data class HotelOrderDetailListBean(
    val order_date: String,
    var money: Double,
    val dataBean: MutableList<HotelOrderDetailItemBean>
)
