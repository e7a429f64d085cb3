/*
 * Binds bookable hotels to list rows with the name, a composed address, the remaining rooms, the
 * price, a thumbnail and a row of stars. getLevel maps the hotel level string to a star count.
 * convert then walks the five star children, showing those below that count and hiding the rest.
 */
package com.lanvibex.wanandroid.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.mvp.model.bean.PageHotel
import com.lanvibex.wanandroid.utils.ImageLoader

/**
 * Description: 预约酒店
 */
class LReservationAdapter(private val context: Context?, datas: MutableList<PageHotel>) :
        BaseQuickAdapter<PageHotel, BaseViewHolder>(R.layout.item_hotel_list, datas) {

    /**
     * Child indices of the star views inside the stars layout, visited on every bind.
     */
    var starChild = intArrayOf(0, 1, 2, 3, 4)

    override fun convert(helper: BaseViewHolder?, item: PageHotel?) {

        item?.let {
            helper ?: return
            helper.setText(R.id.hotle_name, item.hotel_name)
                .setText(R.id.hotle_address, "地址：${item.hotel_provance}${item.hotel_city}${item.hotel_country}${item.hotel_address}")
                .setText(R.id.hotle_rooms, "余房：${item.stock}间")
                .setText(R.id.hotle_price, "￥${item.price}元")
            // Without a thumbnail the app icon is set explicitly, so a recycled row never keeps
            // the previous hotel's image.
            if (TextUtils.isEmpty(item.thumb)) {
                helper.getView<ImageView>(com.lanvibex.ldt.R.id.icon).setImageResource(R.mipmap.app_icon)
            } else {
                ImageLoader.load(context, item.thumb, helper.getView(com.lanvibex.ldt.R.id.icon))
            }
            val level = getLevel(item.hotel_level)
            val starsLayout = helper.getView<LinearLayout>(R.id.stars)
            // show as many stars as the hotel level
            starChild.forEach {
                val child = starsLayout.getChildAt(it)
                // INVISIBLE keeps the space of hidden stars, so rows stay aligned. A level of 3
                // shows children 0 to 2 and hides 3 and 4.
                child.visibility = if (it < level) View.VISIBLE else View.INVISIBLE
            }
        }

    }

    /**
     * Maps the level code to a star count: "16" to "19" give 2 to 5 stars. Any other code gives 0,
     * which hides every star.
     */
    private fun getLevel(hotel_level: String): Int {
        return when (hotel_level) {
            "16" -> 2
            "17" -> 3
            "18" -> 4
            "19" -> 5
            else -> 0
        }
    }


}
