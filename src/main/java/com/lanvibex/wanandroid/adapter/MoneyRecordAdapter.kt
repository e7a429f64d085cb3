/*
 * Binds payment records to rows showing the creation date, the account, the amount with a currency
 * label, the payment method and the trade number.
 */
package com.lanvibex.wanandroid.adapter

import android.content.Context

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.mvp.model.bean.MoneyRecord
import com.lanvibex.wanandroid.utils.TimeUtil

class MoneyRecordAdapter(private val context: Context?, datas: MutableList<MoneyRecord>) :
    BaseQuickAdapter<MoneyRecord, BaseViewHolder>(R.layout.item_money_record_list, datas) {

    override fun convert(helper: BaseViewHolder?, item: MoneyRecord?) {

        item?.let {
            helper ?: return
            // createtime is in seconds
            helper.setText(R.id.tv_time, TimeUtil.longToString(item.createtime.toLong() * 1000, "yyyy-MM-dd"))
                .setText(com.lanvibex.ldt.R.id.tv_account, "${item.username}")
                .setText(R.id.tv_price, "${item.money} 元")
                .setText(R.id.tv_pay, if ("weixin" == item.paytype) "微信" else "支付宝")
                .setText(R.id.tv_number, "${item.tradeno}")
        }

    }


}
