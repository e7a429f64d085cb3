/*
 * Sets up two selectable lists on the hotel-add screen, one of card types and one of special
 * services, and checks that each enabled list has a selection. The init block finds both
 * RecyclerViews, binds new adapters, wires the to_three click and then adds the default items.
 * setEdit and check share the adapters' enabled flag, so a list disabled by setEdit is skipped by
 * validation.
 */
package com.lanvibex.wanandroid.ui.activity.helper

import android.support.v7.widget.RecyclerView
import android.view.View
import com.lanvibex.ldt.R
import com.lanvibex.wanandroid.adapter.CheckAdapter
import com.lanvibex.wanandroid.mvp.model.bean.CheckData
import com.lanvibex.wanandroid.ui.activity.hotel.me.HotelAddActivity
import com.lanvibex.wanandroid.widget.CustomToast

class HotelFuwuHelper(hotelAddActivity: HotelAddActivity) {
    var act = hotelAddActivity


    lateinit var info_cards: RecyclerView
    lateinit var info_tese: RecyclerView
    lateinit var cardAdapter: CheckAdapter
    lateinit var teseAdapter: CheckAdapter
    fun init() {
        act.let {
            info_cards = it.findViewById(com.lanvibex.wanandroid.R.id.info_cards)
            info_tese = it.findViewById(com.lanvibex.wanandroid.R.id.info_tese)
            cardAdapter = CheckAdapter(it, mutableListOf())
            teseAdapter = CheckAdapter(it, mutableListOf())

            cardAdapter.bindToRecyclerView(info_cards)
            teseAdapter.bindToRecyclerView(info_tese)

            cardAdapter.loadMoreEnd(false)
            teseAdapter.loadMoreEnd(false)

            initLisenter()

        }
    }

    fun setEdit(isEdit: Boolean) {
        // The flag is inverted: setEdit(true) sets isEnabled to false on both adapters, so check()
        // then passes without looking at their selections.
        cardAdapter.isEnabled = !isEdit
        teseAdapter.isEnabled = !isEdit
    }

    private fun initLisenter() {
        // The Boolean from check() is not used here; only the toast shows the result.
        act.findViewById<View>(com.lanvibex.wanandroid.R.id.to_three).setOnClickListener {
            check()
        }
    }

    /**
     * Cards are tested before services and the first empty enabled list returns false, so with
     * both empty only the card toast is shown; if both lists are disabled it returns true.
     */
    fun check(): Boolean {

        if (cardAdapter.isEnabled) {
            if (cardAdapter.getCheck().isEmpty()) {
                CustomToast(act, "请选择支持卡类").show()
                return false
            }
        }

        if (teseAdapter.isEnabled) {
            if (teseAdapter.getCheck().isEmpty()) {
                CustomToast(act, "请选择特色服务").show()
                return false
            }
        }


        return true

    }

    // Fills both lists with the fixed card types and hotel services
    fun addDefaultItems(){
        cardAdapter.addData(CheckData("国内发行银联卡",1,0))
        cardAdapter.addData(CheckData("万事达卡",2,0))
        cardAdapter.addData(CheckData("威士卡",3,0))
        cardAdapter.notifyDataSetChanged()
        teseAdapter.addData(CheckData("商务中心服务",1,0))
        teseAdapter.addData(CheckData("餐厅服务",2,0))
        teseAdapter.addData(CheckData("行李寄存服务",3,0))
        teseAdapter.addData(CheckData("叫醒服务",4,0))
        teseAdapter.addData(CheckData("洗衣服务",5,0))

        teseAdapter.notifyDataSetChanged()
    }

    /**
     * Runs after act is assigned, because property initializers declared above run first. init()
     * must come before addDefaultItems(), since addDefaultItems() uses the lateinit adapters.
     */
    init {
        init()
        addDefaultItems()
    }
}
