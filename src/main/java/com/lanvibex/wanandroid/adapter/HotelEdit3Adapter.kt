/*
 * Shows one row per facility group, each holding a nested chip grid of its child facilities that
 * the user can toggle, and gathers the ids of selected children in listStr. convert builds a fresh
 * HotelEditFlowAdapter for each group, which draws every chip's check image and stores "true" or
 * "false" in its tag; the click handler here reads that tag to decide which way to toggle. Only
 * the last group row shows the button, and its clicks reach the host through the item child click
 * listener.
 */
package com.lanvibex.wanandroid.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.mvp.model.bean.HotelServiceFacility
import com.lanvibex.wanandroid.mvp.model.bean.HotelServiceFacilityChild

class HotelEdit3Adapter(private val context: Context?, datas: List<HotelServiceFacility>) : BaseQuickAdapter<HotelServiceFacility, BaseViewHolder>(R.layout.item_hotel_edit3_parent, datas) {
    /**
     * Ids of selected children, filled both from beans already marked selected at bind time and by
     * clicks; the contains check keeps a rebind from adding the same id twice.
     */
    var listStr: MutableList<String> = mutableListOf()
    var datas: List<HotelServiceFacility> = datas

    override fun convert(helper: BaseViewHolder?, item: HotelServiceFacility?) {
        if (helper != null && item != null) {
            val btn = helper.getView<TextView>(R.id.item_hotel_edit3_btn)
            // Hidden first because row views are recycled and only the last row turns it back on.
            btn.visibility = View.GONE
            helper.setText(R.id.item_hotel_edit3_tv, item.name)

            val rv = helper.getView<RecyclerView>(com.lanvibex.ldt.R.id.recycleView)
            val list: MutableList<HotelServiceFacilityChild> = mutableListOf()
            for (bean in item.sublist) {
                list.add(bean)
                if (bean.isSelected && !listStr.contains(bean.id)) {
                    listStr.add(bean.id)
                }
            }
            val hotelEditFlowAdapter = HotelEditFlowAdapter(list)
            rv.apply {
                // Scrolling is off in this layout manager, so the chips wrap into rows inside the
                // outer list rather than scrolling on their own.
                layoutManager = initLayoutManager()
                adapter = hotelEditFlowAdapter
            }
            hotelEditFlowAdapter.bindToRecyclerView(rv)
            hotelEditFlowAdapter.setOnItemClickListener { adapter, view, position ->
                val cb_check = adapter.getViewByPosition(rv, position, R.id.cb_check) as ImageView
                // A click changes the view tag, isSelected and listStr together, so a rebind
                // shows the same checked state.
                if (cb_check.getTag() == "false") {
                    cb_check.setTag("true")
                    list[position].isSelected = true
                    listStr.add(list[position].id)
                    cb_check.setImageResource(R.mipmap.checked_one)
                } else {
                    cb_check.setTag("false")
                    list[position].isSelected = false
                    listStr.remove(list[position].id)
                    cb_check.setImageResource(R.mipmap.check_one)
                }
            }
            // True only for the last group, e.g. the third of three; an empty datas never binds a
            // row, so the button never shows.
            if (datas.indexOf(item) == datas.size - 1) {
                btn.visibility = View.VISIBLE
                helper.addOnClickListener(R.id.item_hotel_edit3_btn)
            }
        }
    }

    private fun initLayoutManager(): ChipsLayoutManager {
        return ChipsLayoutManager.newBuilder(context)
                .setChildGravity(Gravity.TOP)//设置gravity
                .setScrollingEnabled(false)//是否可以滑动
                .setMaxViewsInRow(15)//设置一行最多显示的view个数
                .setGravityResolver {
                    Gravity.CENTER
                }//设置居中对齐
                .setOrientation(ChipsLayoutManager.HORIZONTAL)//设置view的摆放方式
                .setRowStrategy(ChipsLayoutManager.STRATEGY_DEFAULT)
                .withLastRow(true)
                .build()
    }

}
