/*
 * Builds the API service lazily and rebuilds it whenever the base-URL system property changes.
 * Every rebuild reuses one cookie jar, so the session survives it. getService is synchronized, so
 * concurrent first calls build a single instance.
 */
package com.lanvibex.wanandroid.http

import com.lanvibex.wanandroid.api.ApiService
import com.lanvibex.wanandroid.http.interceptor.HeaderInterceptor
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.concurrent.TimeUnit

object RetrofitHelper {

    /**
     * System property that points the app at its server.
     */
    const val BASE_URL_PROPERTY = "ldt.base.url"

    private const val DEFAULT_BASE_URL = "https://www.shop.example/interface.php/api/"

    /**
     * The URL the cached service was built for, compared on each call.
     */
    private var baseUrl: String? = null
    private var apiService: ApiService? = null

    /**
     * The server's session cookies, kept for the app's lifetime.
     */
    private val cookieJar = object : CookieJar {
        // Keyed by domain plus name, so a new cookie with the same domain and name replaces the
        // stored one, whatever its path.
        private val cookies = HashMap<String, Cookie>()

        @Synchronized
        override fun saveFromResponse(url: HttpUrl, list: List<Cookie>) {
            list.forEach {
                // An already expired cookie in a response deletes the stored cookie with that key.
                if (it.expiresAt() < System.currentTimeMillis()) {
                    cookies.remove(it.domain() + it.name())
                } else {
                    cookies.put(it.domain() + it.name(), it)
                }
            }
        }

        @Synchronized
        override fun loadForRequest(url: HttpUrl): List<Cookie> = cookies.values.filter { it.expiresAt() >= System.currentTimeMillis() && it.matches(url) }
    }

    /**
     * The getter is renamed because it would otherwise clash on the JVM with getService(), which
     * has the same name and signature.
     */
    @get:JvmName("service")
    val service: ApiService
        get() = getService()

    @Synchronized
    fun getService(): ApiService {
        // An unset property falls back to the default. Retrofit rejects a base URL whose path does
        // not end in "/".
        val url = System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL)
        // For example, the first call with the property unset builds with the default URL. Setting
        // the property then makes the next call build a new service, and clearing it rebuilds
        // again.
        if (apiService == null || url != baseUrl) {
            baseUrl = url
            // Each rebuild makes a new OkHttpClient with 15-second connect and read timeouts.
            apiService = Retrofit.Builder()
                    .baseUrl(url)
                    .client(OkHttpClient.Builder()
                            .addInterceptor(HeaderInterceptor())
                            .cookieJar(cookieJar)
                            .connectTimeout(15, TimeUnit.SECONDS)
                            .readTimeout(15, TimeUnit.SECONDS)
                            .build())
                    .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(KotlinJsonAdapterFactory()).build()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService::class.java)
        }
        // Assigned above under the same lock, so the `!!` cannot fail here.
        return apiService!!
    }
}
