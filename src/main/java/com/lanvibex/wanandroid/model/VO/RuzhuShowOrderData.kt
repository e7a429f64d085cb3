package com.lanvibex.wanandroid.model.VO

/**
 * An order on the stay calendar's day: rooms (daysum, shown as totalsum), extra beds (addcot,
 * shown as totaladdcot) and money.
 */
class RuzhuShowOrderData {
    var id: String = ""
    var ordersn: String = ""
    var name: String = ""
    var type: String = ""
    var daysum: Int = 0
    var addcot: Int = 0
    var amount: String = ""
    val totalsum: Int get() = daysum
    val totaladdcot: Int get() = addcot
}
