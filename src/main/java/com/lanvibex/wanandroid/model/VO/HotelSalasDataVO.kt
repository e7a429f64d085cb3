package com.lanvibex.wanandroid.model.VO

import com.squareup.moshi.Json

/**
 * Sales figures of the chosen period (plat) and the one before (lastplat), and the room totals.
 */
data class HotelSalasDataVO(
    @Json(name = "sumsetroom") val sumsetroom: SumSetRoom,
    @Json(name = "plat") val plat: Plat,
    @Json(name = "lastplat") val lastplat: Plat
) {
    data class SumSetRoom(
        @Json(name = "current") val current: String?,
        @Json(name = "last") val last: String?
    )

    data class Plat(
        @Json(name = "sumreserv") val sumreserv: Double,
        @Json(name = "money") val money: Double,
        @Json(name = "count") val count: Float
    )
}
