/*
 * Binds each HotelOrderFangTaiVO to a row showing its fangxing, yd and surplus fields, and uses
 * the constructor's list only to find the last row.
 */
package com.lanvibex.wanandroid.adapter

import android.content.Context
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.model.VO.HotelOrderFangTaiVO

class HotelOrderFangTaiAdapter(private val context: Context?, private var datas: List<HotelOrderFangTaiVO>) : BaseQuickAdapter<HotelOrderFangTaiVO, BaseViewHolder>(R.layout.hotel_order_jinqifangtai_data, datas) {
    override fun convert(helper: BaseViewHolder?, item: HotelOrderFangTaiVO?) {
        if (helper == null) return
        if (item == null) return
        helper.setText(R.id.hotel_order_fangxing, item.fangxing)
                .setText(R.id.hotel_order_yd, item.yd)
                .setText(R.id.hotel_order_surplus, item.surplus)
        val view = helper.getView<View>(R.id.hotel_order_viewline)
        // With three rows, only index 2 equals size - 1, so that row's divider is GONE; the else
        // branch brings the divider back on recycled views.
        if (datas.indexOf(item) == datas.size - 1) {
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
        }
    }
}
