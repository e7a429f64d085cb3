package com.lanvibex.wanandroid.model.VO

import com.squareup.moshi.Json

/**
 * An order row of the order lists; type 1 platform order, 2 hand-made order. Dates in epoch
 * seconds, isview "0" while the platform order is unread.
 */
data class OrderDetailBean(
    @Json(name = "id") var id: String = "",
    @Json(name = "name") var name: String = "",
    @Json(name = "status") var status: String = "",
    @Json(name = "ordersn") var ordersn: String = "",
    @Json(name = "groupno") var groupno: String = "",
    @Json(name = "reservnub") var reservnub: String = "",
    @Json(name = "amount") var amount: String = "",
    @Json(name = "indate") var indate: String = "",
    @Json(name = "outdate") var outdate: String = "",
    @Json(name = "type") var type: Int = 0
) {
    @Json(name = "isview")
    var isview: String = ""
}
