/*
 * Binds each room row of an order-split list to four editable fields (total rooms, reservation
 * count, extra-bed price, extra-bed count) and keeps the edited values in the parallel list
 * `prices`. The constructor reads the stored "type" preference once, and only the value 2 switches
 * on hotel mode, which enables the total-rooms and bed-price fields. On each bind, `convert`
 * removes the watcher kept in each EditText's tag, fills the field from the row item, attaches a
 * new watcher, and on the row's first bind appends a copy of the item to `prices`. Watchers write
 * changes into the `prices` entry at the row's index and post events through EventBusUtil, while
 * the four plus/minus buttons are reported as item-child clicks.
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
 * `type` is used only in the test that decides whether the per-room price label is shown.
 */
class OrderEditOrderSplitChildAdapter(
    private val context: Context?,
    private val type:Int,
    datas: MutableList<HotelOrderAddOrderRO.RoomData>
) :
    BaseQuickAdapter<HotelOrderAddOrderRO.RoomData, BaseViewHolder>(R.layout.t_order_edit_room, datas) {
    // 备份
    private var datas:MutableList<HotelOrderAddOrderRO.RoomData> = mutableListOf();
    /**
     * Holds one copy of each row, at the same index as in `datas`. Typed edits are written here,
     * not into the items in `datas`, and the items are what `convert` reads when it fills the
     * fields.
     */
    val  prices = mutableListOf<HotelOrderAddOrderRO.RoomData>()

    /**
     * Delegated to the "type" preference with default 0; it is read only in `init`, so a change to
     * the preference after construction does not change `isHotel`.
     */
    private var type1 by Preference("type",0)
    //总房间数
    var surplus_str =""
    /**
     * Like `surplus_str`, these are single adapter-wide values that hold whatever was last
     * accepted in that kind of field on any row, not per-row state.
     */
    var reservation_str =""
    var bed_money_str =""
    var bed_num_str =""
    var isHotel =false
    init {
        // Methods see `datas` only through this property, because the constructor parameter of the
        // same name is visible only in initializers; every index lookup in `convert` uses this
        // list.
        this.datas = datas;
        prices.clear()
        isHotel=type1==2;
    }
    /**
     * Keeping the watcher in the view's tag lets the next bind of a recycled view find and remove
     * it. Without that, the old row's watcher would still fire on the programmatic setText and
     * write into the old row's `prices` entry.
     */
    private fun EditText.attachWatcher(watcher: TextWatcher) {
        tag = watcher
        addTextChangedListener(watcher)
    }
    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder?, item: HotelOrderAddOrderRO.RoomData?) {
        helper?.apply {

            item?.let { it ->
                //判断是否是最后一行，隐藏底线
                if(datas.indexOf(it)==datas.size-1){
                    getView<View>(R.id.view_line).visibility=View.GONE
                }else{
                    getView<View>(R.id.view_line).visibility=View.VISIBLE
                }

                // The price label is hidden only in hotel mode with a `type` other than 1; with
                // `type` 1 it always shows.
                if(type != 1 && isHotel){
                    getView<TextView>(R.id.tv_rooms).visibility=View.GONE
                }else{
                    getView<TextView>(R.id.tv_rooms).visibility=View.VISIBLE
                }

                //总房间数
                getView<TextView>(R.id.tv_surplus_num).visibility=View.GONE
                val et_surplus_num = getView<EditText>(R.id.et_surplus_num)
                // Outside hotel mode the total-rooms field is read-only and drawn without a
                // border.
                if(!isHotel){
                    et_surplus_num!!.isEnabled=false
                    et_surplus_num!!.setBackgroundColor(context!!.resources.getColor(R.color.transparent))
                }else{
                    et_surplus_num!!.isEnabled=true
                    et_surplus_num.setBackgroundResource(R.drawable.bg_border_gray_oval_5)
                }

                et_surplus_num!!.visibility=View.VISIBLE
                (et_surplus_num.tag as? TextWatcher)?.let { et_surplus_num.removeTextChangedListener(it) }
                if(item.number.isEmpty()){
                    et_surplus_num.setText("0")
                }else{
                    // Shows the stored count as a whole number: "3.0" becomes 3.0, then 3, then
                    // "3".
                    et_surplus_num.setText(item.number.toDouble().toInt().toString())
                }
                et_surplus_num!!.attachWatcher(object :TextWatcher{
                    @SuppressLint("SetTextI18n")
                    override fun afterTextChanged(s: Editable?) {
                        // An emptied field counts as "0", so clearing the field stores "0" rather
                        // than an empty string.
                        var num = s.toString()
                        if(num.isEmpty()){
                            num="0"
                        }
                        // The refresh event fires only when the text differs from this row's
                        // stored value.
                        if (prices.get(datas.indexOf(item)).number!=num){
                            prices.get(datas.indexOf(item)).number=num;
                            EventBusUtil.post("数据刷新");
                            surplus_str=num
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
                        // Drops a leading zero as it is typed: "07" becomes "7" with the cursor
                        // after the 7, while "0.5" becomes ".5". The setText re-enters this watcher,
                        // which strips any further leading zero the same way.
                        if (s.toString().startsWith("0")
                            && s.toString().trim().length > 1) {
                            // A trimmed length above 1 guarantees at least two characters, so
                            // `substring(1,2)` is in range here.
                            if(s.toString().substring(1,2)!="."){
                                et_surplus_num.setText(s!!.subSequence(1, s!!.length));
                                et_surplus_num.setSelection(1);
                                return;
                            }
                            et_surplus_num.setText(s!!.subSequence(1, s!!.length).toString());
                            return;
                        }
                    }

                })
                //预约数量
                getView<TextView>(R.id.tv_reservation).visibility=View.GONE
                getView<LinearLayout>(R.id.ll_reservation_contain).visibility=View.VISIBLE
                val et_reservation_num = getView<EditText>(R.id.et_reservation_num)
                (et_reservation_num.tag as? TextWatcher)?.let { et_reservation_num.removeTextChangedListener(it) }
                // Unlike the total-rooms field, this shows `number` as stored, without the
                // whole-number conversion, although both fields write the same `number` value in
                // `prices`.
                if(item.number.isEmpty()){
                    et_reservation_num!!.setText("0")
                }else{
                    et_reservation_num!!.setText(item.number)
                }
                et_reservation_num.attachWatcher(object :TextWatcher{
                    @SuppressLint("SetTextI18n")
                    override fun afterTextChanged(s: Editable?) {
                        var num = s.toString()
                        if(num.isEmpty()){
                            num="0"
                        }
                        // Like the total-rooms field, this compares against the row's own stored
                        // value.
                        if (prices.get(datas.indexOf(item)).number!=num){
                            // `reservation_str` still holds the previous accepted value at this
                            // point, so the log shows the old and new text.
                            LogUtils.d("判断为不一致,进行文字修改 ${reservation_str} " +
                                    " ->  $num,适配器值 ${this@OrderEditOrderSplitChildAdapter}}")
                            prices.get(datas.indexOf(item)).number=num;
                            reservation_str=num;
                            // The event carries the row index, room id, integer count and date.
                            // The count is truncated, so "2.9" becomes 2, and text that does not
                            // parse becomes 0.
                            EventBusUtil.post(HotelOrderNumSplitEvent(
                                datas.indexOf(item),
                                item.roomid,
                                num.toDoubleOrNull()?.toInt() ?: 0,
                                item.date))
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
                        // Same leading-zero stripping as the total-rooms field, applied to the
                        // reservation count.
                        if (s.toString().startsWith("0")
                            && s.toString().trim().length > 1) {
                            if(s.toString().substring(1,2)!="."){
                                et_reservation_num.setText(s!!.subSequence(1, s!!.length));
                                et_reservation_num.setSelection(1);
                                return;
                            }
                            et_reservation_num.setText(s!!.subSequence(1, s!!.length).toString());
                            return;
                        }
                    }

                })

                //添加床位费用
                getView<TextView>(R.id.tv_add_bed_money).visibility=View.GONE
                val et_add_bed_money = getView<EditText>(R.id.et_add_bed_money)
                // Like the total-rooms field, the bed price can be edited only in hotel mode.
                if(!isHotel){
                    et_add_bed_money!!.isEnabled=false
                    et_add_bed_money!!.setBackgroundColor(
                        context!!.resources.getColor(R.color.transparent)
                    )
                }else{
                    et_add_bed_money!!.isEnabled=true
                    et_add_bed_money.setBackgroundResource(R.drawable.bg_border_gray_oval_5)
                }

                et_add_bed_money!!.visibility=View.VISIBLE
                (et_add_bed_money.tag as? TextWatcher)?.let { et_add_bed_money.removeTextChangedListener(it) }
                if(item.bprice.isEmpty()){
                    et_add_bed_money.setText("0")
                }else{
                    // Shows the bed price as a whole number: "80.00" is displayed as "80".
                    et_add_bed_money.setText(item.bprice.toDouble().toInt().toString())
                }
                et_add_bed_money!!.attachWatcher(object :TextWatcher{
                    @SuppressLint("SetTextI18n")
                    override fun afterTextChanged(s: Editable?) {
                        var num = s.toString()
                        if(num.isEmpty()){
                            num="0"
                        }
                        // Writes `bprice` in the `prices` entry; the row item's `bprice` keeps the
                        // value first shown.
                        if (prices.get(datas.indexOf(item)).bprice!=num){
                            prices.get(datas.indexOf(item)).bprice=num;
                            EventBusUtil.post("数据刷新");
                            bed_money_str=num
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
                        // Same leading-zero stripping as the other fields, applied to the bed
                        // price.
                        if (s.toString().startsWith("0")
                            && s.toString().trim().length > 1) {
                            if(s.toString().substring(1,2)!="."){
                                et_add_bed_money.setText(s!!.subSequence(1, s!!.length));
                                et_add_bed_money.setSelection(1);
                                return;
                            }
                            et_add_bed_money.setText(s!!.subSequence(1, s!!.length).toString());
                            return;
                        }
                    }

                })

                //加床数量
                getView<TextView>(R.id.tv_add_bed).visibility=View.GONE
                getView<LinearLayout>(R.id.ll_add_bed_contain).visibility=View.VISIBLE
                val et_add_bed_num = getView<EditText>(R.id.et_add_bed_num)
                (et_add_bed_num.tag as? TextWatcher)?.let { et_add_bed_num.removeTextChangedListener(it) }
                // The extra-bed count is shown as stored, without the whole-number conversion used
                // for the price fields.
                if(item.anumber.isEmpty()){
                    et_add_bed_num!!.setText("0")
                }else{
                    et_add_bed_num!!.setText(item.anumber)
                }
                et_add_bed_num.attachWatcher(object :TextWatcher{
                    @SuppressLint("SetTextI18n")
                    override fun afterTextChanged(s: Editable?) {
                        var num = s.toString()
                        if(num.isEmpty()){
                            num="0"
                        }
                        // Writes `anumber` in the `prices` entry and records the text in
                        // `bed_num_str`.
                        if (prices.get(datas.indexOf(item)).anumber!=num){
                            prices.get(datas.indexOf(item)).anumber=num;
                            EventBusUtil.post("数据刷新");
                            bed_num_str=num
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
                        // Same leading-zero stripping as the other fields, applied to the
                        // extra-bed count.
                        if (s.toString().startsWith("0")
                            && s.toString().trim().length > 1) {
                            if(s.toString().substring(1,2)!="."){
                                et_add_bed_num.setText(s!!.subSequence(1, s!!.length));
                                et_add_bed_num.setSelection(1);
                                return;
                            }
                            et_add_bed_num.setText(s!!.subSequence(1, s!!.length).toString());
                            return;
                        }
                    }

                })
                // Appends a copy of the row on its first bind only; the listeners above look entries up as
                // prices[datas.indexOf(item)], so they rely on prices lining up with datas index
                // by index. Empty number or anumber is stored as "0"; price and bprice are copied
                // unchanged.
                if (datas.indexOf(item) >= prices.size) prices.add(
                    HotelOrderAddOrderRO()
                        .RoomData(
                            "${if (item.number.isEmpty()){"0"} else {item.number}}",
                            "${if (item.anumber.isEmpty()){"0"} else {item.anumber}}",
                            item.price,
                            item.bprice,
                            item.roomid,
                            item.name,
                            item.room_number,
                            item.date
                        )
                )
                // This refresh event is posted on every bind, including when no value changed.
                EventBusUtil.post("数据刷新");
                setText(com.lanvibex.ldt.R.id.tv_name,"${item.name}")
                    .setText(R.id.tv_rooms,"${item.price.toDouble().toInt()}元")
                // These register the plus/minus buttons for both counters with BaseQuickAdapter's
                // item-child click handling, so presses go to whatever OnItemChildClickListener is
                // set on this adapter.
                addOnClickListener(R.id.iv_reservation_num_subtract)
                addOnClickListener(R.id.iv_reservation_num_add)
                addOnClickListener(R.id.iv_add_bed_num_subtract)
                addOnClickListener(R.id.iv_add_bed_num_add)
            }

        }
    }
}
