/*
 * Holds two lists of CalendarDayData, under the JSON keys order and insideorder.
 */
package com.lanvibex.wanandroid.mvp.model.bean

import com.squareup.moshi.Json

data class CalendarDay(
    @Json(name = "order") val order: List<CalendarDayData>,
    @Json(name = "insideorder") val insideorder: List<CalendarDayData>
) {
}
