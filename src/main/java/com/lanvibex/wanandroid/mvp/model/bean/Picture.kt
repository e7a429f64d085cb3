/*
 * Moshi-parsed image record that can be handed straight to a banner through
 * BGABannerUtil.BannerData.
 */
package com.lanvibex.wanandroid.mvp.model.bean

import com.lanvibex.wanandroid.utils.BGABannerUtil
import com.squareup.moshi.Json

data class Picture(
        @Json(name = "id")
        val id: String,
        @Json(name = "imgname")
        val imgname: String,
        @Json(name = "url")
        val url: String
) : BGABannerUtil.BannerData {
    /**
     * The banner caption comes from imgname.
     */
    override val title: String get() {
        return imgname
    }

    /**
     * The banner image source is the url field.
     */
    override val image: String get() {
        return url
    }
}
