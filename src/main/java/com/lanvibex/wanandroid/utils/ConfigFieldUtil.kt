/*
 * Maps string codes for room status, pay type, order state and handwork status to Chinese display
 * labels. Each function is a plain lookup with no shared state. Unknown codes fall back in
 * different ways: the room lookup gives 禁用, the pay type and three-argument order lookups give an
 * empty string, and the one-argument order and handwork lookups return the code itself.
 */
package com.lanvibex.wanandroid.utils

/**
 * describe： 针对统一管理常用字段
 */
object ConfigFieldUtil {

    /**
     * 房间状态
     */
    fun getRoomStatus(status: String):String {
        // Only "1" gives 正常; any other value, including an empty string, gives 禁用.
        return when (status) {
            "1" -> "正常"
            else -> "禁用"
        }
    }

    /**
     * 购买 支付方式 1 在线支付 2 线下支付 3 信用住
     */
    fun getPayType(type:String):String{
        var result = ""
        when(type){
            "1"->result = "在线支付"
            "2"->result = "线下支付"
            "3"->result = "信用住"
        }
        return result
    }

    /**
     * 平台订单状态
     */
    fun getPlatfromStatus(status:String,pay_type:String,is_refund:String):String{
        var result = ""
        when(status){
            "0"->result =  "待确认"
            "1"->{
                // For example, status "1" with pay_type "2" and is_refund "1" gives 【已确认】取消中,
                // while is_refund "0" leaves 【已确认】.
                result =  "【已确认】"
                if (pay_type == "1") {//1 在线支付 2 线下支付 3 信用住
                    if (is_refund == "1") {//是否申请退款 1 是
                        result =  "【已确认】退款中"
                    }
                } else {//1 在线支付 2 线下支付 3 信用住
                    if (is_refund == "1") {//是否申请退款 1 是
                        result =  "【已确认】取消中"
                    }
                }

            }
            "2"->result =  "待付款"
            "3"->result =  "用户取消"
            "4"->result =  "已拒绝"
            "5"->result =  "已关闭"
            "6"->result =  "变更待确认"
            "7"->result =  "申请退款"
            "8"->result =  "申请取消"
        }
        return result
    }

    /**
     * 平台订单状态
     */
    fun getPlatfromStatus(status:String):String{
        // Because result starts as the code, an unmatched value such as "9" is shown as it is.
        var result = status
        when(status){
            "0"->result =  "待确认"
            "1"->result =  "已确认"
            "2"->result =  "待付款"
            "3"->result =  "用户取消"
            "4"->result =  "已拒绝"
            "5"->result =  "已关闭"
            "6"->result =  "变更待确认"
            "7"->result =  "申请退款"
            "8"->result =  "申请取消"
        }
        return result
    }


    /**
     * 手工单状态
     */
    fun getHandworkStatus(status:String):String{
        var result = status
        when(status){
            "0"->result = "取消"
            "1"->result = "成功"
        }
        return result
    }

}
