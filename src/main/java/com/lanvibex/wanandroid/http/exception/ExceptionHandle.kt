/*
 * Turns a failed request's Throwable into a user message and an ErrorStatus code by checking its
 * type, after logging it. The result lives in two fields of one shared object, so each call
 * overwrites what the previous call left; read errorCode right after handleException and before
 * any other call.
 */
package com.lanvibex.wanandroid.http.exception

import com.blankj.utilcode.util.LogUtils
import com.google.gson.JsonParseException
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonEncodingException
import org.json.JSONException
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.ParseException

object ExceptionHandle {

    /**
     * Starts at UNKNOWN_ERROR, so before any call it reads as an unknown error.
     */
    var errorCode = ErrorStatus.UNKNOWN_ERROR
    var errorMsg = "请求失败，请稍后重试"

    /**
     * Maps a request error to its code and a message for the user, and returns the message.
     */
    fun handleException(e: Throwable): String {
        LogUtils.e("ExceptionHandle: $e")
        when (e) {
            is SocketTimeoutException, is ConnectException, is UnknownHostException -> {
                errorMsg = "网络连接异常"
                errorCode = ErrorStatus.NETWORK_ERROR
            }
            is HttpException -> {
                errorMsg = "服务器异常"
                errorCode = ErrorStatus.SERVER_ERROR
            }
            is JsonParseException, is JSONException, is ParseException, is JsonDataException, is JsonEncodingException -> {
                errorMsg = "数据解析异常"
                errorCode = ErrorStatus.API_ERROR
            }
            is IllegalArgumentException -> {
                // Also catches NumberFormatException, which is a subclass of
                // IllegalArgumentException; this branch reports SERVER_ERROR with its own message.
                errorMsg = "参数错误"
                errorCode = ErrorStatus.SERVER_ERROR
            }
            else -> {
                errorMsg = "未知错误，可能抛锚了吧~"
                errorCode = ErrorStatus.UNKNOWN_ERROR
            }
        }
        return errorMsg
    }
}
