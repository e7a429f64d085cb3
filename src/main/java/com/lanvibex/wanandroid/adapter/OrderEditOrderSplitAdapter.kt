/*
 * Shows one row per dated group of room entries, and each row holds its own nested list run by a
 * child adapter that is created when the row is bound. The outer adapter records each child
 * adapter next to the group it was bound for, in two lists that share positions. It later reads
 * the children's price lists to rebuild groups, to total the cost, or to copy counts and prices
 * back into the recorded groups. One click listener is shared by all child lists and changes the
 * booking and extra-bed counts in the row's text fields. Rows must be bound before the reading
 * methods see any data, and cleanPrices empties the recorded state.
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
 * 添加房间Adapter
 */
class OrderEditOrderSplitAdapter(  private val context: Context?, private val type: Int, datas:List<HotelOrderAddOrderRO.DataBean>) :
        BaseQuickAdapter<HotelOrderAddOrderRO.DataBean, BaseViewHolder>(R.layout.order_handwork_split,datas) {

    /**
     * Entry i here belongs to the group at entry i of dataBeans, and getDatas relies on that
     * pairing.
     */
    var adapters :MutableList<OrderEditOrderSplitChildAdapter> ? = null
    private var dataBeans :MutableList<HotelOrderAddOrderRO.DataBean>? = null

    /**
     * Reads both counts from the clicked row's text fields before acting, and treats an empty
     * field as 0.
     */
    private val ClickListener = object : OnItemChildClickListener {
        override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
            val info = adapter.data[position] as  HotelOrderAddOrderRO.RoomData
            val et_reservation_num = adapter.getViewByPosition(position, R.id.et_reservation_num) as EditText
            val et_add_bed_num = adapter.getViewByPosition(position, R.id.et_add_bed_num) as EditText
            val reservation = et_reservation_num.text.toString()
            val bed = et_add_bed_num.text.toString()
            val temp1 = if (reservation.isNotEmpty()) reservation.toInt() else 0
            val temp2 = if (bed.isNotEmpty()) bed.toInt() else 0
            when (view.id) {
                R.id.iv_reservation_num_add -> {
                    val index = adapters!!.indexOf(adapter as OrderEditOrderSplitChildAdapter)
                    et_reservation_num.setText((temp1 + 1).toString())
                }
                // When the two counts are equal, lowering bookings also lowers beds, so 2 rooms
                // and 2 beds become 1 and 1. At 0 nothing is lowered, but the field is still
                // rewritten as "0".
                R.id.iv_reservation_num_subtract -> {
                    var reservationNum = temp1
                    var bedNum = temp2
                    if (temp1 > 0) {
                        if (temp1 == temp2) {
                            bedNum--
                            et_add_bed_num.setText(bedNum.toString())
                        }
                        reservationNum --
                    }
                    et_reservation_num.setText(reservationNum.toString())
                }
                R.id.iv_add_bed_num_add -> {
                    // A bed can be added only while beds are fewer than bookings: 3 rooms and 2
                    // beds becomes 3 beds, while 3 and 3 shows the toast instead.
                    if (temp1 > temp2) {
                        et_add_bed_num.setText((temp2 + 1).toString())
                    } else {
                        CustomToast(context, "加床数不能大于订房数").show()
                    }
                }
                // Bed count stops at 0 and does not go below it.
                R.id.iv_add_bed_num_subtract -> {
                    var bedNum = temp2
                    if (temp2 > 0) {
                        bedNum --
                    }
                    et_add_bed_num.setText(bedNum.toString())
                }
            }
        }
    }
    /**
     * Does nothing before the first bind. Otherwise it empties each child's price list before
     * dropping both record lists, which convert always creates together.
     */
    fun cleanPrices(){
        if (adapters == null){
            return
        }
        for(adapter in adapters!!) {
            adapter.prices.clear()
        }
        adapters!!.clear()
        dataBeans!!.clear()
    }
    /**
     * Builds a new group for each recorded child, in binding order. The group's date is taken from
     * the first entry whose date makes the group's date non-empty. Before the first bind it
     * returns an empty list.
     */
    fun getNewData(): MutableList<HotelOrderAddOrderRO.DataBean> {
         var ro = mutableListOf<HotelOrderAddOrderRO.DataBean>()
         if (adapters == null){
             return ro
         }
         for(adapter in adapters!!) {
             val bean =  HotelOrderAddOrderRO().DataBean()
             val roomDatas:MutableList<HotelOrderAddOrderRO.RoomData> = mutableListOf()
             for (num in adapter.prices){
                 if (bean.date.isNullOrEmpty()){
                     bean.date = num.date
                 }
                 val room = HotelOrderAddOrderRO().RoomData(num.number,num.anumber,num.price,num.bprice,num.roomid,num.name,num.room_number,num.date)
                 roomDatas.add(room)
             }
             bean.roomData = roomDatas
             ro.add(bean)
         }
        return ro
    }

    /**
     * Returns 0 before the first bind. toInt truncates the total toward zero, so 199.9 becomes
     * 199.
     */
    fun getPrices(): Int? {
        if (adapters == null) {
            return 0
        }
        var price = 0.0
        for (adapter in adapters!!) {
            for (p in adapter.prices) {
                // Prices keep their fractions until the sum is cut to a whole number: number "2"
                // at price "99.5" adds 199.
                price += p.number.toDouble()*p.price.toDouble()+p.anumber.toDouble() * p.bprice.toDouble()
            }
        }
        return price.toInt()
    }

    /**
     * Overwrites number, anumber, price and bprice in the recorded groups with the values from
     * each paired child's entries that have the same roomid. It returns the recorded list itself,
     * or null before the first bind.
     */
    fun getDatas():  MutableList<HotelOrderAddOrderRO.DataBean>? {
        var beans = dataBeans
        if (beans == null){
            return null
        }
        val size = beans.size
        for (i in 0 until size){
            for (roomData in adapters!![i].prices){
                for (p in beans[i].roomData){
                    if (roomData.roomid == p.roomid){
                        p.number = roomData.number
                        p.anumber = roomData.anumber
                        p.price = roomData.price
                        p.bprice = roomData.bprice
                    }
                }
            }
        }
        return beans
    }

    override fun convert(helper: BaseViewHolder?, item: HotelOrderAddOrderRO.DataBean?) {
        if (helper == null || item == null) {
            return
        }
        helper.setText(R.id.hotel_order_room_date, item.date.toString())
        // Every bound group must carry room data, or the non-null assertion throws.
        val roomData = item.roomData!!
        val addOrderAdapter = OrderEditOrderSplitChildAdapter(context,type, roomData)
        val recyclerView = helper.getView<RecyclerView>(R.id.hotel_order_room_rv)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = addOrderAdapter
        recyclerView.itemAnimator = DefaultItemAnimator()
        // Binding lets the shared listener reach a row's text fields through getViewByPosition.
        addOrderAdapter.bindToRecyclerView(recyclerView)
        addOrderAdapter.setOnItemChildClickListener(ClickListener)
        // Every bind creates a new child adapter. Rebinding a row replaces its earlier entry
        // instead of adding another one.
        if (adapters == null){
            adapters = mutableListOf()
        }
        if (dataBeans == null){
            dataBeans = mutableListOf()
        }
        // Matches by identity, so a separate bean with equal contents counts as a new group and
        // adds an entry.
        val index = dataBeans!!.indexOfFirst { it === item }
        if (index >= 0) {
            adapters!![index] = addOrderAdapter
        } else {
            adapters!!.add(addOrderAdapter)
            dataBeans!!.add(item)
        }
    }
}
