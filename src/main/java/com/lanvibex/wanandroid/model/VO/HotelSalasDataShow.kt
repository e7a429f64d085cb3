package com.lanvibex.wanandroid.model.VO

/**
 * A row of the sales figures: its name, this period's value, the last period's, and the change
 * between them (tongbi, in percent of the last value; "--" when that is 0).
 */
data class HotelSalasDataShow(val name: String, val current: Double, val last: Double) {
    val tongbi: String
        get() = if (last == 0.0) "--" else String.format("%.2f%%", (current - last) / last * 100)
}
