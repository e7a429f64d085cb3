/*
 * Binds each RoomData row of an editable hotel order split list. Each row has four editable
 * values: a room count shown in two fields, an extra-bed price and an extra-bed count. convert
 * lays out a row, replaces each field's TextWatcher (kept in the view's tag under that field's id)
 * and appends a copy of the row to prices when none exists yet. Edits are written only into
 * prices, never into the bound item. Each change posts an event: the reservation count posts
 * HotelOrderNumSplitEvent and the other fields post the string 数据刷新, which every bind of a
 * non-null item also posts.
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
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.event.HotelOrderNumSplitEvent
import com.lanvibex.wanandroid.model.RO.HotelOrderAddOrderRO
import com.lanvibex.wanandroid.utils.Preference
import com.hk.event.EventBusUtil

/**
 * type is only compared with 1, to decide whether tv_rooms is shown. datas is the list handed to
 * BaseQuickAdapter. Rows are located by datas.indexOf(item) rather than by holder position.
 */
class HotelOrderEditOrderSplitChildAdapter(private val context: Context?, private val type: Int, private var datas: MutableList<HotelOrderAddOrderRO.RoomData>) :
    BaseQuickAdapter<HotelOrderAddOrderRO.RoomData, BaseViewHolder>(R.layout.hotel_order_edit_room, datas) {

    /**
     * Filled during binding, one entry per position in datas, added when that position is first
     * bound. Listeners look entries up by the
     * item's position in datas, so an entry must exist at that index before its field is edited.
     */
    var prices: MutableList<HotelOrderAddOrderRO.RoomData> = mutableListOf()
        /**
         * Only this class can replace the list, but callers still get the live list and can change
         * its entries.
         */
        private set
    /**
     * Read through the Preference delegate under the key "type", with default 0. It is used once,
     * in init, and only the value 2 matters.
     */
    private var type1 by Preference<Int>("type",0)
    /**
     * Last value posted for each field, shared by all rows. A change is posted when it differs
     * from that row's entry in prices.
     */
    var surplus_str = ""
    var reservation_str = ""
    var bed_money_str = ""
    var bed_num_str = ""
    /**
     * True when the stored type is 2. convert reads it on each bind, so a later change affects
     * only rows bound after it.
     */
    var isHotel = false

    init {
        prices.clear()
        // Computed once per adapter, so a preference changed afterwards does not reach this
        // adapter unless isHotel is set directly.
        isHotel = type1 == 2
    }

    /**
     * Does nothing when helper or item is null. The position comes from indexOf, which uses equals
     * and returns the first match.
     */
    override fun convert(helper: BaseViewHolder?, item: HotelOrderAddOrderRO.RoomData?) {
        if (helper != null) {
            if (item != null) {
                //区分房型和预控
                val index: Int = datas.indexOf(item)
                val lastIndex = datas.size - 1
                // The divider is hidden only on the last row. With a single row, index 0 equals
                // lastIndex 0, so its line is hidden.
                if (index == lastIndex) {
                    //是最后一项
                    helper.getView<View>(R.id.view_line).visibility = View.GONE
                } else {
                    helper.getView<View>(R.id.view_line).visibility = View.VISIBLE
                }

                //预订 --> 房态
                if (type == 1 || !this.isHotel) {
                    // The price label shows when the adapter type is 1 or the stored type is not
                    // 2. It is hidden only for type 2 with an adapter type other than 1.
                    helper.getView<TextView>(R.id.tv_rooms).visibility = View.VISIBLE
                } else {
                    helper.getView<TextView>(R.id.tv_rooms).visibility = View.GONE
                }

                helper.getView<TextView>(R.id.tv_surplus_num).visibility = View.GONE
                val et_surplus_num: EditText = helper.getView<EditText>(R.id.et_surplus_num)
                // Outside hotel mode the count field is disabled and drawn without a border, so it
                // cannot be edited. In hotel mode it is enabled and gets the rounded gray border.
                if(!this.isHotel){
                    et_surplus_num.setEnabled(false)
                    et_surplus_num.setBackgroundColor(context!!.resources.getColor(R.color.transparent))
                }else{
                    et_surplus_num.setEnabled(true)
                    et_surplus_num.setBackgroundResource(R.drawable.bg_border_gray_oval_5)
                }
                et_surplus_num.visibility = View.VISIBLE
                (et_surplus_num.getTag(R.id.et_surplus_num) as? TextWatcher)?.let { et_surplus_num.removeTextChangedListener(it) }
                // The watcher from this view's previous binding was detached just above, so this
                // setText cannot write into another row's prices entry. An empty number shows 0.
                // "3.7" shows 3 because the value is truncated. Text that does not parse as a
                // number throws here.
                if (item.number.isEmpty()) {
                    et_surplus_num.setText("0")
                } else {
                    et_surplus_num.setText(item.number.toDouble().toInt().toString())
                }
                // The watcher is attached only after the text is set, so showing the stored value
                // posts nothing.
                et_surplus_num.addTextChangedListener(object : TextWatcher {
                    // Stores itself under the field's id so that the next bind of this view can
                    // find and remove it.
                    init { et_surplus_num.setTag(R.id.et_surplus_num, this) }
                    @SuppressLint("SetTextI18n")
                    override fun afterTextChanged(s: Editable?) {
                        var x = s.toString()
                        // A cleared field counts as 0, so clearing a row whose stored number is
                        // "0" posts nothing.
                        if (x.isNullOrEmpty()) {
                            x = "0"
                        }
                        // The row is looked up again at edit time, so the entry used is the one at
                        // item's current position in datas. Binding has already added that entry
                        // for any row that was shown.
                        if(this@HotelOrderEditOrderSplitChildAdapter.prices.get(this@HotelOrderEditOrderSplitChildAdapter.datas.indexOf(item)).number != x){
                            //位置，数值
                            this@HotelOrderEditOrderSplitChildAdapter.prices.get(this@HotelOrderEditOrderSplitChildAdapter.datas.indexOf(item)).number = x
                            EventBusUtil.post("数据刷新")
                            // Shared by all rows, so it holds the value from whichever row changed
                            // last.
                            this@HotelOrderEditOrderSplitChildAdapter.surplus_str = x
                        }
                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        // Drops what follows a leading 0 unless it is a decimal point. Typing 5
                        // after 0 gives "05", which is reset to "0" with the cursor after it.
                        // "0.89" instead loses its first character and becomes ".89". Each setText
                        // here starts a new round of this watcher on the shorter text.
                        if (s.toString().startsWith("0")) {
                            if (s.toString().trim().length > 1) {
                                if (s.toString().substring(1, 2) != ".") {
                                    et_surplus_num.setText(s?.subSequence(0, 1))
                                    et_surplus_num.setSelection(1)
                                    return
                                }
                                //"0.89"
                                et_surplus_num.setText(s?.subSequence(1, s.length).toString())
                                return
                            }
                        }

                    }
                })


                //预订状态文本隐藏,预留间数加减框显示
                    //预订
                    helper.getView<TextView>(R.id.tv_reservation).visibility = View.GONE
                    // The reservation stepper replaces its plain text in every row, whatever the
                    // mode.
                    helper.getView<LinearLayout>(R.id.ll_reservation_contain).visibility = View.VISIBLE
                    //预留间数加减编辑框设值
                    val et_reservation_num: EditText = helper.getView<EditText>(R.id.et_reservation_num)
                    (et_reservation_num.getTag(R.id.et_reservation_num) as? TextWatcher)?.let { et_reservation_num.removeTextChangedListener(it) }
                    // Shows item.number unchanged, so "3.0" stays "3.0" here while the surplus
                    // field shows 3. Both fields edit the same number in this row's prices entry.
                    if (item.number.isEmpty()) {
                        et_reservation_num.setText("0")
                    } else {
                        et_reservation_num.setText(item.number.toString())
                    }
                    et_reservation_num.addTextChangedListener(object : TextWatcher {
                        init { et_reservation_num.setTag(R.id.et_reservation_num, this) }
                        @SuppressLint("SetTextI18n")
                        override fun afterTextChanged(s: Editable?) {
                            var x = s.toString()
                            if (x.isNullOrEmpty()) {
                                x = "0"
                            }

                            // Set only when the text differs from the stored number. Retyping the
                            // same value posts nothing.
                            var isLoading = false
                            // Posts only when the text differs from this row's stored count.
                            if(this@HotelOrderEditOrderSplitChildAdapter.prices.get(this@HotelOrderEditOrderSplitChildAdapter.datas.indexOf(item)).number != x){
                                isLoading = true
                            }

                            if(isLoading){
                                // Logs the shared value from the last change next to the new text
                                // and the adapter instance.
                                LogUtils.d("判断为不一致,进行文字修改 ${this@HotelOrderEditOrderSplitChildAdapter.reservation_str}  ->  ${x},适配器值 ${this@HotelOrderEditOrderSplitChildAdapter}}")
                                    //位置,房型Id,操作数量,入住时间
                                //位置，数值
                                this@HotelOrderEditOrderSplitChildAdapter.prices.get(this@HotelOrderEditOrderSplitChildAdapter.datas.indexOf(item)).number = x
                                this@HotelOrderEditOrderSplitChildAdapter.reservation_str = x
                                // Carries position, room id, count and date. x is truncated to a
                                // whole number; text that is not a number counts as 0.
                                EventBusUtil.post(
                                    HotelOrderNumSplitEvent(
                                        this@HotelOrderEditOrderSplitChildAdapter.datas.indexOf(
                                            item
                                        ), item.roomid, x.toDoubleOrNull()?.toInt() ?: 0,item.date
                                    )
                                )
                            }


                        }

                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                        // Same leading-zero handling as the surplus field. A reset here also
                        // reaches afterTextChanged, and it posts only if the resulting text
                        // differs from the stored number.
                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                            if (s.toString().startsWith("0")) {
                                if (s.toString().trim().length > 1) {
                                    if (s.toString().substring(1, 2) != ".") {
                                        et_reservation_num.setText(s?.subSequence(0, 1))
                                        et_reservation_num.setSelection(1)
                                        return
                                    }
                                    //"0.89"
                                    et_reservation_num.setText(s?.subSequence(1, s.length).toString())
                                    return
                                }
                            }

                        }
                    })

                //添加早餐隐藏,添加早餐编辑框显示
                helper.getView<TextView>(R.id.tv_add_bed_money).visibility = View.GONE
                val et_add_bed_money: EditText = helper.getView<EditText>(R.id.et_add_bed_money)
                // Like the count field, the bed price can be edited only in hotel mode.
                if(!this.isHotel){
                    et_add_bed_money.setEnabled(false)
                    et_add_bed_money.setBackgroundColor(context!!.resources.getColor(R.color.transparent))
                }else{
                    et_add_bed_money.setEnabled(true)
                    et_add_bed_money.setBackgroundResource(R.drawable.bg_border_gray_oval_5)
                }
                et_add_bed_money.visibility = View.VISIBLE
                (et_add_bed_money.getTag(R.id.et_add_bed_money) as? TextWatcher)?.let { et_add_bed_money.removeTextChangedListener(it) }
                if (item.bprice.isEmpty()) {
                    et_add_bed_money.setText("0")
                } else {
                    // A price of "45.8" shows 45 and an empty bprice shows 0. Text that does not
                    // parse throws.
                    et_add_bed_money.setText(item.bprice.toDouble().toInt().toString())
                }
                et_add_bed_money.addTextChangedListener(object : TextWatcher {
                    init { et_add_bed_money.setTag(R.id.et_add_bed_money, this) }
                    @SuppressLint("SetTextI18n")
                    override fun afterTextChanged(s: Editable?) {
                        var x = s.toString()
                        if (x.isNullOrEmpty()) {
                            x = "0"
                        }
                        // Compared as text against the row's bprice entry, so "45" and "45.0"
                        // count as different and the change posts.
                        if(this@HotelOrderEditOrderSplitChildAdapter.prices.get(this@HotelOrderEditOrderSplitChildAdapter.datas.indexOf(item)).bprice != x){
                            //位置，数值
                            this@HotelOrderEditOrderSplitChildAdapter.prices.get(this@HotelOrderEditOrderSplitChildAdapter.datas.indexOf(item)).bprice = x
                            EventBusUtil.post("数据刷新")
                            this@HotelOrderEditOrderSplitChildAdapter.bed_money_str = x

                        }
                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        if (s.toString().startsWith("0")) {
                            if (s.toString().trim().length > 1) {
                                if (s.toString().substring(1, 2) != ".") {
                                    et_add_bed_money.setText(s?.subSequence(0, 1))
                                    et_add_bed_money.setSelection(1)
                                    return
                                }
                                //"0.89"
                                et_add_bed_money.setText(s?.subSequence(1, s.length).toString())
                                return
                            }
                        }

                    }
                })


                //添加床隐藏,添加床加减编辑框显示
                helper.getView<TextView>(R.id.tv_add_bed).visibility = View.GONE
                // The extra-bed stepper is shown in every mode, and anumber is displayed exactly
                // as stored.
                helper.getView<LinearLayout>(R.id.ll_add_bed_contain).visibility = View.VISIBLE
                val et_add_bed_num: EditText = helper.getView<EditText>(R.id.et_add_bed_num)
                (et_add_bed_num.getTag(R.id.et_add_bed_num) as? TextWatcher)?.let { et_add_bed_num.removeTextChangedListener(it) }
                if (item.anumber.isEmpty()) {
                    et_add_bed_num.setText("0")
                } else {
                    et_add_bed_num.setText(item.anumber.toString())
                }
                et_add_bed_num.addTextChangedListener(object : TextWatcher {
                    init { et_add_bed_num.setTag(R.id.et_add_bed_num, this) }
                    @SuppressLint("SetTextI18n")
                    override fun afterTextChanged(s: Editable?) {
                        var x = s.toString()
                        if (x.isNullOrEmpty()) {
                            x = "0"
                        }
                        // Same pattern as the price: the text is stored into this row's anumber
                        // entry and 数据刷新 is posted only on a change.
                        if(this@HotelOrderEditOrderSplitChildAdapter.prices.get(this@HotelOrderEditOrderSplitChildAdapter.datas.indexOf(item)).anumber != x){
                            //位置，数值
                            this@HotelOrderEditOrderSplitChildAdapter.prices.get(this@HotelOrderEditOrderSplitChildAdapter.datas.indexOf(item)).anumber = x
                            EventBusUtil.post("数据刷新")
                            this@HotelOrderEditOrderSplitChildAdapter.bed_num_str = x

                        }
                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        if (s.toString().startsWith("0")) {
                            if (s.toString().trim().length > 1) {
                                if (s.toString().substring(1, 2) != ".") {
                                    et_add_bed_num.setText(s?.subSequence(0, 1))
                                    et_add_bed_num.setSelection(1)
                                    return
                                }
                                //"0.89"
                                et_add_bed_num.setText(s?.subSequence(1, s.length).toString())
                                return
                            }
                        }

                    }
                })


                // num and anum fall back to "0" when empty. They are used only for the new prices
                // entry of this row.
                var num: String? = item.number
                if (item.number.isNullOrEmpty()) {
                    num = "0"
                }

                var anum: String? = item.anumber
                if (item.anumber.isNullOrEmpty()) {
                    anum = "0"
                }
                // Adds a separate RoomData built through the outer HotelOrderAddOrderRO instance.
                // Later edits change this entry, not item. A rebound row keeps its existing entry.
                while (prices.size < index) datas[prices.size].let { prices.add(HotelOrderAddOrderRO().RoomData(it.number.ifEmpty { "0" }, it.anumber.ifEmpty { "0" }, it.price, it.bprice, it.roomid, it.name, it.room_number, it.date)) }
                // Example: if the first row bound is index 2 and prices is empty, the loop copies
                // rows 0 and 1 from datas and this line adds row 2. Binding row 1 later adds
                // nothing, because size is already 3. With index -1 nothing is added.
                if (prices.size == index) prices.add(HotelOrderAddOrderRO().RoomData(num, anum, item.price, item.bprice, item.roomid, item.name, item.room_number, item.date))
                //通知详情刷新价格
                EventBusUtil.post("数据刷新")

                //名称
                helper.setText(com.lanvibex.ldt.R.id.tv_name, item.name.toString())
                //价格
                helper.setText(R.id.tv_rooms, item.price.toDouble().toInt().toString() + "元")

                //点击
                helper.addOnClickListener(R.id.iv_reservation_num_subtract) //预留间数减
                // These child clicks go to the item-child-click listener that the caller sets on
                // the adapter. Nothing in this class changes the counts on a tap.
                helper.addOnClickListener(R.id.iv_reservation_num_add) //预留间数加
                helper.addOnClickListener(R.id.iv_add_bed_num_subtract) //添加床减
                helper.addOnClickListener(R.id.iv_add_bed_num_add) //添加床加

            }
        }
    }

}
