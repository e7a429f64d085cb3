package com.lanvibex.wanandroid.model.VO

import com.lanvibex.wanandroid.mvp.model.bean.CalendarDayData
import com.squareup.moshi.Json

/**
 * One day (yyyy-MM-dd) of the booking calendar: rooms booked (sum) and the orders by room.
 */
data class CalendarDetailVO(
    @Json(name = "date") val date: String,
    @Json(name = "value") val value: Value
) {
    data class Value(
        @Json(name = "sum") val sum: String,
        @Json(name = "record") val record: List<Record>
    )

    data class Record(
        @Json(name = "infos") val infos: Infos
    )

    data class Infos(
        @Json(name = "data") val data: List<CalendarDayData>
    )
}
