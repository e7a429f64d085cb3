/*
 * Shows one row per date in an order form, each holding a nested room list run by its own child
 * adapter, and reads the user's entries back out of those children. convert stamps each room with
 * its group's date, builds a child adapter and records it beside its DataBean in two parallel
 * lists, reusing the slot when the same DataBean is bound again. newData, prices and datas each
 * walk the children's getPrices lists to build fresh beans, a total, or updated originals. One
 * shared click listener handles the plus and minus buttons on every room row by rewriting the two
 * EditText counts directly. cleanPrices empties every child's prices and both lists, so later
 * reads find nothing until rows are bound again.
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

/**
 * type is passed unchanged to every child adapter, and datas supplies one outer row per DataBean.
 */
class HotelOrderAddOrderSplitAdapter(context: Context?, private val type: Int, datas: List<HotelOrderAddOrderRO.DataBean>) : BaseQuickAdapter<HotelOrderAddOrderRO.DataBean, BaseViewHolder>(R.layout.hotel_order_handwork_split,datas) {

    private val context: Context?
    var adapters: MutableList<HotelOrderAddOrderSplitChildAdapter>? = null
    /**
     * Holds the DataBeans in bind order; a rebound group is found by identity (===), not by
     * equality.
     */
    private var dataBeans: MutableList<HotelOrderAddOrderRO.DataBean>? = null
    protected override fun convert(helper: BaseViewHolder?, item: HotelOrderAddOrderRO.DataBean?) {
        if (helper == null) return
        if (item == null) return
        helper.setText(R.id.hotel_order_room_date, item.date.toString())
        val roomData: MutableList<HotelOrderAddOrderRO.RoomData>? = item.roomData
        // roomData must be non-null here; copying the group's date onto each room lets every room
        // row carry its own date.
        for (roomDatum in roomData!!) {
            roomDatum.date = item.date
        }
        val addOrderAdapter: HotelOrderAddOrderSplitChildAdapter = HotelOrderAddOrderSplitChildAdapter(context, type, roomData)
        val recyclerView: RecyclerView = helper.getView(R.id.hotel_order_room_rv)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.getContext())
        recyclerView.adapter = addOrderAdapter
        recyclerView.itemAnimator = DefaultItemAnimator()
        // Binding the child to its RecyclerView is what lets the click listener reach row views
        // through getViewByPosition.
        addOrderAdapter.bindToRecyclerView(recyclerView)
        addOrderAdapter.onItemChildClickListener = ClickListener
        if (adapters == null) {
            adapters = ArrayList<HotelOrderAddOrderSplitChildAdapter>()
        }
        // adapters and dataBeans are appended together on the first bind of a group, so index i in
        // one matches index i in the other; the datas getter relies on this pairing.
        if (dataBeans == null) {
            dataBeans = ArrayList<HotelOrderAddOrderRO.DataBean>()
        }
        // Example: when the second group is rebound after scrolling, index is 1, the new child
        // adapter replaces the old one in slot 1 and nothing is appended, so both lists keep the
        // same length.
        val index: Int = dataBeans!!.indexOfFirst { it === item }
        if (index >= 0 && index < adapters!!.size) {
            adapters!![index] = addOrderAdapter
            return
        }
        adapters!!.add(addOrderAdapter)
        dataBeans!!.add(item)
    }

    /**
     * dataBeans is used without a null check because convert always creates it together with
     * adapters.
     */
    fun cleanPrices() {
        if (adapters == null) return
        for (adapter in adapters!!) {
            adapter.getPrices().clear()
        }
        adapters!!.clear()
        dataBeans!!.clear()
    }

    /**
     * Builds new DataBeans, one per child adapter, from that child's prices. The bean's date is
     * set only while it is still null or empty, so it normally comes from the first price. A child
     * with no prices gives a bean with no date and an empty room list.
     */
    val newData: List<HotelOrderAddOrderRO.DataBean>
        get() {
            val list: MutableList<HotelOrderAddOrderRO.DataBean> = ArrayList<HotelOrderAddOrderRO.DataBean>()
            if (adapters == null) return list
            for (adapter in adapters!!) {
                val dataBean: HotelOrderAddOrderRO.DataBean = HotelOrderAddOrderRO().DataBean()
                val rooms: MutableList<HotelOrderAddOrderRO.RoomData> = ArrayList<HotelOrderAddOrderRO.RoomData>()
                for (price in adapter.getPrices()) {
                    val date: String? = dataBean.date
                    if (date == null || date.isEmpty()) {
                        dataBean.date = price.date
                        val roomBean: HotelOrderAddOrderRO.RoomData = HotelOrderAddOrderRO().RoomData(price.number,
                                price.anumber, price.price, price.bprice, price.roomid, price.name,
                                price.room_number, price.date)
                        rooms.add(roomBean)
                    } else {
                        val roomBean: HotelOrderAddOrderRO.RoomData = HotelOrderAddOrderRO().RoomData(price.number,
                                price.anumber, price.price, price.bprice, price.roomid, price.name,
                                price.room_number, price.date)
                        rooms.add(roomBean)
                    }
                }
                dataBean.setRoomData(rooms)
                list.add(dataBean)
            }
            return list
        }
    val prices: Int?
        get() {
            if (adapters == null) return 0
            var money = 0.0
            for (adapter in adapters!!) {
                val price: List<HotelOrderAddOrderRO.RoomData> = adapter.getPrices()
                val size: Int = price.size
                for (i in 0 until size) {
                    // Each value is parsed as a double and the sum is cut to a whole number at the
                    // end. For example, number "2", price "199.5", anumber "1" and bprice "50" give
                    // 399 + 50 = 449.
                    money += price[i].number.toDouble() * (price[i].price.toDoubleOrNull() ?: 0.0) +
                            price[i].anumber.toDouble() * (price[i].bprice.toDoubleOrNull() ?: 0.0)
                }
            }
            return money.toInt()
        }
    /**
     * Writes each child's current counts and prices back into the original DataBeans, matching
     * rooms by roomid, and returns the internal list itself, not a copy.
     */
    val datas: List<HotelOrderAddOrderRO.DataBean>?
        get() {
            if (dataBeans == null) return null
            val size: Int = dataBeans!!.size
            for (i in 0 until size) {
                val childAdapter: HotelOrderAddOrderSplitChildAdapter = adapters!![i]
                // If several prices share a roomid, the later one overwrites the earlier one's
                // values.
                for (price in childAdapter.getPrices()) {
                    for (roomDatum in dataBeans!![i].roomData) {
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

    init {
        this.context = context
    }

    /**
     * Shared by every child adapter. adapter is the child whose row was tapped, so getData and
     * getViewByPosition refer to that child's rooms.
     */
    private val ClickListener: BaseQuickAdapter.OnItemChildClickListener = object : BaseQuickAdapter.OnItemChildClickListener {
        public override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
            val data: HotelOrderAddOrderRO.RoomData = adapter.getData().get(position) as HotelOrderAddOrderRO.RoomData
            val et_reservation_num: EditText = adapter.getViewByPosition(position, R.id.et_reservation_num) as EditText
            val et_add_bed_num: EditText = adapter.getViewByPosition(position, R.id.et_add_bed_num) as EditText
            val reservation_num: String = et_reservation_num.getText().toString()
            val add_bed_num: String = et_add_bed_num.getText().toString()
            // An empty field counts as 0; any other non-numeric text makes parseInt throw.
            val reservationNum: Int =  if (reservation_num.length > 0) Integer.parseInt(reservation_num) else 0
            val addBedNum: Int = if (add_bed_num.length > 0) Integer.parseInt(add_bed_num) else 0
            val id: Int = view!!.getId()
            when (id) {
                // The extra-bed count never drops below 0.
                R.id.iv_add_bed_num_subtract -> et_add_bed_num.setText((if (addBedNum > 0) addBedNum - 1 else addBedNum).toString())
                // Extra beds can only grow while they are fewer than the booked rooms; for
                // example, 2 rooms with 2 beds shows the toast and leaves both counts unchanged.
                R.id.iv_add_bed_num_add -> if (reservationNum > addBedNum) {
                    et_add_bed_num.setText((addBedNum + 1).toString())
                } else {
                    CustomToast(context, "加床数不能大于订房数").show()
                }
                // The room count stays at 0 or above. For example, 3 rooms with 3 beds become 2
                // and 2, which keeps beds no higher than rooms.
                R.id.iv_reservation_num_subtract -> {
                    var reNum: Int = reservationNum
                    if (reservationNum > 0) {
                        if (reservationNum == addBedNum) { // 如果订房数等于加床数，订房数-1，加床数-1
                            et_add_bed_num.setText((addBedNum - 1).toString())
                            reNum = reservationNum - 1
                        } else {
                            reNum = reservationNum - 1
                        }
                    }
                    et_reservation_num.setText(reNum.toString())
                }
                R.id.iv_reservation_num_add -> {
                    val indexOf: Int = adapters!!.indexOf(adapter)
                    // Adding a room has no upper limit here and leaves the extra-bed count
                    // unchanged.
                    et_reservation_num.setText((reservationNum + 1).toString())
                }
                else -> {
                }
            }
        }
    }
}
