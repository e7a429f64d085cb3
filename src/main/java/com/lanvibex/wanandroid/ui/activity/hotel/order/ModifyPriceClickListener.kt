/*
 * Builds a price-change request from the activity's confirmData and adapter data, hands it to the
 * presenter's modifyPrice, then closes the dialog.
 */
package com.lanvibex.wanandroid.ui.activity.hotel.order

import android.support.v7.app.AlertDialog
import android.view.View

import com.blankj.utilcode.util.TimeUtils
import java.text.SimpleDateFormat
import java.util.Locale

class ModifyPriceClickListener(
        private val listener: LabelClickListener,
        private val dialog: AlertDialog
) : View.OnClickListener {
    override fun onClick(view: View) {
        // With no confirmData, nothing is sent and the dialog stays open.
        if(listener.activity.confirmData == null){
            return
        }
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val map = mutableMapOf<String, String>()
        map["hotelid"] = listener.activity.confirmData!!.orderinfo.hotel_id
        map["ordersn"] = listener.activity.confirmData!!.orderinfo.order_sn
        // Dates are in seconds; appending "000" gives milliseconds, e.g. 1500000000 becomes
        // 1500000000000, then formatted as yyyy-MM-dd.
        map["indate"] = TimeUtils.millis2String("${listener.activity.confirmData!!.orderinfo.check_indate}000".toLong(), sdf)
        map["outdate"] = TimeUtils.millis2String("${listener.activity.confirmData!!.orderinfo.check_outdate}000".toLong(), sdf)
        listener.activity.getOInfo(listener.activity.hotelOrderDfAdapter.data)!!.forEach {
            map[it.key] = it.value
        }
        // Later puts replace equal keys, so getPrice values override getOInfo entries and the
        // fixed fields above.
        listener.activity.getPrice(listener.activity.hotelOrderDfAdapter.data)!!.forEach {
            map[it.key] = it.value
        }
        listener.activity.mPresenter?.modifyPrice(map)
        dialog.dismiss()
    }
}
