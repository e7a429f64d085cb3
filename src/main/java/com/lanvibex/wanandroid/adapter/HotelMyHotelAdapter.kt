/*
 * Binds a list of strings to the item_hotel_account_list row layout; convert writes nothing, so
 * every row shows the layout as it is.
 */
package com.lanvibex.wanandroid.adapter

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanvibex.wanandroid.R

class HotelMyHotelAdapter(private val context: Context?, datas: List<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_hotel_account_list, datas) {
    override fun convert(helper: BaseViewHolder?, item: String?) {

    }
}
