/*
 * Shows one section per date, each holding a nested HotelOrderEditOrderSplitChildAdapter over that
 * date's roomData. Every bind records the child adapter next to its bean in two parallel lists,
 * which cleanPrices, getPrices and getDatas read later, so those methods see only the sections
 * bound so far. The shared click listener edits a child row's count fields and keeps the extra-bed
 * count at or below the room count. getDatas copies each child's prices back into roomData by
 * roomid.
 */
package com.lanvibex.wanandroid.adapter

import android.content.Context
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.model.RO.HotelOrderAddOrderRO
import com.lanvibex.wanandroid.widget.CustomToast
import java.util.ArrayList

class HotelOrderEditOrderSplitAdapter(private val context: Context?, private val type: Int, datas: MutableList<HotelOrderAddOrderRO.DataBean>) :
        BaseQuickAdapter<HotelOrderAddOrderRO.DataBean, BaseViewHolder>(R.layout.order_handwork_split, datas) {
    /**
     * Each convert call keeps one entry per bound bean in both lists, keeping them index-aligned, because
     * getDatas pairs adapters[i] with dataBeans[i].
     */
    private var dataBeans: MutableList<HotelOrderAddOrderRO.DataBean>? = null
    var adapters: MutableList<HotelOrderEditOrderSplitChildAdapter>? = null
    override fun convert(helper: BaseViewHolder?, item: HotelOrderAddOrderRO.DataBean?) {
        helper?.let {
            item?.apply {
                it.setText(R.id.hotel_order_room_date, "${date}")
                val addOrderAdapter = HotelOrderEditOrderSplitChildAdapter(context, type, item.roomData!!)
                helper.getView<RecyclerView>(R.id.hotel_order_room_rv).apply {
                    layoutManager = LinearLayoutManager(context)
                    adapter = addOrderAdapter
                    itemAnimator = DefaultItemAnimator()
                    // Binding the child to the RecyclerView gives getViewByPosition in the click
                    // listener a RecyclerView to look up row views in. A null roomData makes this
                    // bind throw at the earlier !!.
                    addOrderAdapter.bindToRecyclerView(this)
                }
                addOrderAdapter.setOnItemChildClickListener(ClickListener)
                if (adapters == null) {
                    adapters = ArrayList()
                }
                if (dataBeans == null) {
                    dataBeans = ArrayList()
                }
                // The loop walks backwards so that removing an entry does not shift the indices
                // still to be checked. Beans no longer present by identity in data are dropped
                // together with their adapters, which keeps both lists aligned.
                for (i in dataBeans!!.indices.reversed()) {
                    if (data.none { bean -> bean === dataBeans!![i] }) {
                        dataBeans!!.removeAt(i)
                        adapters!!.removeAt(i)
                    }
                }
                // A rebound bean gets its new child adapter in place, and a new bean is appended.
                // Binding A then B gives dataBeans [A, B]; binding A again replaces only
                // adapters[0].
                val boundIndex = dataBeans!!.indexOfFirst { bean -> bean === item }
                if (boundIndex >= 0) {
                    adapters!![boundIndex] = addOrderAdapter
                } else {
                    adapters!!.add(addOrderAdapter)
                    dataBeans!!.add(item)
                }


            }
        }
    }

    private val ClickListener = object : BaseQuickAdapter.OnItemChildClickListener {
        override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            val room = adapter.data[position] as HotelOrderAddOrderRO.RoomData
            val et_reservation_num = adapter.getViewByPosition(position, R.id.et_reservation_num) as EditText
            val et_add_bed_num = adapter.getViewByPosition(position, R.id.et_add_bed_num) as EditText
            // An empty field counts as 0. Text that is not a whole number makes toInt throw.
            val reservationNumText = et_reservation_num.text.toString()
            val addDedNumText = et_add_bed_num.text.toString()
            var reservationNum: Int = 0
            if (reservationNumText.isNotEmpty()) {
                reservationNum = reservationNumText.toInt()
            }
            var addDedNum: Int = 0
            if (addDedNumText.isNotEmpty()) {
                addDedNum = addDedNumText.toInt()
            }

            when (view.id) {
                R.id.iv_reservation_num_add -> {
                    adapters!!.indexOf(adapter)

                    et_reservation_num.setText("${reservationNum + 1}")
                }
                // Lowers the room count but not below 0, then pulls the extra-bed count down to
                // match: rooms 2 and beds 2 become rooms 1 and beds 1.
                R.id.iv_reservation_num_subtract -> {

                    if (reservationNum > 0)
                        reservationNum--

                    et_reservation_num.setText("${reservationNum}")
                    if (addDedNum > reservationNum)
                        et_add_bed_num.setText("${reservationNum}")
                }
                R.id.iv_add_bed_num_add -> {
                    // Extra beds may grow only while they are below the room count; otherwise a
                    // toast refuses the change.
                    if (reservationNum > addDedNum) {
                        et_add_bed_num.setText("${addDedNum + 1}")
                    } else {
                        CustomToast(context, "加床数不能大于订房数").show()
                    }
                }
                R.id.iv_add_bed_num_subtract -> {
                    if (addDedNum > 0)
                        addDedNum--
                    et_add_bed_num.setText("${addDedNum}")
                }
            }

        }

    }

    /**
     * Empties every child's prices list and does nothing before the first bind.
     */
    fun cleanPrices() {
        if (adapters == null)
            return
        adapters!!.forEach { it.prices.clear() }
    }

    /**
     * Sums number × price + anumber × bprice over every child's prices and cuts the sum to a whole
     * number. For example "2", "199.5", "1", "50.9" gives 399 + 50.9 = 449. Returns 0 before any
     * row is bound.
     */
    fun getPrices(): Int? {
        if (adapters == null)
            return 0
        var money = 0.0
        adapters!!.forEachIndexed { index, item ->
            val prices = item.prices
            // A price or bprice that does not parse as a number counts as 0 instead of failing.
            prices.indices.forEach { it ->
                money += prices[it].number.toDouble() * (prices[it].price.toDoubleOrNull() ?: 0.0) + prices[it].anumber.toDouble() * (prices[it].bprice.toDoubleOrNull() ?: 0.0)
            }
        }
        return money.toInt()
    }

    /**
     * Returns null before any bind. Otherwise it copies number, anumber, price and bprice from
     * each child's prices entry onto every roomData entry with the same roomid, changing the beans
     * in place and returning the tracked list itself. adapters[index] is paired with
     * dataBeans[index], and when several prices entries share a roomid the last one wins.
     */
    fun getDatas(): MutableList<HotelOrderAddOrderRO.DataBean>? {
        if (dataBeans == null)
            return null
        dataBeans!!.indices.forEach { index ->
            adapters!![index].prices.forEachIndexed { priceIndex, price ->
                dataBeans!![index].roomData.forEachIndexed { rdIndex, roomDatum ->
                    if (price.roomid == roomDatum.roomid) {
                        roomDatum.number = price.number
                        roomDatum.anumber = price.anumber
                        roomDatum.price = price.price
                        roomDatum.bprice = price.bprice
                    }
                }

            }
        }
        return dataBeans

    }
}
