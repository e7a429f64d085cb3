/*
 * Moshi model for a JSON object of eight order counts, each read by its exact key as a non-null
 * Int.
 */
package com.lanvibex.wanandroid.mvp.model.bean

import com.squareup.moshi.Json

data class ViewData(
        @Json(name = "pendingcount")
        val pendingcount: Int,
        @Json(name = "confirmedcount")
        val confirmedcount: Int,
        @Json(name = "cancellcount")
        val cancellcount: Int,
        @Json(name = "refundcount")
        val refundcount: Int,
        @Json(name = "payduecount")
        val payduecount: Int,
        @Json(name = "stayincount")
        val stayincount: Int,
        @Json(name = "refusecount")
        val refusecount: Int,
        @Json(name = "compaletecount")
        val compaletecount: Int
)
