/*
 * Handles the pick in a payment-type list dialog: closes it and opens HotelOrderConfirmActivity
 * with the order's stay dates, total amount, order number and chosen type.
 */
package com.lanvibex.wanandroid.ui.activity.hotel.order

import android.content.DialogInterface
import android.content.Intent

import com.blankj.utilcode.util.LogUtils

class PayTypeClickListener(
        private val listener: LabelClickListener,
        private val arrays: Array<String>
) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        dialogInterface.dismiss()
        LogUtils.d("选的是哪个:  ${arrays[i]}")

        val intent = Intent(listener.activity,HotelOrderConfirmActivity::class.java)
        // dates are in seconds; converted to the last millisecond of that day
        intent.putExtra("startTime",listener.activity.confirmData!!.orderinfo.check_indate.toLong() * 1000 + 86400000 - 1000)
        // Seconds times 1000, plus one day, minus one second; e.g. 100 becomes 100000 + 86400000 -
        // 1000 = 86499000.
        intent.putExtra("endTime",listener.activity.confirmData!!.orderinfo.check_outdate.toLong() * 1000 + 86400000 - 1000)
        intent.putExtra("money",listener.activity.confirmData!!.orderinfo.total_amount.toString())
        intent.putExtra("order_sn",listener.activity.confirmData!!.orderinfo.order_sn.toString())
        // The list index is shifted to be 1-based, so the first item sends 1.
        intent.putExtra("payType",i + 1)
        listener.activity.startActivity(intent)
    }
}
