/*
 * Wraps a response payload of type T read from the JSON key data.
 */
package com.lanvibex.wanandroid.mvp.model.bean

import com.squareup.moshi.Json

data  class HttpResult<T>(
        @Json(name = "data")
        val data: T
) : BaseBean() {

}
