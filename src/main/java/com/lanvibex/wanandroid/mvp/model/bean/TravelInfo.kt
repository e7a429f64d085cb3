/*
 * Carries one record parsed from JSON by Moshi, with each property bound through @Json to a key of
 * the same name; only provance, city and country are declared nullable.
 */
package com.lanvibex.wanandroid.mvp.model.bean

import com.squareup.moshi.Json

/**
 * Only travel_department is a var, so it can change after parsing; the other properties are fixed,
 * and equals, hashCode and copy cover all fifteen.
 */
data class TravelInfo(
    @Json(name = "tid") val tid: String,
    @Json(name = "travel_name") val travel_name: String,
    @Json(name = "travel_opphone") val travel_opphone: String,
    @Json(name = "travel_logo") val travel_logo: String,
    @Json(name = "travel_tel") val travel_tel: String,
    @Json(name = "travel_tax") val travel_tax: String,
    @Json(name = "travel_operator") val travel_operator: String,
    @Json(name = "provance") val provance: String?,
    @Json(name = "city") val city: String?,
    @Json(name = "country") val country: String?,
    @Json(name = "travel_address") val travel_address: String,
    @Json(name = "travel_lisence") val travel_lisence: String,
    @Json(name = "status") val status: Int,
    @Json(name = "dataflag") val dataflag: Int,
    @Json(name = "travel_department") var travel_department: String
)
