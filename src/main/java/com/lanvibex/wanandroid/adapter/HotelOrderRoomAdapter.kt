/*
 * Binds each HotelOrderDetailItemBean to an order-detail row that shows the room name, price,
 * count and any extra-bed charge. The row has two inputs whose edits are written straight back
 * into the bean's tprice and tbprice. Each EditText keeps its current TextWatcher in its tag, so a
 * recycled row can drop the watcher of the item it showed before. Binding therefore runs in a
 * fixed order: remove the old watchers, fill the texts, attach the new watchers.
 */
package com.lanvibex.wanandroid.adapter

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.model.VO.HotelOrderDetailItemBean

class HotelOrderRoomAdapter(private val context: Context?, private var datas: List<HotelOrderDetailItemBean>) : BaseQuickAdapter<HotelOrderDetailItemBean, BaseViewHolder>(R.layout.hotel_activity_order_detail_df_item_input, datas) {
    override fun convert(helper: BaseViewHolder?, item: HotelOrderDetailItemBean?) {
        if (item == null) return
        if (helper == null) return
        // The date header and top divider are hidden on every bind in this list.
        helper.getView<View>(R.id.date).visibility = View.GONE
        helper.getView<View>(R.id.first_liner).visibility = View.GONE
        if (datas!!.indexOf(item) == datas!!.size - 1) {
            helper.getView<View>(R.id.bottom_line).visibility = View.GONE
        } else {
            helper.getView<View>(R.id.bottom_line).visibility = View.VISIBLE
        }
        val priceEdit = helper.getView<EditText>(R.id.room_price_comfirm)
        val bedEdit = helper.getView<EditText>(R.id.room_chuang_price_comfirm)
        (priceEdit.tag as? TextWatcher)?.let { priceEdit.removeTextChangedListener(it) }
        (bedEdit.tag as? TextWatcher)?.let { bedEdit.removeTextChangedListener(it) }
        helper.setText(R.id.room_type, item.room_name)
                .setText(R.id.room_price, "${item.item_price}元")
                .setText(R.id.room_count, "${item.item_number}间")
                .setText(R.id.room_chuang_price, if (item.add_money.startsWith("0")) "" else "${item.add_money}元")
                .setText(R.id.room_chuang_count, if (item.add_number.startsWith("0")) "" else "${item.add_number}张")
                .setText(R.id.room_chuang_price_comfirm, item.tbprice)
                .setText(R.id.room_price_comfirm, item.tprice)
        //房差价
        priceEdit.addTextChangedListener((object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                item.tprice = p0.toString()
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

        }).also { priceEdit.tag = it })
        //床差价
        bedEdit.addTextChangedListener((object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                item.tbprice = p0.toString()
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
        }).also { bedEdit.tag = it })
    }
}
