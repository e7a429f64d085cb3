/*
 * Binds order status counts for the home screen's left list, choosing an icon by the status key
 * and showing the key with its count.
 */
package com.lanvibex.wanandroid.adapter

import android.content.Context

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.model.RO.MapBean

class HotelHomeLeftAdapter(private val context: Context?, datas: List<MapBean>) : BaseQuickAdapter<MapBean, BaseViewHolder>(R.layout.item_hotel_home_left, datas) {
    override fun convert(helper: BaseViewHolder?, item: MapBean?) {
        if (item != null && helper != null) {
            // Keys are matched exactly against five status texts: change pending confirmation,
            // pending confirmation, pending payment, pending refund and pending cancellation. Any
            // other key sets no image, leaving whatever the view already shows.
            when {
                item.key == "变更待确认" -> {
                    // The icon is looked up by mipmap name at run time; getIdentifier returns 0
                    // when the name is not found, and context!! throws if the adapter was built
                    // with a null context.
                    val resources = context!!.resources
                    helper.setImageResource(R.id.home_left_icon, resources.getIdentifier("icon_sure_update", "mipmap", context!!.packageName))
                }
                item.key == "待确认" -> {
                    val resources = context!!.resources
                    helper.setImageResource(R.id.home_left_icon, resources.getIdentifier("icon_sure", "mipmap", context!!.packageName))
                }
                item.key == "待付款" -> {
                    val resources = context!!.resources
                    helper.setImageResource(R.id.home_left_icon, resources.getIdentifier("icon_pay", "mipmap", context!!.packageName))
                }
                item.key == "待退款" -> {
                    val resources = context!!.resources
                    helper.setImageResource(R.id.home_left_icon, resources.getIdentifier("icon_tuikuan", "mipmap", context!!.packageName))
                }
                item.key == "待取消" -> {
                    val resources = context!!.resources
                    helper.setImageResource(R.id.home_left_icon, resources.getIdentifier("icon_cancle", "mipmap", context!!.packageName))
                }
            }
            helper
                    .setText(R.id.home_left_name, item.key)
                    .setText(R.id.home_left_num, item.value)
        }
    }

}
