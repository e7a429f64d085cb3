/*
 * Groups the image and file upload results, each parsed as UploadQiNiuYunModel.
 */
package com.lanvibex.wanandroid.mvp.model.bean

import com.squareup.moshi.Json

data class UploadQiNiuYunImgs(
    @Json(name = "image") val image: UploadQiNiuYunModel,
    @Json(name = "file") val file: UploadQiNiuYunModel
)
