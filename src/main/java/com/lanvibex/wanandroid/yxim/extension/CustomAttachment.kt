package com.lanvibex.wanandroid.yxim.extension

import com.alibaba.fastjson.JSONObject
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment

/**
 * Base of the custom message attachments: the type code plus the data each subclass packs and
 * parses.
 */
abstract class CustomAttachment(val type: Int) : MsgAttachment {

    protected abstract fun parseData(data: JSONObject)

    protected abstract fun packData(): JSONObject

    override fun toJson(send: Boolean): String {
        val json = JSONObject()
        json["type"] = type
        json["data"] = packData()
        return json.toJSONString()
    }
}
