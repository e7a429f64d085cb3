/*
 * Binds one row per room type and lets the user edit the price fields in place and the room and
 * extra-bed counts through a dialog. Each EditText keeps its current TextWatcher in its view tag,
 * so a recycled row can drop the watcher tied to the item it showed before. On confirm, the dialog
 * parses the number, stores it in the item, posts a RoomItemClick, closes, and then rebinds every
 * row. setCustomWidth runs after the dialog is shown and needs the adapter's context to be an
 * Activity.
 */
package com.lanvibex.wanandroid.adapter

import android.app.Activity
import android.content.Context
import android.support.v7.app.AlertDialog
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.mvp.model.bean.OrderViewItemRoom
import com.lanvibex.wanandroid.ui.activity.helper.RoomCheck
import com.lanvibex.wanandroid.utils.ImageLoader
import com.lanvibex.wanandroid.widget.CustomToast
import com.hk.event.EventBusUtil
import com.hk.event.RoomItemClick

/**
 * Binds one room row for all days. Edits from the text fields and the dialog are written straight
 * into the bound OrderViewItemRoom; the +/- buttons and the dialog are handed on as RoomItemClick
 * events.
 */
class RoomAdapter(private val context: Context?, datas: List<OrderViewItemRoom>) :
    BaseQuickAdapter<OrderViewItemRoom, BaseViewHolder>(R.layout.item_room_list, datas) {
    override fun convert(helper: BaseViewHolder?, item: OrderViewItemRoom) {
        // Remove the watchers left in the tags by an earlier bind before any setText. If they
        // stayed, setting this item's values would fire them and write into whichever item this
        // recycled row showed last.
        helper?.let {
            (it.getView<EditText>(R.id.bprice).tag as? TextWatcher)?.let { w -> it.getView<EditText>(R.id.bprice).removeTextChangedListener(w) }
            (it.getView<EditText>(R.id.room_stoct).tag as? TextWatcher)?.let { w -> it.getView<EditText>(R.id.room_stoct).removeTextChangedListener(w) }
            // The stock field shows tprice when it is non-empty and price otherwise. For example,
            // tprice "" and price 300 show "300".
            it.setText(R.id.room_name, item.roomName)
                .setText(R.id.room_price, "￥ " + item.price + " 元")
                .setText(
                    R.id.room_stoct,
                    item.tprice.isEmpty().let { if (it) item.price else item.tprice }.toString()
                )
                .setText(R.id.bprice, "" + item.bprice)
                .setText(R.id.room_size, "" + item.roomNumber)
                .setText(R.id.chuang_size, "" + item.chuanSize)
            // The watcher is stored in the tag through also so that the next convert on this row
            // can find it and remove it.
            it.getView<EditText>(R.id.bprice).addTextChangedListener((object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }


                override fun afterTextChanged(s: Editable?) {
                    item.bprice = "" + s
                }
            }).also { w -> it.getView<EditText>(R.id.bprice).tag = w })
            // Typing here fills tprice, so the price fallback at bind time stops applying.
            // Clearing the field empties tprice, and the next bind shows price again.
            it.getView<EditText>(R.id.room_stoct).addTextChangedListener((object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }


                override fun afterTextChanged(s: Editable?) {
                    item.tprice = s.toString()
                }

            }).also { w -> it.getView<EditText>(R.id.room_stoct).tag = w })
            // The extra-bed section is visible only while item.addChuang is true.
            it.setGone(R.id.add_chuang_layout, item.addChuang)
            // Each tap is handed on for every day of this room type; the subscriber changes,
            // checks and reprices.
            it.getView<View>(R.id.room_add).setOnClickListener {
                EventBusUtil.post(RoomItemClick(11, item))
            }
            it.getView<View>(R.id.room_jian).setOnClickListener {
                EventBusUtil.post(RoomItemClick(12, item))
            }
            it.getView<View>(R.id.chuang_add).setOnClickListener {
                EventBusUtil.post(RoomItemClick(13, item))
            }
            it.getView<View>(R.id.chuang_jian).setOnClickListener {
                EventBusUtil.post(RoomItemClick(14, item))
            }
            it.getView<View>(com.lanvibex.ldt.R.id.icon).setOnClickListener {
                EventBusUtil.post(RoomItemClick(5, item))
            }
            // The image comes from item.pic if it is set. Otherwise it comes from
            // RoomCheck.roompics keyed by rid, and the app icon is used when that has no entry.
            if (TextUtils.isEmpty(item.pic)) {
                RoomCheck.roompics.get(item.rid)?.let { pic ->
                    ImageLoader.load(this.context, pic, it.getView(com.lanvibex.ldt.R.id.icon))
                } ?: run {
                    (it.getView<View>(com.lanvibex.ldt.R.id.icon) as ImageView).setImageResource(R.mipmap.app_icon)
                }
            } else {
                ImageLoader.load(this.context, item.pic, it.getView(com.lanvibex.ldt.R.id.icon))
            }
            // Tapping the count text opens the dialog with type 0 for rooms or 1 for extra beds.
            it.getView<TextView>(R.id.room_size).setOnClickListener {
                editDialog(item, 0)
            }
            it.getView<TextView>(R.id.chuang_size).setOnClickListener {
                editDialog(item, 1)
            }
        }

    }



    /**
     * Moves the cursor to the end of the existing text, so typing appends rather than inserts at
     * the start.
     */
    public fun setSelection(edit: EditText) {
        edit.setSelection(edit.getText().toString().length)
    }

    //1 加床 0 房数
    fun editDialog(item: OrderViewItemRoom, type: Int) {
        // Type 0 edits roomNumber and any other value edits chuanSize. The title and the prefilled
        // value follow the same choice. A null context throws at the builder.
        val ipv6Node =
            View.inflate(context, R.layout.dialog_edit_updatesize, null)
        val d = AlertDialog.Builder(context!!)
            .setView(ipv6Node)
            .create()
        val t = ipv6Node!!.findViewById<TextView>(R.id.d_title)
        t.setText("请输入" + item.roomName + (if (type == 0) "房型数量" else "加床数量"))
        val e = ipv6Node!!.findViewById<EditText>(R.id.d_edit)
        e.setText("" + if (type == 0) item.roomNumber else item.chuanSize)
        e.requestFocus()
        val text = ipv6Node!!.findViewById<EditText>(R.id.d_edit)
        setSelection(text)

        ipv6Node!!.findViewById<TextView>(R.id.hotel_order_confirm_confirm_btn)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val e = ipv6Node!!.findViewById<EditText>(R.id.d_edit)

                    // Empty input returns without dismissing, so the dialog stays open.
                    if (e.length() == 0) {
                        return
                    }

                    var size: Int = 0
                    try{
                        // Input that is not an integer or is out of Int range, such as "abc", goes
                        // to the toast below. The item is left unchanged and no event is posted,
                        // but the dialog still closes. Negative values such as "-2" parse and are
                        // stored.
                        size= Integer.parseInt(e.text.toString())
                        if(type==0){
                            item.roomNumber = size
                        }else{
                            try {
                                item.chuanSize = size
                            }catch (e:Exception){
                                e.printStackTrace()
                            }

                        }
                        // Posted only after the new count is stored: 16 for rooms, 17 for extra
                        // beds.
                        EventBusUtil.post(RoomItemClick(if (type == 0) 16 else 17, item))
                    }catch (e:Exception){
                        CustomToast(context,"输入不合法").show()
                    }


                    d.dismiss()
                    // Rebinds all rows so that the count views show the stored value.
                    notifyDataSetChanged()

                }

            })
        ipv6Node!!.findViewById<TextView>(R.id.hotel_order_confirm_cancle_btn)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {

                    d.dismiss()

                }
            })
        d.show()
        setCustomWidth(d)
    }

    //设置dialog宽度
    fun setCustomWidth(dialog: AlertDialog) {
        // Casts the context to Activity and stretches the dialog window to the full display width.
        val display = (this.context as Activity).windowManager.defaultDisplay
        val lp = dialog.getWindow()!!.attributes
        lp.width = (display.width)
        dialog.getWindow()!!.attributes = lp
    }


}
