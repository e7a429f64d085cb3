/*
 * Shows hotel manager entries in a list. Each row gets the entry's name and truename in two text
 * views. A null field shows as empty text.
 */
package com.lanvibex.wanandroid.adapter

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.model.VO.HotelManagerList

class HotelMyHotelManagerAdapter(private val context: Context?, datas: List<HotelManagerList.RootBean>) :
    BaseQuickAdapter<HotelManagerList.RootBean, BaseViewHolder>(R.layout.item_hotel_hotel_manager, datas) {
    override fun convert(helper: BaseViewHolder?, item: HotelManagerList.RootBean?) {
        helper?.apply {
            item?.apply {
                // The view ids come from com.lanvibex.ldt.R, not this module's R, so
                // item_hotel_hotel_manager must contain views with those ids.
                setText(com.lanvibex.ldt.R.id.tv_account, name?:"")
                setText(com.lanvibex.ldt.R.id.tv_name, truename?:"")
            }

        }
    }
}
