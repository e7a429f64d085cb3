/*
 * Binds one room row of an order, for one day, into a reusable list row. Edits to the bed price
 * and the room price are written straight into the bound item by text watchers. Clicks on the plus
 * and minus buttons are posted as RoomItemClick events with codes 1 to 4. Tapping a count opens
 * editDialog, which writes the typed number into the item, posts code 6 or 7 and then redraws
 * every row. Each watcher is kept in its EditText's tag so that the next bind can detach it before
 * new text is set.
 */
package com.lanvibex.wanandroid.adapter

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.mvp.model.bean.OrderViewItemRoom
import com.hk.event.EventBusUtil
import com.hk.event.RoomItemClick

/**
 * Binds one room row of one day; typed prices and dialog input are written straight back into the
 * OrderViewItemRoom item, and the +/- clicks and dialog input are handed on as RoomItemClick events.
 */
class RoomAdapterChaiItem(private val context: Context?, datas: List<OrderViewItemRoom>) : BaseQuickAdapter<OrderViewItemRoom, BaseViewHolder>(R.layout.activity_order_detail_df_update_item, datas) {

    override fun convert(helper: BaseViewHolder?, item: OrderViewItemRoom?) {
        item?.let {
            // A recycled row still carries the watchers of the item it showed before, so setText
            // below would fire them and write this row's text into that earlier item. They must be
            // removed first.
            clearWatcher(helper?.getView(R.id.room_chuang_price))
            clearWatcher(helper?.getView(R.id.room_size))
            // The room price field shows tprice when it has been set, and otherwise the base
            // price; for example, price 200 with an empty tprice shows "200".
            helper?.setText(R.id.room_type, item.roomName)?.setText(R.id.room_price, "￥" + item.price)
                    ?.setText(R.id.room_size, if (item.tprice.isEmpty()) "${item.price}" else item.tprice)
                    ?.setText(R.id.room_count, "${item.roomNumber}")
                    ?.setText(R.id.room_chuang_count, "${item.chuanSize}")
                    ?.setText(R.id.room_chuang_price, "${item.bprice}")

            // The bed-count controls and the bed price field are shown only for items whose
            // addChuang is true.
            val isHasPriceAdd = item.addChuang
            helper?.setVisible(R.id.room_chuang_count_add_liner, isHasPriceAdd)
            helper?.setVisible(R.id.room_chuang_price, isHasPriceAdd)

            // Stores this row's adapter position as the tag of each plus and minus button.
            helper?.setTag(R.id.room_chuang_count_add, helper.adapterPosition)
            helper?.setTag(R.id.room_chuang_count_jian, helper.adapterPosition)
            helper?.setTag(R.id.room_count_add, helper.adapterPosition)
            helper?.setTag(R.id.room_count_jian, helper.adapterPosition)

            // Copies every edit of the bed price into item.bprice, as raw text.
            val chuangPriceWatcher = object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    item.bprice = s.toString()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            }
            // The watcher is kept in the view's tag so that clearWatcher can find and detach it on
            // the next bind.
            helper?.getView<EditText>(R.id.room_chuang_price)?.apply { tag = chuangPriceWatcher; addTextChangedListener(chuangPriceWatcher) }

            // Copies every edit of the room price into item.tprice; an empty field leaves tprice
            // empty, so the next bind falls back to showing price.
            val sizeWatcher = object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    item.tprice = s.toString()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            }
            helper?.getView<EditText>(R.id.room_size)?.apply { tag = sizeWatcher; addTextChangedListener(sizeWatcher) }

            // Each click is handed on for this day only; the subscriber changes, checks and reprices.
            helper?.getView<View>(R.id.room_count_add)?.setOnClickListener {
                EventBusUtil.post(RoomItemClick(1, item))
            }
            helper?.getView<View>(R.id.room_count_jian)?.setOnClickListener {
                EventBusUtil.post(RoomItemClick(2, item))
            }
            helper?.getView<View>(R.id.room_chuang_count_add)?.setOnClickListener {
                EventBusUtil.post(RoomItemClick(3, item))
            }
            helper?.getView<View>(R.id.room_chuang_count_jian)?.setOnClickListener {
                EventBusUtil.post(RoomItemClick(4, item))
            }

            // Type 0 edits the room count and type 1 edits the bed count, in the same dialog.
            helper?.getView<TextView>(R.id.room_count)?.setOnClickListener {
                editDialog(item, 0)
            }

            helper?.getView<TextView>(R.id.room_chuang_count)?.setOnClickListener {
                editDialog(item, 1)
            }

            //判断能否修改
            val isLock = item.stock == 0 && item.over == 0
            // The counts can be tapped only when both stock and over are 0; for example, stock 3
            // makes them not clickable.
            helper?.getView<TextView>(R.id.room_count)?.isClickable = isLock
            helper?.getView<TextView>(R.id.room_chuang_count)?.isClickable = isLock
        }
    }

    /**
     * Detaches the watcher stored in the view's tag, if there is one; views that were never bound
     * have no watcher tag, so nothing happens.
     */
    private fun clearWatcher(edit: EditText?) {
        (edit?.tag as? TextWatcher)?.let { edit.removeTextChangedListener(it) }
    }

    //定位光标
    fun setSelection(edit: EditText) {
        // Moves the cursor to the end of the current text.
        edit.setSelection(edit.text.toString().length)
    }

    /**
     * Needs a non-null context, which is asserted here. The same dialog serves both counts, and
     * type chooses the title, the starting value and the field that gets written.
     */
    fun editDialog(item: OrderViewItemRoom, type: Int) {
        val inflate = View.inflate(context, R.layout.dialog_edit_updatesize, null)
        val dialog = android.support.v7.app.AlertDialog.Builder(context!!)
                .setView(inflate)
                .create()
        inflate.findViewById<TextView>(R.id.d_title).text = "请输入${item.roomName}${if (type == 0) "房型数量" else "加床数量"}"
        inflate.findViewById<EditText>(R.id.d_edit).setText(if (type == 0) "${item.roomNumber}" else "${item.chuanSize}")
        inflate.findViewById<EditText>(R.id.d_edit).requestFocus()//获取焦点 光标出现
        setSelection(inflate.findViewById(R.id.d_edit))
        inflate.findViewById<TextView>(R.id.hotel_order_confirm_confirm_btn).setOnClickListener {
            //提交的话才能改变数量
            val text = inflate.findViewById<EditText>(R.id.d_edit).text
            // Empty input, or input that is not an integer (for example "1a"), returns without
            // changing anything and leaves the dialog open.
            if (text.isEmpty()) {
                return@setOnClickListener
            }
            val inputNum = text.toString().toIntOrNull() ?: return@setOnClickListener
            if (type == 0) {//房型数量
                item.roomNumber = inputNum
            } else {
                try {
                    item.chuanSize = inputNum
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Event code 6 reports a changed room count and code 7 a changed bed count, so the
            // subscriber can check the value and reprice.
            EventBusUtil.post(RoomItemClick(if (type == 0) 6 else 7, item))
            dialog.dismiss()

            // Redraws every row so that the new count is shown.
            notifyDataSetChanged()
        }
        inflate.findViewById<TextView>(R.id.hotel_order_confirm_cancle_btn).setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
        setCustomWidth(dialog)
    }

    /**
     * 设置dialog得宽度
     */
    fun setCustomWidth(dialog: android.support.v7.app.AlertDialog) {
        // Casts the context to Activity, so this works only with an Activity context. It sets the
        // dialog window's width to the width of the display in pixels.
        val d = (context as Activity).windowManager.defaultDisplay
        val window = dialog.window
        val lp = window.attributes
        lp.width = d.width
        window.attributes = lp
    }
}
