/*
 * Renders a list of date strings, painting the row at selectPosition with the Orange background
 * and every other row white with Grey800 text, and hiding the divider under the last row.
 */
package com.lanvibex.wanandroid.adapter

import android.content.Context
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanvibex.wanandroid.R

class HotelOrderFangTaiDateAdapter(private val context: Context?, datas: List<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.hotel_order_date_list, datas) {
    var datas = datas
    /**
     * Index of the highlighted row, starting at the first; rows only repaint when rebound, so
     * after changing it the adapter must be notified.
     */
    var selectPosition = 0

    override fun convert(helper: BaseViewHolder?, item: String?) {
        if (helper == null) return
        if (item == null) return
        helper.setText(R.id.hotel_order_date_tv, item)
        val tv = helper.getView<TextView>(R.id.hotel_order_date_tv)
        if (selectPosition == datas.indexOf(item)) {
            tv.setBackgroundColor(recyclerView!!.resources.getColor(R.color.Orange))
            tv.setTextColor(-0x1)
        } else {
            tv.setBackgroundColor(recyclerView!!.resources.getColor(R.color.white))
            tv.setTextColor(recyclerView!!.resources.getColor(R.color.Grey800))
        }
        if (datas.indexOf(item) == datas.size - 1) {
            helper.setVisible(R.id.view_line, false)
        } else {
            helper.setVisible(R.id.view_line, true)
        }
    }

}
