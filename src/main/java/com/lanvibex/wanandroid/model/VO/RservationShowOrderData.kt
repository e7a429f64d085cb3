package com.lanvibex.wanandroid.model.VO

/**
 * An order on the booking calendar's day: rooms (daysum, shown as totalsum) and money (amount,
 * shown as money).
 */
class RservationShowOrderData {
    var id: String = ""
    var ordersn: String = ""
    var name: String = ""
    var type: String = ""
    var daysum: Int = 0
    var amount: String = ""
    val totalsum: Int get() = daysum
    val money: String get() = amount
}
