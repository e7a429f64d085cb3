/*
 * Maps an order's status and flags to the list of action buttons shown for it. Each OrderBotton
 * pairs a label and a colour resource with an action code, as listed in the method's doc. The
 * single instance is created lazily.
 */
package com.lanvibex.wanandroid.utils

import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.mvp.model.bean.OrderBotton

class OrderButtonUtil private constructor(){


    /**
     * 获取订单状态对应的按钮
     * @param status 订单状态
     * @param isOnLine 订单是否是线上订单
     * @param isOutPay 订单是否已支付
     * @return 按钮列表 (文字, 颜色资源, 动作 1修改订单 2支付 3修改导游 4取消订单 5申请取消 6撤销申请取消 7申请退款 8撤销申请退款)
     */
   fun getBts(status: String,
                          isOnLine: Boolean,
                          isOutPay: Boolean,
                          is_refund: String,
                          refund_status: String?, isOut: Boolean
   ): List<OrderBotton> {
        // The list starts empty, so any status not matched below yields no buttons.
        val bts: MutableList<OrderBotton> = ArrayList()
        // status must be an integer string, because toInt throws on anything else.
        when (status.toInt()) {
            0 -> {
                bts.add(OrderBotton("修改订单", R.color.colorPrimary, 1))
                bts.add(OrderBotton("取消订单", R.color.Red, 4))
               bts.add(OrderBotton("修改导游", R.color.Pink, 3))
            }
            // For example, with isOutPay false this gives actions 1, 2 and 3; with isOutPay true
            // it gives 1 and 3.
            2 -> {
                bts.add(OrderBotton("修改订单", R.color.colorPrimary, 1))
                if (!isOutPay)
                    bts.add(OrderBotton("支付", R.color.Orange, 2))
                bts.add(OrderBotton("修改导游", R.color.Pink, 3))
            }
            // When isOut is true, status 1 returns an empty list.
            1 ->
                   if (!isOut) {
                       val isRefund = is_refund == "1"
                       if (isOnLine) {
                           // For online orders, a missing or "0" refund_status allows editing and
                           // a refund request. A pending refund ("1" with is_refund "1") allows
                           // only withdrawing it. Any other combination adds nothing.
                           if (refund_status == null || refund_status == "0") {
                               bts.add(OrderBotton("修改订单", R.color.colorPrimary, 1))
                               bts.add(OrderBotton("申请退款", R.color.Red, 7))
                           } else if (isRefund && refund_status == "1") {
                               bts.add(OrderBotton("撤销申请退款", R.color.Green, 8))
                           }
                       } else {
                           // For offline orders, is_refund "1" means a cancellation is pending, so
                           // the only button withdraws it.
                           if (isRefund) {
                               bts.add(OrderBotton("撤销申请取消", R.color.Green, 6))
                           } else {
                               bts.add(OrderBotton("修改订单", R.color.colorPrimary, 1))
                               bts.add(OrderBotton("申请取消", R.color.Orange, 5))
                           }
                       }
                   }
            // Statuses 7 and 8 each offer only the matching withdraw action, 8 and 6 respectively.
            7 -> bts.add(OrderBotton("撤销申请退款", R.color.Green, 8))
            8 -> bts.add(OrderBotton("撤销申请取消", R.color.Green, 6))
            6 -> bts.add(OrderBotton("修改导游", R.color.Pink, 3))
        }
        return bts
    }

    companion object {
        /**
         * SYNCHRONIZED ensures that threads racing on first access still share one instance.
         */
        val instance: OrderButtonUtil by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            OrderButtonUtil()
        }
    }
}
