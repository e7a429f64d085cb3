/*
 * Binds one date's room rows: each bind shows the remaining count, room price and extra-bed price,
 * fills two count fields, and keeps a per-row snapshot in prices that HotelPreviewSplitAdapter
 * totals. Typing in a count field, or a +/- tap handled by the parent's child-click listener, runs
 * a watcher that writes the new text into the matching prices entry and posts a refresh event.
 * prices shares positions with datas, so a row must be bound before its watchers can write to it.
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
import com.lanvibex.wanandroid.model.RO.HotelOrderAddOrderRO
import com.hk.event.EventBusUtil

/**
 * Lists one day's rooms. Each bind stores a copy of the row in prices at the row's position, and the two text watchers
 * write edits back into prices at the row's position in datas.
 */
class HotelPreviewAdapter(private val context: Context?, datas: MutableList<HotelOrderAddOrderRO.RoomData>) :
    BaseQuickAdapter<HotelOrderAddOrderRO.RoomData, BaseViewHolder>(R.layout.hotel_preview, datas) {
    /**
     * The same list the constructor hands to the base adapter, kept only to find a row's position
     * with indexOf.
     */
    private var datas = mutableListOf<HotelOrderAddOrderRO.RoomData>()
    /**
     * This holds one entry per bound row. HotelPreviewSplitAdapter reads it to total prices and collect
     * order data.
     */
    var prices: MutableList<HotelOrderAddOrderRO.RoomData> = mutableListOf()
        get() = field
        private set

    init {
        this.datas = datas
        prices.clear()
    }

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder?, item: HotelOrderAddOrderRO.RoomData?) {
        helper?.run {
            item?.run {
                // The position comes from equality in datas, not from the holder's adapter
                // position. With three rows, only index 2 equals size - 1 and hides its divider.
                val indexOf = datas.indexOf(item)
                if (indexOf == datas.size - 1) {
                    getView<View>(R.id.view_line).visibility = View.GONE
                } else {
                    getView<View>(R.id.view_line).visibility = View.VISIBLE
                }

                getView<TextView>(R.id.tv_rooms).visibility = View.VISIBLE

                val tvSurplusNum = getView<TextView>(R.id.tv_surplus_num)
                if (item.room_number.isEmpty()) {
                    tvSurplusNum.text = "0"
                } else {
                    tvSurplusNum.text = "${item.room_number}"
                }

                getView<TextView>(R.id.tv_reservation).visibility = View.GONE

                getView<LinearLayout>(R.id.ll_reservation_contain).visibility = View.VISIBLE

                val et_reservation_num = getView<EditText>(R.id.et_reservation_num)
                (et_reservation_num.tag as? TextWatcher)?.let { et_reservation_num.removeTextChangedListener(it) }
                // The field is filled before the new watcher is attached, so this initial text
                // neither posts an event nor touches prices.
                if (item.number.isEmpty()) {
                    et_reservation_num.setText("0")
                } else {
                    et_reservation_num.setText("${item.number}")
                }

                et_reservation_num.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {

                        EventBusUtil.post("数据刷新")
                        prices[datas.indexOf(item)].number = "$s"
                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    // Blocks leading zeros: "05" collapses to "0" with the cursor after it, while
                    // "0.5" passes because its second character is a dot.
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        when {
                            "$s".startsWith("0") && "$s".trim().length > 1 -> {
                                //第一位是0 第二位不是.
                                if ("$s".substring(1, 2) != ".") {
                                    et_reservation_num.setText(s!!.subSequence(0, 1))
                                    et_reservation_num.setSelection(1)
                                    return
                                }
                            }
                            else -> {
                            }
                        }
                    }
                }.also { et_reservation_num.tag = it })


                val tvAddBedMoney = getView<TextView>(R.id.tv_add_bed_money)
                if (item.bprice.isEmpty()) {
                    tvAddBedMoney.text = "0"
                } else {
                    // The bed price is cut to a whole number for display, so "88.5" shows as
                    // "￥88". An empty price shows a bare "0".
                    tvAddBedMoney.text = "￥${item.bprice.toDouble().toInt()}"
                }

                getView<TextView>(R.id.tv_add_bed).visibility = View.GONE
                getView<LinearLayout>(R.id.ll_add_bed_contain).visibility = View.VISIBLE
                val et_add_bed_num = getView<EditText>(R.id.et_add_bed_num)
                (et_add_bed_num.tag as? TextWatcher)?.let { et_add_bed_num.removeTextChangedListener(it) }
                if (item.anumber.isEmpty()) {
                    et_add_bed_num.setText("0")
                } else {
                    et_add_bed_num.setText("${item.anumber}")
                }

                et_add_bed_num.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        EventBusUtil.post("数据刷新")
                        prices[datas.indexOf(item)].anumber = "$s"
                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    // The same leading-zero rule as the reservation field.
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        when {
                            "$s".startsWith("0") && "$s".trim().length > 1 -> {
                                //第一位是0 第二位不是.
                                if ("$s".substring(1, 2) != ".") {
                                    et_add_bed_num.setText(s!!.subSequence(0, 1))
                                    et_add_bed_num.setSelection(1)
                                    return
                                }
                            }
                            else -> {
                            }
                        }
                    }
                }.also { et_add_bed_num.tag = it })

                    // Takes a snapshot of the row's current fields with an empty last argument. If
                    // prices already has a slot at indexOf, as on a rebind, the snapshot replaces
                    // it. Otherwise it is appended, as when row 0 is first bound into an empty
                    // list.
                    HotelOrderAddOrderRO().RoomData(
                        item.number,
                        item.anumber,
                        item.price,
                        item.bprice,
                        item.roomid,
                        item.name,
                        item.room_number,
                        ""
                    ).let { if (indexOf < prices.size) prices.set(indexOf, it) else prices.add(it) }
                // Posted on every bind as well as on each edit, so the refresh event also follows
                // rows appearing or rebinding.
                EventBusUtil.post("数据刷新")
                setText(com.lanvibex.ldt.R.id.tv_name, "${item.name}")
                    .setText(R.id.tv_rooms, "￥" + item.price)
                // The four +/- icons report through the item-child click listener.
                // HotelPreviewSplitAdapter's listener steps the field text, which then reaches
                // prices through the watchers above.
                addOnClickListener(R.id.iv_reservation_num_subtract)
                addOnClickListener(R.id.iv_reservation_num_add)
                addOnClickListener(R.id.iv_add_bed_num_subtract)
                addOnClickListener(R.id.iv_add_bed_num_add)
            }
        }
    }
}
