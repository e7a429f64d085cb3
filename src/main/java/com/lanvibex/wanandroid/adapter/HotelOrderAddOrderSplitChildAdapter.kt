/*
 * Binds each room row of a split hotel order into a RecyclerView item with four editable fields:
 * room price, room count, extra-bed price and extra-bed count. On a row's first bind, a new
 * RoomData copy is appended to prices. TextWatchers on the fields then write user edits into that
 * copy, found by the row's index in datas, and leave the datas items untouched. Edits are
 * announced through EventBusUtil: the room count posts a HotelOrderNumSplitEvent, and the other
 * three fields post a plain refresh string, so listeners can read the edited values back through
 * getPrices(). The plus and minus buttons are only registered as child clicks here, and their
 * handling lies outside this adapter.
 */
package com.lanvibex.wanandroid.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.event.HotelOrderNumSplitEvent
import com.lanvibex.wanandroid.model.RO.HotelOrderAddOrderRO
import com.lanvibex.wanandroid.utils.Preference
import com.hk.event.EventBusUtil

class HotelOrderAddOrderSplitChildAdapter(
    private val context: Context?,
    private val type: Int,
    private var datas: List<HotelOrderAddOrderRO.RoomData>) : BaseQuickAdapter<HotelOrderAddOrderRO.RoomData,BaseViewHolder> (R.layout.hotel_order_add_room, datas) {

    /**
     * Filled by convert, one copy per row on its first bind, in bind order. The watchers find a row's entry by
     * its position in datas, so prices[i] is expected to describe datas[i].
     */
    private var prices: MutableList<HotelOrderAddOrderRO.RoomData> = mutableListOf()
    /**
     * Delegated to Preference under the key "type" with default 0, and read once in init to derive
     * isHotel.
     */
    private var type1: Int by Preference<Int>("type",0)
    /**
     * These four strings are shared by the whole adapter: each holds the latest text typed into
     * the matching field of whichever row was edited last, not a per-row value.
     */
    var surplus_str = "" //价格
    var reservation_str = ""//房间数
    var bed_money_str = ""//价格
    var bed_num_str = ""//加床数
    var isHotel = false
    init {
        this@HotelOrderAddOrderSplitChildAdapter.datas=datas
        prices.clear()
        // isHotel is set here only once, so a later change to the preference affects this adapter
        // only if isHotel is assigned again.
        isHotel = type1 == 2
    }
    /**
     * Returns the live list rather than a copy, so callers see each watcher edit, and changes they
     * make reach the adapter.
     */
    fun getPrices(): MutableList<HotelOrderAddOrderRO.RoomData> {
        return prices
    }
    override fun convert(helper: BaseViewHolder?, item: HotelOrderAddOrderRO.RoomData?) {
        helper?.let { it ->
            item?.let { data ->
                if (datas.indexOf(data) == datas.size-1){
                    it.getView<View>(R.id.view_line).visibility = View.GONE
                }else{
                    it.getView<View>(R.id.view_line).visibility = View.VISIBLE
                }
                if (type == 1){
                    it.getView<TextView>(R.id.tv_rooms).visibility = View.VISIBLE
                }else{
                    it.getView<TextView>(R.id.tv_rooms).visibility = View.GONE
                }
                it.getView<TextView>(R.id.tv_surplus_num).visibility = View.GONE
                var et_surplus_num = it.getView<EditText>(R.id.et_surplus_num)
                // When isHotel is false, the price field is disabled and transparent so it reads
                // as plain text; otherwise it is editable with a border.
                if (!isHotel) {
                    et_surplus_num.isEnabled = false
                    et_surplus_num.setBackgroundColor(context!!.resources.getColor(R.color.transparent))
                } else {
                    et_surplus_num.isEnabled = true
                    et_surplus_num.setBackgroundResource(R.drawable.bg_border_gray_oval_5)
                }
                et_surplus_num.visibility = View.VISIBLE
                (et_surplus_num.tag as? TextWatcher)?.let { w -> et_surplus_num.removeTextChangedListener(w) }
                // The old watcher was removed just above, and the new one is added only after this
                // setText. Filling the field during bind therefore posts nothing and writes
                // nothing into prices, which on a row's first bind has no entry yet at this index.
                if (data.price.isEmpty()) {
                    et_surplus_num.setText("0")
                } else {
                    et_surplus_num.setText(data.price.toDouble().toInt().toString())
                }
                // The watcher is kept in the view's tag so the next bind of a recycled view can
                // remove it; otherwise watchers would pile up, and one edit would also write into
                // rows the view showed before.
                et_surplus_num.addTextChangedListener(object : TextWatcher {
                    @SuppressLint("SetTextI18n")
                    override fun afterTextChanged(s: Editable?) {
                        var prices = s.toString()
                        // A cleared field is stored as "0", not as an empty string.
                        if (prices.isNullOrEmpty()) {
                            prices = "0"
                        }
                        // An event only fires when the text differs from this row's stored price.
                        if (this@HotelOrderAddOrderSplitChildAdapter.prices[datas.indexOf(data)].price != prices) {
                            this@HotelOrderAddOrderSplitChildAdapter.prices[datas.indexOf(data)].price =
                                prices
                            EventBusUtil.post("数据刷新")
                            surplus_str = prices
                        }
                    }

                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    // setText here runs this watcher again on the new text before returning. For
                    // example, "05" becomes "0" with the cursor after it, and "0.5" becomes ".5".
                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                        // 以0开头时：第二位不是.则只保留0，否则去掉开头的0
                        if (s.toString().startsWith("0") && s.toString().trim().length > 1) {
                            // A trimmed length above 1 ensures a second character exists for
                            // substring(1, 2).
                            if (s.toString().substring(1, 2) != ".") {
                                et_surplus_num.setText(s!!.subSequence(0, 1))
                                et_surplus_num.setSelection(1)
                                return
                            } else {
                                et_surplus_num.setText(s!!.subSequence(1, s.length).toString())
                                return
                            }
                        }
                    }
                }.also { w -> et_surplus_num.tag = w })
                it.getView<TextView>(R.id.tv_reservation).visibility = View.GONE//普通房间数
                it.getView<LinearLayout>(R.id.ll_reservation_contain).visibility = View.VISIBLE//普通房间数
                val et_reservation_num = it.getView<EditText>(R.id.et_reservation_num)//普通房间数
                (et_reservation_num.tag as? TextWatcher)?.let { w -> et_reservation_num.removeTextChangedListener(w) }
                // Unlike the price, a non-empty count is shown exactly as stored, without
                // truncation.
                if (data.number.isEmpty()) et_reservation_num.setText("0") else et_reservation_num.setText(
                data.number.toString())
                et_reservation_num.addTextChangedListener(object : TextWatcher {
                    @SuppressLint("SetTextI18n")
                    override fun afterTextChanged(s: Editable?) {
                        var prices = s.toString()
                        if (prices.isNullOrEmpty()) {
                            prices = "0"
                        }
                        // Unlike the other three fields, the count is written without first
                        // comparing it to the stored value.
                        this@HotelOrderAddOrderSplitChildAdapter.prices[datas.indexOf(data)].number =
                            prices
                        reservation_str = prices
                        // Unlike the other fields, this posts on every change, with the row index,
                        // room id, parsed count and date. The count is truncated to a whole number;
                        // text that is not a number counts as 0.
                        EventBusUtil.post(HotelOrderNumSplitEvent(datas.indexOf(data),data.roomid,prices.toDoubleOrNull()?.toInt() ?: 0,data.date))
                    }

                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                        // 以0开头时：第二位不是.则只保留0，否则去掉开头的0
                        if (s.toString().startsWith("0") && s.toString().trim().length > 1) {
                            if (s.toString().substring(1, 2) != ".") {
                                et_reservation_num.setText(s!!.subSequence(0, 1))
                                et_reservation_num.setSelection(1)
                                return
                            } else {
                                et_reservation_num.setText(s!!.subSequence(1, s.length).toString())
                                return
                            }
                        }
                    }
                }.also { w -> et_reservation_num.tag = w })
                it.getView<TextView>(R.id.tv_add_bed_money).visibility = View.GONE//加床费
                // The extra-bed price follows the same steps as the room price, but this code
                // never changes its enabled state.
                var et_add_bed_money = it.getView<EditText>(R.id.et_add_bed_money)//加床费
                et_add_bed_money.visibility = View.VISIBLE
                (et_add_bed_money.tag as? TextWatcher)?.let { w -> et_add_bed_money.removeTextChangedListener(w) }
                if (data.bprice.isEmpty()) {
                    et_add_bed_money.setText("0")
                } else {
                    // For example, a stored "80.9" shows as "80"; an empty value shows as "0".
                    et_add_bed_money.setText(data.bprice.toDouble().toInt().toString())
                }
                et_add_bed_money.addTextChangedListener(object : TextWatcher {
                    @SuppressLint("SetTextI18n")
                    override fun afterTextChanged(s: Editable?) {
                        var prices = s.toString()
                        if (prices.isNullOrEmpty()) {
                            prices = "0"
                        }
                        // An event only fires when the text differs from this row's stored value.
                        if (this@HotelOrderAddOrderSplitChildAdapter.prices[datas.indexOf(data)].bprice != prices) {
                            this@HotelOrderAddOrderSplitChildAdapter.prices[datas.indexOf(data)].bprice =
                                prices
                            EventBusUtil.post("数据刷新")
                            bed_money_str = prices
                        }
                    }

                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                        // 以0开头时：第二位不是.则只保留0，否则去掉开头的0
                        if (s.toString().startsWith("0") && s.toString().trim().length > 1) {
                            if (s.toString().substring(1, 2) != ".") {
                                et_add_bed_money.setText(s!!.subSequence(0, 1))
                                et_add_bed_money.setSelection(1)
                                return
                            } else {
                                et_add_bed_money.setText(s!!.subSequence(1, s.length).toString())
                                return
                            }
                        }
                    }
                }.also { w -> et_add_bed_money.tag = w })
                it.getView<TextView>(R.id.tv_add_bed).visibility = View.GONE//加床数
                it.getView<LinearLayout>(R.id.ll_add_bed_contain).visibility = View.VISIBLE//加床数
                var et_add_bed_num = it.getView<EditText>(R.id.et_add_bed_num)//加床数
                (et_add_bed_num.tag as? TextWatcher)?.let { w -> et_add_bed_num.removeTextChangedListener(w) }
                // The bed count is shown as stored, or as "0" when empty.
                if (data.anumber.isEmpty()) et_add_bed_num.setText("0") else et_add_bed_num.setText(
                data.anumber.toString())
                // Same watcher pattern as the room price: the stored anumber changes and a refresh
                // string is posted only when the text differs.
                et_add_bed_num.addTextChangedListener(object : TextWatcher {
                    @SuppressLint("SetTextI18n")
                    override fun afterTextChanged(s: Editable?) {
                        var prices = s.toString()
                        if (prices.isNullOrEmpty()) {
                            prices = "0"
                        }
                        // An event only fires when the text differs from this row's stored value.
                        if (this@HotelOrderAddOrderSplitChildAdapter.prices[datas.indexOf(data)].anumber != prices) {
                            this@HotelOrderAddOrderSplitChildAdapter.prices[datas.indexOf(data)].anumber =
                                prices
                            EventBusUtil.post("数据刷新")
                            bed_num_str = prices
                        }
                    }

                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                        // 以0开头时：第二位不是.则只保留0，否则去掉开头的0
                        if (s.toString().startsWith("0") && s.toString().trim().length > 1) {
                            if (s.toString().substring(1, 2) != ".") {
                                et_add_bed_num.setText(s!!.subSequence(0, 1))
                                et_add_bed_num.setSelection(1)
                                return
                            } else {
                                et_add_bed_num.setText(s!!.subSequence(1, s.length).toString())
                                return
                            }
                        }
                    }
                }.also { w -> et_add_bed_num.tag = w })
                // The copy gets "0" for an empty room or bed count, but price and bprice are
                // copied as they are. With an empty price, the field shows "0" while the copy
                // holds "", so even a cleared field counts as a change and posts an event.
                var numbers = data.number
                var anumbers = data.anumber
                if (data.number == null || data.number.isEmpty()) numbers = "0"
                if (data.anumber == null || data.anumber.isEmpty()) anumbers = "0"
                // The size check stops a rebind from adding a second entry. New entries always go
                // at the end, so prices[i] matches datas[i] only when rows first bind in index
                // order 0, 1, 2 and so on.
                if (prices.size < datas.size) prices.add(
                    HotelOrderAddOrderRO().RoomData(
                        numbers,
                        anumbers,
                        data.price,
                        data.bprice,
                        data.roomid,
                        data.name,
                        data.room_number,
                        data.date
                    )
                )
                // Posted once per bind, so listeners see the row's entry in prices.
                EventBusUtil.post("数据刷新")
                // The name view id comes from com.lanvibex.ldt.R rather than this module's R.
                it.setText(com.lanvibex.ldt.R.id.tv_name, data.name.toString())
                // For example, a room_number of "3" shows as "3间".
                it.setText(R.id.tv_rooms, data.room_number + "间")
                // Registering these ids routes taps on the plus and minus buttons to the adapter's
                // item-child click listener; this class does not change any count itself.
                it.addOnClickListener(R.id.iv_reservation_num_subtract)
                it.addOnClickListener(R.id.iv_reservation_num_add)
                it.addOnClickListener(R.id.iv_add_bed_num_subtract)
                it.addOnClickListener(R.id.iv_add_bed_num_add)
            }
        }
    }

}
