/*
 * Binds each room row to four number fields: price, reserved count, extra-bed charge and extra-bed
 * count. It keeps an edited copy of every row in prices. convert fills each field from the row and
 * then attaches a TextWatcher. The watcher writes changes into prices at the row's index in datas
 * and posts through EventBusUtil: a string event for price and bed fields, and a
 * HotelOrderNumEvent for the reserved count. Each watcher is kept in its EditText's tag, so the
 * next bind of a recycled view can detach it first. isHotel is read once from a stored preference
 * and decides whether the price field can be edited.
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
import com.lanvibex.wanandroid.event.HotelOrderNumEvent
import com.lanvibex.wanandroid.model.RO.HotelOrderAddOrderRO
import com.lanvibex.wanandroid.utils.Preference
import com.hk.event.EventBusUtil

class HotelOrderAddOrderAdapter : BaseQuickAdapter<HotelOrderAddOrderRO.RoomData, BaseViewHolder> {
    /**
     * Used when isHotel is false, to look up the transparent background colour.
     */
    private val context: Context?
    private val type: Int
    /**
     * Kept apart from the base adapter's list because every index lookup here goes through
     * datas.indexOf.
     */
    private var datas: List<HotelOrderAddOrderRO.RoomData> = ArrayList()

    /**
     * Property initializers such as prices run before this body, so clear() empties a list that is
     * already new and empty.
     */
    constructor(context: Context?, type: Int, datas: List<HotelOrderAddOrderRO.RoomData>) : super(
        R.layout.hotel_order_add_room,
        datas
    ) {
        this.context = context
        this.type = type
        this.datas = datas
        prices.clear()

    }

    /**
     * Holds a copy of each bound row, stored at the end of convert. The watchers write back
     * through datas.indexOf(item), so each entry is expected at the same index as its row in
     * datas.
     */
    var prices: MutableList<HotelOrderAddOrderRO.RoomData> = ArrayList()
        private set
    /**
     * Fills one row and records its copy in prices. The watchers it attaches look up the row with
     * datas.indexOf(item) each time they fire. So they depend on prices already holding an entry
     * at that index, which the end of this method stores.
     */
    override fun convert(helper: BaseViewHolder?, item: HotelOrderAddOrderRO.RoomData?) {
        helper?.apply {
            if (item != null) {
                // indexOf matches by equals, so if two rows are equal, both bind to the first
                // one's index.
                val position = datas.indexOf(item)
                val count = datas.size
                // With three rows, only position 2 hides its divider line.
                if (position == count - 1) {//如果最后一个则不能画线
                    getView<View>(R.id.view_line).visibility = View.GONE
                } else {
                    getView<View>(R.id.view_line).visibility = View.VISIBLE
                }
                //显示间数
                if (type==1){
                    getView<TextView>(R.id.tv_rooms).visibility = View.VISIBLE
                }else{
                    getView<TextView>(R.id.tv_rooms).visibility = View.GONE
                }
                //剩余房间数
                getView<TextView>(R.id.tv_surplus_num).visibility = View.GONE
                val et_surplus_num = getView<EditText>(R.id.et_surplus_num)
                // When isHotel is false, the price field is disabled and drawn without a border,
                // and a non-null context is required.
                if (!isHotel) {
                    et_surplus_num.isEnabled = false
                    et_surplus_num.setBackgroundColor(context!!.resources.getColor(R.color.transparent))
                } else {
                    et_surplus_num.isEnabled = true
                    et_surplus_num.setBackgroundResource(R.drawable.bg_border_gray_oval_5)

                }
                // The watcher left in the tag is removed before setText. This way, filling a
                // recycled view neither runs the previous row's watcher nor writes this row's
                // starting value back into prices.
                et_surplus_num.visibility = View.VISIBLE
                (et_surplus_num.tag as? TextWatcher)?.let { et_surplus_num.removeTextChangedListener(it) }
                if (item.price.isEmpty()) {
                    et_surplus_num.setText("0")
                } else {
                    // The price is shown as a whole number: "12.8" displays as 12.
                    et_surplus_num.setText(item.price.toDouble().toInt().toString())
                }
                et_surplus_num.addTextChangedListener(object : TextWatcher {
                    @SuppressLint("SetTextI18n")
                    override fun afterTextChanged(s: Editable?) {
                        var s = s.toString()
                        // A cleared field is stored as "0" in prices, while the field itself stays
                        // blank.
                        if (s.isNullOrEmpty()) {
                            s = "0"
                        }
                        // Skips the write and the refresh post when the text equals this row's
                        // stored price.
                        if (prices[datas.indexOf(item)].price != s.toString()) {
                            prices[datas.indexOf(item)].price = s.toString()
                            EventBusUtil.post("数据刷新")
                            // This shared field records the last price written by any row.
                            surplus_str = s.toString()
                        }

                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {


                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        // Leading-zero guard: "05" is replaced by "5" with the cursor after it,
                        // and "0.5" becomes ".5". Each setText fires the watchers again with the
                        // new text.
                        if (s.toString()
                                .startsWith("0") && s.toString().trim().length > 1
                        ) {
                            if (s.toString().substring(1, 2) != ".") {
                                // Text such as "05" becomes "5", and the cursor is placed after
                                // the first character of the new text.
                                et_surplus_num.setText(s!!.subSequence(1, s.length))
                                et_surplus_num.setSelection(1)
                                return
                            } else {
                                et_surplus_num.setText(
                                    s!!.subSequence(
                                        1,
                                        s.length
                                    ).toString()
                                )
                                return
                            }
                        }


                    }

                }.also { et_surplus_num.tag = it })
                //添加房间属性
                getView<TextView>(R.id.tv_reservation).visibility = View.GONE
                getView<LinearLayout>(R.id.ll_reservation_contain).visibility = View.VISIBLE
                // The reserved count is stored as typed, not rounded like the price.
                val et_reservation_num = getView<EditText>(R.id.et_reservation_num)
                et_reservation_num.apply {
                    (tag as? TextWatcher)?.let { removeTextChangedListener(it) }
                    if (item.number.isEmpty()) {
                        setText("0")
                    } else {
                        setText(item.number)
                    }
                    addTextChangedListener(object : TextWatcher {
                        @SuppressLint("SetTextI18n")
                        override fun afterTextChanged(s: Editable?) {
                            // An empty field returns early, so prices keeps the last number until
                            // a digit is typed.
                            val s = s.toString()
                            if (s.isEmpty()) {
                                return
                            }
                            // The guard compares against text plus roomid and is shared by every
                            // row. With roomid "8", typing "2" stores "28". Typing "2" again in
                            // the same row posts nothing, but "2" in a row with another roomid
                            // still posts.
                            if (reservation_str != s+item.roomid){
                                prices[datas.indexOf(item)].number = s
                                // Input such as "1.5" is cut to 1; text that is no number counts as 0.
                                EventBusUtil.post(HotelOrderNumEvent(datas.indexOf(item),item.roomid,s.toDoubleOrNull()?.toInt() ?: 0))
                                reservation_str = s.toString()+item.roomid
                            }
                            // This keeps the cursor at the end after each edit.
                            setSelection(s.length)
                        }

                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                        }

                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        }
                    }.also { tag = it })
                }

                //加床费
                getView<TextView>(R.id.tv_add_bed_money).visibility = View.GONE
                // The extra-bed charge is shown as a whole number, the same way as the price.
                getView<EditText>(R.id.et_add_bed_money).apply {
                    visibility = View.VISIBLE
                    (tag as? TextWatcher)?.let { removeTextChangedListener(it) }
                    if (item.bprice.isEmpty()) {
                        setText("0")
                    } else {
                        setText(item.bprice.toDouble().toInt().toString())
                    }


                }

                // The watcher is stored in the same view's tag, so the next bind of this view
                // removes it before setting text.
                getView<EditText>(R.id.et_add_bed_money).addTextChangedListener(object : TextWatcher {
                    @SuppressLint("SetTextI18n")
                    override fun afterTextChanged(s: Editable?) {
                        var text = s.toString()
                        if (text.isEmpty()) {
                            text = "0"
                        }
                        if (prices[datas.indexOf(item)].bprice != text) {
                            prices[datas.indexOf(item)].bprice = text
                            EventBusUtil.post("数据刷新")
                            bed_money_str = text
                        }
                        // The cursor goes to the end of the raw text, so it is at 0 when the field
                        // was cleared, even though "0" was stored.
                        getView<EditText>(R.id.et_add_bed_money).setSelection(s!!.length)

                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {


                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {


                    }

                }.also { getView<EditText>(R.id.et_add_bed_money).tag = it })
                getView<TextView>(R.id.tv_add_bed).visibility = View.GONE
                getView<LinearLayout>(R.id.ll_add_bed_contain).visibility = View.VISIBLE
                //加床数量
                val et_add_bed_num = getView<EditText>(R.id.et_add_bed_num)
                et_add_bed_num.apply {
                    (tag as? TextWatcher)?.let { removeTextChangedListener(it) }
                    if (item.anumber.isEmpty()) {
                        // et_add_bed_num is the same view that apply targets, so these calls set
                        // this field's own text.
                        et_add_bed_num.setText("0")
                    } else {
                        et_add_bed_num.setText(item.anumber)
                    }
                    addTextChangedListener(object : TextWatcher {
                        @SuppressLint("SetTextI18n")
                        override fun afterTextChanged(s: Editable?) {
                            var s = s.toString()
                            // A cleared field counts as "0". Repeating this row's stored value
                            // posts nothing.
                            if (s.isNullOrEmpty()) {
                                s = "0"
                            }
                            if (prices[datas.indexOf(item)].anumber != s.toString()) {
                                prices[datas.indexOf(item)].anumber = s.toString()
                                EventBusUtil.post("数据刷新")
                                bed_num_str = s.toString()
                            }
                        }

                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {


                        }

                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                            // Same leading-zero guard as the price field: "03" becomes "3" and
                            // "0.5" becomes ".5".
                            if (s.toString()
                                    .startsWith("0") && s.toString().trim().length > 1
                            ) {
                                if (s.toString().substring(1, 2) != ".") {
                                    et_add_bed_num.setText(s!!.subSequence(1, s.length))
                                    et_add_bed_num.setSelection(1)
                                    return
                                } else {
                                    et_add_bed_num.setText(
                                        s!!.subSequence(
                                            1,
                                            s.length
                                        ).toString()
                                    )
                                    return
                                }
                            }
                        }
                    }.also { tag = it })
                }

                //添加房间数据1
                var number = item.number
                if (item.number.isNullOrEmpty()) {
                    number = "0"
                }
                var anumber = item.anumber
                if (item.anumber.isNullOrEmpty()) {
                    anumber = "0"
                }
                // Each bind stores the row's entry at its position in prices, replacing an earlier one.
                HotelOrderAddOrderRO().RoomData(
                    number,
                    anumber,
                    item.price,
                    item.bprice,
                    item.roomid,
                    item.name,
                    item.room_number,
                    item.date
                ).let { if (position < prices.size) prices[position] = it else prices.add(it) }
                // This is posted after every bind, so a listener for it runs once per row each
                // time rows are drawn.
                EventBusUtil.post("数据刷新")
                setText(com.lanvibex.ldt.R.id.tv_name, item.name.toString())
                    .setText(R.id.tv_rooms, item.room_number + "间")
                // These four icons only report child clicks. Changing the counts is left to
                // whatever click listener the adapter's owner sets.
                addOnClickListener(R.id.iv_reservation_num_subtract)
                addOnClickListener(R.id.iv_reservation_num_add)
                addOnClickListener(R.id.iv_add_bed_num_subtract)
                addOnClickListener(R.id.iv_add_bed_num_add)
            }
        }
    }


    /**
     * These hold the last values posted by the watchers. They are shared by every row of the
     * adapter; only reservation_str still decides whether a watcher posts.
     */
    var surplus_str: String = ""
    var reservation_str: String = ""
    var bed_money_str: String = ""
    var bed_num_str: String = ""
    /**
     * Backed by Preference under the key "type", with 0 when nothing is stored.
     */
    private var type1 by Preference("type",0)
    /**
     * This is evaluated once when the adapter is built, so a later change to the stored type only
     * applies to a new adapter.
     */
    var isHotel = type1==2


}
