/*
 * Mutable holder for the begin and end times, date type and target id, nested inside AboutOrderRO.
 */
package com.lanvibex.wanandroid.mvp.model.bean

data class AboutOrderArgsRO(
    var begintime: String,
    var datetype: String,
    var endtime: String,
    var targetid: String
)
