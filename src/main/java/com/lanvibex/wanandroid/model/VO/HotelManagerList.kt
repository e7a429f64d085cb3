/*
 * Moshi maps the account list from the JSON key root.
 */
package com.lanvibex.wanandroid.model.VO

import com.squareup.moshi.Json

/**
 * The hotel's manager accounts; parent "0" marks the main account.
 */
data class HotelManagerList(
    @Json(name = "root") val root: List<RootBean>
) {
    /**
     * truename, qq and eamil are nullable and the other fields are not; parent is text, so the
     * main-account mark is the string 0.
     */
    data class RootBean(
        @Json(name = "id") val id: String,
        @Json(name = "parent") val parent: String,
        @Json(name = "name") val name: String,
        @Json(name = "truename") val truename: String?,
        @Json(name = "phone") val phone: String,
        @Json(name = "qq") val qq: String?,
        @Json(name = "eamil") val eamil: String?
    )
}
