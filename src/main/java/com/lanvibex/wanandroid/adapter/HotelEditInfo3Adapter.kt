/*
 * Like HotelEdit3Adapter, lists facility groups with toggleable chip grids, but the selection
 * lives only in the listStr passed in by the caller. On each bind every child's isSelected is
 * overwritten from listStr, so the chips open with the caller's saved choices, and clicks add or
 * remove ids in that same list. The last group row shows a button labelled save, whose clicks
 * reach the host through the item child click listener.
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

class HotelEditInfo3Adapter(private val context: Context?, listStr: MutableList<String>, datas: List<HotelServiceFacility>) : BaseQuickAdapter<HotelServiceFacility, BaseViewHolder>(R.layout.item_hotel_edit3_parent, datas) {
    /**
     * Holds the caller's list object itself, so ids changed by clicks are visible to whoever
     * passed it in.
     */
    var listStr: MutableList<String> = listStr
    var datas: List<HotelServiceFacility> = datas
    override fun convert(helper: BaseViewHolder?, item: HotelServiceFacility?) {
        if (helper != null && item != null) {
            val btn = helper.getView<TextView>(R.id.item_hotel_edit3_btn)
            btn.visibility = View.GONE
            helper.setText(R.id.item_hotel_edit3_tv, item.name)

            val rv = helper.getView<RecyclerView>(com.lanvibex.ldt.R.id.recycleView)
            val list: MutableList<HotelServiceFacilityChild> = mutableListOf()
            for (bean in item.sublist) {

                // 已在选中列表中的设施标记为选中
                bean.isSelected = listStr.contains(bean.id)
                list.add(bean)

            }
            val hotelEditFlowAdapter = HotelEditFlowAdapter(list)
            rv.apply {
                layoutManager = initLayoutManager()
                adapter = hotelEditFlowAdapter
            }
            hotelEditFlowAdapter.bindToRecyclerView(rv)
            hotelEditFlowAdapter.setOnItemClickListener { adapter, view, position ->
                val cb_check = adapter.getViewByPosition(rv, position, R.id.cb_check) as ImageView
                // A click updates only the tag, the image and listStr, not isSelected; the next
                // bind recomputes isSelected from listStr, so the same state comes back.
                if (cb_check.getTag() == "false") {
                    cb_check.setTag("true")
                    listStr.add(list[position].id)
                    cb_check.setImageResource(R.mipmap.checked_one)
                } else {
                    cb_check.setTag("false")
                    listStr.remove(list[position].id)
                    cb_check.setImageResource(R.mipmap.check_one)
                }
            }
            if (datas.indexOf(item) == datas.size - 1) {
                btn.visibility = View.VISIBLE
                // The text is set here because only this row shows the button.
                helper.setText(R.id.item_hotel_edit3_btn, "保存")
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
