/*
 * Binds each hotel entry to a row, showing only the hotel name read from its nested hotel info.
 */
package com.lanvibex.wanandroid.adapter

import android.content.Context

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.mvp.model.bean.HotelInfo

class LHomeHotelAdapter(private val context: Context?, datas: MutableList<HotelInfo>) :
        BaseQuickAdapter<HotelInfo, BaseViewHolder>(R.layout.item_lhome_list_2, datas) {


    override fun convert(helper: BaseViewHolder?, item: HotelInfo?) {
        item?.let {
            helper ?: return
            // The elvis fallback keeps a null name from rendering as the literal text "null" in
            // the template.
            helper.setText(R.id.title, "${item.hotelinfo.hotel_name ?: ""}")

        }
    }


}
