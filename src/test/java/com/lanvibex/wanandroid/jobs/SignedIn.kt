package com.lanvibex.wanandroid.jobs

import com.lanvibex.wanandroid.AppDriver
import com.lanvibex.wanandroid.utils.Preference
import java.net.HttpURLConnection
import java.net.URL

/** Until LoginActivity and the tab hosts are in the build: the state their sign-in and hotel pick leave. */
fun AppDriver.signedIn(phone: String, type: Int, hotelId: String = "") {
    val c = URL(server.baseUrl() + "v1/users/checklogin").openConnection() as HttpURLConnection
    c.requestMethod = "POST"; c.doOutput = true
    c.outputStream.use { it.write("username=$phone&password=123456".toByteArray()) }
    check(c.inputStream.bufferedReader().readText().contains("\"code\":1"))
    Preference.put("login", true); Preference.put("type", type); Preference.put("currentHotelId", hotelId)
}
