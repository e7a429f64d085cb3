/*
 * Binds editable room rows and lets the user change each row's room count and extra-bed count in
 * place. Each plus or minus button stores the row position as its tag. Its click handler reads
 * that tag, rewrites the string field on the matching item in the adapter's own mData list, and
 * calls notifyItemChanged. That call runs convert again, so the row shows the new values.
 */
package com.lanvibex.wanandroid.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.mvp.model.bean.OrderRoom

public class OrderRoomUpdateAdapter(private val context: Context?, datas: List<OrderRoom>) :
    BaseQuickAdapter<OrderRoom,BaseViewHolder>(R.layout.activity_order_detail_df_update_item,datas) {
    override fun convert(helper: BaseViewHolder?, item: OrderRoom?) {
        item?.let {
            helper?.run {
                setText(R.id.room_type,it.name)
                    .setText(R.id.room_price,"￥${it.price}")
                    .setText(R.id.room_size,"100")
                    .setText(R.id.room_count,"${it.size}")
                    .setText(R.id.room_chuang_count,if (TextUtils.isEmpty(it.addSize)) "0" else "${it.addSize}")
                    .setText(R.id.room_chuang_price,if (TextUtils.isEmpty(it.addPrice)) "0" else "￥${it.addPrice}")
                // Visibility of the extra-bed controls depends only on addPrice, so changing
                // addSize with the buttons never shows or hides them.
                val isHasPriceAdd = !TextUtils.isEmpty(it.addPrice)
                setVisible(R.id.room_chuang_count_add_liner,isHasPriceAdd)
                setVisible(R.id.room_chuang_price,isHasPriceAdd)

                // The buttons carry the item position so their click handlers know which row to change
                setTag(R.id.room_chuang_count_add,adapterPosition)
                setTag(R.id.room_chuang_count_jian,adapterPosition)
                setTag(R.id.room_count_add,adapterPosition)
                setTag(R.id.room_count_jian,adapterPosition)
                // Listeners are set on every bind and replace the earlier ones. The position is
                // read from the tag at click time. notifyItemChanged rebinds the row, so the text
                // and tags follow the new value. An empty addSize counts as 0; otherwise it must
                // hold an integer here, or toInt throws.
                getView<android.view.View>(R.id.room_chuang_count_add).setOnClickListener(object : android.view.View.OnClickListener{
                    override fun onClick(it: android.view.View?) {
                        // The cast fails if the tag is missing, so the setTag calls above must run
                        // before any click.
                        var positon = it?.tag as Int
                        // For example, an empty addSize becomes "1" and "2" becomes "3".
                        var value = (if (TextUtils.isEmpty(mData[positon].addSize)) 0 else mData[positon].addSize.toInt()) + 1
                        mData[positon].addSize = value.toString()
                        notifyItemChanged(positon)
                    }
                })
                getView<android.view.View>(R.id.room_chuang_count_jian).setOnClickListener(object : android.view.View.OnClickListener{
                    override fun onClick(it: android.view.View?) {
                        var positon = it?.tag as Int
                        var value = (if (TextUtils.isEmpty(mData[positon].addSize)) 0 else mData[positon].addSize.toInt()) - 1
                        // Clamps at zero, e.g. "0" minus one is stored as "0", not "-1".
                        if(value < 0){
                            value = 0
                        }
                        mData[positon].addSize = value.toString()
                        notifyItemChanged(positon)
                    }
                })
                getView<android.view.View>(R.id.room_count_add).setOnClickListener(object : android.view.View.OnClickListener{
                    override fun onClick(it: android.view.View?) {
                        var positon = it?.tag as Int
                        // size must hold an integer string, since it is parsed with no empty
                        // check; "3" becomes "4".
                        var value = mData[positon].size.toInt() + 1
                        if(value < 0){
                            value = 0
                        }
                        mData[positon].size = value.toString()
                        notifyItemChanged(positon)
                    }
                })
                getView<android.view.View>(R.id.room_count_jian).setOnClickListener(object : android.view.View.OnClickListener{
                    override fun onClick(it: android.view.View?) {
                        var positon = it?.tag as Int
                        var value = mData[positon].size.toInt() - 1
                        // The room count never drops below one, e.g. "1" stays "1" and "3" becomes
                        // "2".
                        if(value < 1){
                            value = 1
                        }
                        mData[positon].size = value.toString()
                        notifyItemChanged(positon)
                    }
                })
            }
        }
    }
}
