/*
 * Shows a list of arbitrary items, each inflated from item_hotel_account. Binding skips null items
 * or holders and leaves the layout's views as inflated.
 */
package com.lanvibex.wanandroid.adapter

import android.annotation.SuppressLint
import android.content.Context

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanvibex.wanandroid.R

class HotelReservationAdapter(private val context: Context?, datas: MutableList<Any>) :
        BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_hotel_account,datas) {
    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder?, item: Any?) {
        item?.run {
            helper?.run {

            }
        }
    }
}
