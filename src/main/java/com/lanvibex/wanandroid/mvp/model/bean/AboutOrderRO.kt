/*
 * Mutable request object pairing user, hotel, user type and p values with an AboutOrderArgsRO
 * payload.
 */
package com.lanvibex.wanandroid.mvp.model.bean

data class AboutOrderRO(
    var userid: String,
    var hotelid: String,
    var usertype: String,
    var p: String,
    var data: AboutOrderArgsRO
)
