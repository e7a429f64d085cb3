/*
 * Read-only order row with hotel, stay dates, amount, payment, refund and status, all kept as
 * strings; AboutOrderVO lists these.
 */
package com.lanvibex.wanandroid.mvp.model.bean

data class AboutOrderRoot(
    val amount: String,
    val duetime: String,
    val groupno: String,
    val hotelname: String,
    val indate: String,
    val is_refund: String,
    val oid: String,
    val ordersn: String,
    val outdate: String,
    val paytype: String,
    val reservnub: String,
    val status: String
)
