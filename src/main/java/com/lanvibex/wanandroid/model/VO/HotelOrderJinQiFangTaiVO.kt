/*
 * Moshi maps each day as a date plus a value; the value nests the booked sum as text, the per-room
 * stock records and the day's orders.
 */
package com.lanvibex.wanandroid.model.VO

import com.lanvibex.wanandroid.mvp.model.bean.RoomStockCalendarThree
import com.squareup.moshi.Json

/**
 * One day (yyyy-MM-dd) of the recent room state: rooms booked, stock by room, and the day's
 * platform (out) and hand-made (inside) orders.
 */
data class HotelOrderJinQiFangTaiVO(
    @Json(name = "date") val date: String,
    @Json(name = "value") val value: Value
) {
    data class Value(
        @Json(name = "sum") val sum: String,
        @Json(name = "record") val record: List<RoomStockCalendarThree>,
        @Json(name = "order") val order: Order
    )

    /**
     * Both lists use the same OrderItem row type, so one row layout serves either origin.
     */
    data class Order(
        @Json(name = "out") val out: List<OrderItem>,
        @Json(name = "inside") val inside: List<OrderItem>
    )

    /**
     * oid and ioid default to empty text when the JSON leaves them out; every other field is
     * required text, counts and amounts included.
     */
    data class OrderItem(
        @Json(name = "oid") val oid: String = "",
        @Json(name = "ioid") val ioid: String = "",
        @Json(name = "name") val name: String,
        @Json(name = "status") val status: String,
        @Json(name = "ordersn") val ordersn: String,
        @Json(name = "groupno") val groupno: String,
        @Json(name = "reservnub") val reservnub: String,
        @Json(name = "amount") val amount: String,
        @Json(name = "indate") val indate: String,
        @Json(name = "outdate") val outdate: String
    )
}
