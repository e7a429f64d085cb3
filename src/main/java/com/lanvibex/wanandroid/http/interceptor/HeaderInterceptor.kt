/*
 * Rewrites every outgoing request so that it carries a JSON Content-type header. When the URL
 * contains one of a few path fragments, it also attaches a Cookie header read from a preference
 * keyed by the request's host.
 */
package com.lanvibex.wanandroid.http.interceptor

import com.lanvibex.wanandroid.utils.Preference
import okhttp3.Interceptor
import okhttp3.Response

/**
 *
 * 描述　: 对于特殊Api请求添加cookie
 */
class HeaderInterceptor : Interceptor {
    private var token by Preference("token", "")
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        builder.addHeader("Content-type", "application/json; charset=utf-8")

        val temp = chain.request()
        val domain=temp.url().host()
        val spUrl=temp.url().toString()

        if (domain.isNotEmpty()) {
            // The checks are plain substring matches, so any URL containing "article" also
            // qualifies.
            if(spUrl.contains("lg/collect") || spUrl.contains("lg/uncollect")|| spUrl.contains("article")|| spUrl.contains("lg/todo")){
                // The preference is keyed by host name and defaults to empty, and an empty value
                // sends no Cookie header.
                val spDomain by Preference(domain,"")
                var cookie = if (spDomain.isNotEmpty()) spDomain else ""
                if (cookie.isNotEmpty()) {
                    builder.addHeader("Cookie", cookie)
                }
            }
        }
        return chain.proceed(builder.build())
    }
}
