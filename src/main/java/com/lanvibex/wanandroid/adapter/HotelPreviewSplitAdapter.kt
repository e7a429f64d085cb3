package com.lanvibex.wanandroid.adapter

import android.content.Context
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.EditText

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.model.RO.HotelOrderAddOrderRO

/**
 * One row per date. Each row hosts its own HotelPreviewAdapter. A first bind appends to adapters and
 * dataBeans in the same order, and a rebind replaces that item's adapter in place, so index i in one
 * matches index i in the other.
 */
class HotelPreviewSplitAdapter(
        private val context: Context?,
        datas: MutableList<HotelOrderAddOrderRO.DataBean>
) : BaseQuickAdapter<HotelOrderAddOrderRO.DataBean, BaseViewHolder>(R.layout.hotel_order_handwork_split, datas) {

    private var adapters: MutableList<HotelPreviewAdapter>? = null
    private var dataBeans: MutableList<HotelOrderAddOrderRO.DataBean>? = null

    override fun convert(helper: BaseViewHolder?, item: HotelOrderAddOrderRO.DataBean?) {
        helper?.run {
            item?.run {
                helper.setText(R.id.hotel_order_room_date, "$date")
                // roomData!! throws if the bean has no room list.
                val hotelPreviewAdapter = HotelPreviewAdapter(context, roomData!!)
                val recyclerView = helper.getView<RecyclerView>(R.id.hotel_order_room_rv)
                val linearLayoutManager = LinearLayoutManager(recyclerView.context)
                recyclerView.layoutManager = linearLayoutManager
                hotelPreviewAdapter.setOnItemChildClickListener(ClickListener)
                recyclerView.adapter = hotelPreviewAdapter
                recyclerView.itemAnimator = DefaultItemAnimator()
                // Binding is what lets getViewByPosition in ClickListener find the row's
                // EditTexts.
                hotelPreviewAdapter.bindToRecyclerView(recyclerView)
                val index = dataBeans?.indexOfFirst { it === item } ?: -1
                if (index >= 0) {
                    adapters!![index] = hotelPreviewAdapter
                    return
                }
                if (adapters == null) {
                    adapters = mutableListOf()
                }
                adapters!!.add(hotelPreviewAdapter)

                if (dataBeans == null) {
                    dataBeans = mutableListOf()
                }
                dataBeans!!.add(item)
            }
        }
    }

    /**
     * 便签内的点击事件
     */
    private val ClickListener = OnItemChildClickListener { adapter, view, position ->
        val et_reservation_num = adapter.getViewByPosition(position, R.id.et_reservation_num) as EditText
        val et_add_bed_num = adapter.getViewByPosition(position, R.id.et_add_bed_num) as EditText
        // Both fields should hold integer text. An empty or non-integer value counts as zero.
        var reservationNum = et_reservation_num.text.toString().toIntOrNull() ?: 0
        var bedNum = et_add_bed_num.text.toString().toIntOrNull() ?: 0
        when (view.id) {
            R.id.iv_reservation_num_subtract -> {
                // Counts never drop below zero. setText fires the row's watcher, which updates
                // prices and posts a refresh.
                if (reservationNum > 0) {
                    reservationNum--
                }
                et_reservation_num.setText(reservationNum.toString())
            }
            R.id.iv_reservation_num_add -> {
                reservationNum++
                et_reservation_num.setText(reservationNum.toString())
            }
            R.id.iv_add_bed_num_subtract -> {
                if (bedNum > 0) {
                    bedNum--
                }
                et_add_bed_num.setText(bedNum.toString())
            }
            R.id.iv_add_bed_num_add -> {
                bedNum++
                et_add_bed_num.setText(bedNum.toString())
            }
            else -> {
            }
        }

    }

    /**
     * 获取通过子项输入框得到的总价
     */
    val prices: Int?
        get() {
            // This returns 0 until some row has been bound.
            if (adapters == null) {
                return 0
            } else {
                var money = 0.0
                for (adapter in adapters!!) {
                    val price = adapter.prices
                    for (i in price.indices) {
                        // Each entry adds number*price + anumber*bprice. For example, 2 rooms at
                        // "300" plus 1 bed at "50" gives 650. Fields may hold decimals; an empty
                        // or non-numeric field counts as zero.
                        money += (price[i].number.toDoubleOrNull() ?: 0.0) * (price[i].price.toDoubleOrNull() ?: 0.0) + (price[i].anumber.toDoubleOrNull() ?: 0.0) * (price[i].bprice.toDoubleOrNull() ?: 0.0)
                    }
                }
                return money.toInt()
            }

        }

    /**
     * 获取数据的方法 (数据为：dataBeans des roomData)
     */
    val datas: List<HotelOrderAddOrderRO.DataBean>?
        get() {
            // This is null until some row has been bound.
            if (dataBeans == null) {
                return null
            } else {
                for (i in dataBeans!!.indices) {
                    // Pairs bean i with adapter i and copies the edited counts onto the bean's
                    // room with the same roomid, so reading this twice changes nothing more.
                    for (price in adapters!![i].prices) {
                        for (room in dataBeans!![i].roomData) {
                            if (room.roomid == price.roomid) {
                                room.number = price.number
                                room.anumber = price.anumber
                            }
                        }
                    }
                }
                return dataBeans
            }
        }
}
