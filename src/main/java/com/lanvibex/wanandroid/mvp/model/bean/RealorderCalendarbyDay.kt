/*
 * Describes one flat JSON record for Moshi to convert into a Kotlin object, with one constructor
 * property per JSON key and no logic of its own. Each @Json annotation fixes the key that Moshi
 * reads and writes for that property.
 */
package com.lanvibex.wanandroid.mvp.model.bean

import com.squareup.moshi.Json

data class RealorderCalendarbyDay(
    @Json(name="roid")
    val roid: String,
    @Json(name="ordersn")
    val ordersn: String,
    @Json(name="mainsn")
    val mainsn: String,
    @Json(name="indate")
    val indate: String,
    @Json(name="outdate")
    val outdate: String,
    @Json(name="groupno")
    val groupno: String,
    @Json(name="name")
    val name: String,
    @Json(name="nub")
    val nub: String,
    @Json(name="amount")
    val amount: String,
    @Json(name="duedate")
    val duedate: String,
    @Json(name="sfrom")
    val sfrom: String,
    @Json(name="tourname")
    val tourname: String,
    @Json(name="tourphone")
    val tourphone: String,
    @Json(name="remark")
    val remark: String,
    @Json(name="ischeck")
    val ischeck: String,
    @Json(name="statusex")
    val statusex: String,
    @Json(name="roiid")
    val roiid: String,
    @Json(name="order_id")
    val order_id: String,
    @Json(name="order_date")
    val order_date: String,
    @Json(name="room_name")
    val room_name: String,
    @Json(name="room_id")
    val room_id: String,
    @Json(name="item_number")
    val item_number: String,
    @Json(name="item_price")
    val item_price: String,
    @Json(name="item_money")
    val item_money: String,
    @Json(name="add_price")
    val add_price: String,
    @Json(name="add_money")
    val add_money: String,
    @Json(name="status")
    val status: String,
    @Json(name="createtime")
    val createtime: String,
    @Json(name="lastupdate")
    val lastupdate: String,
    @Json(name="remarks")
    val remarks: String,
    @Json(name="add_number")
    val add_number: String,
    @Json(name="type")
    val type: String
)
