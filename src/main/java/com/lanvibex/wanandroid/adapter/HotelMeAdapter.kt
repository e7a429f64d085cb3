/*
 * Renders a list of MeDatasVO entries. Each row holds two layouts, and only one of them is shown.
 * Type 0 entries appear as a header with a colour bar and a name. Every other type appears as an
 * item with an icon and a title.
 */
package com.lanvibex.wanandroid.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.model.VO.MeDatasVO

class HotelMeAdapter(
        private val context: Context?,
        datas: List<MeDatasVO>
) : BaseQuickAdapter<MeDatasVO, BaseViewHolder>(R.layout.item_hotel_me_list, datas) {

    override fun convert(helper: BaseViewHolder?, item: MeDatasVO?) {
        if (helper == null || item == null) return

        val ll_item_parent = helper.getView<LinearLayout>(R.id.ll_item_parent)
        val ll_item_child = helper.getView<LinearLayout>(R.id.ll_item_child)
        when (item.type) {
            0 -> {
                ll_item_parent.visibility = View.VISIBLE
                ll_item_child.visibility = View.GONE
                // For headers, resIcon is passed as a colour value rather than a resource id.
                helper.getView<View>(R.id.me_ltme_0_color).setBackgroundColor(item.resIcon)
                helper.setText(R.id.tv_name_parent, item.name.toString())
            }
            else -> {
                ll_item_parent.visibility = View.GONE
                ll_item_child.visibility = View.VISIBLE
                // Here resIcon is used as a drawable resource id. It must be non-null, or the !!
                // throws.
                helper.getView<ImageView>(com.lanvibex.ldt.R.id.icon).setImageResource(item.resIcon!!)
                helper.setText(R.id.title, item.name.toString())
            }
        }

    }

}
