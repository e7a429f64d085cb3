/*
 * Renders HotelOrder rows in one of three layouts chosen by mType: an order list with a selectable
 * checkbox, unreceived bills, and received bills. All three reuse the same item_bill_manage views,
 * and each branch sets visibility and relabels the text views; for example, tv_bill_money holds
 * the order amount in mode 0 but the order number in mode 1. Because convert reads mType on every
 * bind, a change only affects rows bound afterwards. Child clicks registered with
 * addOnClickListener are delivered through BaseQuickAdapter's child-click callback.
 */
package com.lanvibex.wanandroid.adapter

import android.content.Context
import android.support.v4.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.mvp.model.bean.HotelOrder
import com.lanvibex.wanandroid.utils.TimeUtil

class HotelBillManageAdapter(private val context: Context?, datas: List<HotelOrder>) : BaseQuickAdapter<HotelOrder, BaseViewHolder>(R.layout.item_bill_manage, datas) {


    private var datas: List<HotelOrder>? = null;

    init {
        this.datas = data
    }

    /**
     *  0订单列表，1未到账账单列表，2已到账账单列表
     */
    var mType = 0

    /**
     * This only assigns the mode and does not notify the adapter, so the caller must trigger a
     * refresh for visible rows to change.
     */
    fun setType(type: Int) {
        mType = type
    }

    override fun convert(helper: BaseViewHolder?, item: HotelOrder?) {

        // Any mType other than 0, 1 or 2 sets nothing, and the row keeps whatever state its
        // recycled views already had.
        when (mType) {
            0 -> {// 订单列表
                // In this library setGone(id, true) makes the view visible and false makes it
                // GONE. Mode 0 therefore shows the checkbox and view button, hides the blue circle
                // and submit button, and picks the checkbox image from isSelected.
                helper?.setGone(R.id.cb_order, true)
                        ?.setGone(R.id.iv_blue_circle, false)
                        ?.setGone(com.lanvibex.ldt.R.id.btn_submit, false)
                        ?.setGone(com.lanvibex.ldt.R.id.btn_view_order, true)
                        ?.addOnClickListener(com.lanvibex.ldt.R.id.btn_view_order)// 查看详情
                        ?.addOnClickListener(R.id.cb_order)
                        ?.addOnClickListener(com.lanvibex.ldt.R.id.btn_submit)// 提交
                        ?.setGone(R.id.tv_pay_time, false)
                        ?.setGone(R.id.tv_pay_serial_number, false)// 支付流水号
                        ?.setImageResource(R.id.cb_order,
                                if (item?.isSelected!!) R.mipmap.check_rectangle_selected
                                else R.mipmap.check_rectangle_normal)
                        ?.setText(R.id.tv_bill_number, "订单编号：" + item?.ordersn)
                        ?.setText(R.id.tv_bill_money, "订单金额：" + item?.real_amount)
                        ?.setText(R.id.tv_pay_money, "支付金额：" + item?.payamount)
                        ?.setText(R.id.tv_bill_time, TimeUtil.longToString(item?.duedate!!.toLong() * 1000L, "yyyy-MM-dd"))

            }
            // Mode 1 hides the checkbox and shows the circle, and it reuses tv_pay_time to hold
            // the payment amount, while tv_pay_money holds the order amount.
            1 -> {// 未到账账单列表
                helper?.setGone(R.id.cb_order, false)
                        ?.setGone(com.lanvibex.ldt.R.id.btn_submit, false)
                        ?.setGone(R.id.iv_blue_circle, true)
                        ?.setGone(com.lanvibex.ldt.R.id.btn_view_order, true)
                        ?.addOnClickListener(com.lanvibex.ldt.R.id.btn_view_order)// 查看详情
                        ?.setGone(R.id.tv_pay_time, true)
                        ?.setGone(R.id.tv_pay_serial_number, false)// 支付流水号
                        ?.setText(R.id.tv_bill_number, "账单编号：" + item?.billsn)
                        ?.setText(R.id.tv_bill_money, "订单号：" + item?.ordersn)
                        ?.setText(R.id.tv_pay_money, "订单金额：" + item?.real_amount)
                        ?.setText(R.id.tv_pay_time, "支付金额：" + item?.payamount)
                        ?.setText(R.id.tv_bill_time, TimeUtil.longToString(item?.duedate!!.toLong() * 1000L, "yyyy-MM-dd"))

            }
            // Mode 2 reads money, backmoney and remarks instead of the order fields, and dates the
            // row from createtime rather than duedate. It is also the only branch that tints
            // tv_bill_time with colorPrimary.
            2 -> {// 已到账账单列表
                helper?.setGone(R.id.cb_order, false)
                        ?.setGone(com.lanvibex.ldt.R.id.btn_submit, false)
                        ?.setGone(R.id.iv_blue_circle, true)
                        ?.setGone(com.lanvibex.ldt.R.id.btn_view_order, false)// 已到账账单不需要查看详情
                        ?.setGone(R.id.tv_pay_time, false)
                        ?.setGone(R.id.tv_pay_serial_number, true)// 支付流水号要设置为true
                        ?.setText(R.id.tv_bill_number, "账单编号：" + item?.billsn)
                        ?.setText(R.id.tv_bill_money, "账单金额：" + item?.money)
                        ?.setText(R.id.tv_pay_money, "支付金额：" + item?.backmoney)
                        ?.setText(R.id.tv_pay_serial_number, "支付流水号：" + item?.remarks)
                        ?.setTextColor(R.id.tv_bill_time, ContextCompat.getColor(mContext, R.color.colorPrimary))
                        ?.setText(R.id.tv_bill_time, TimeUtil.longToString(item?.createtime!!.toLong() * 1000L, "yyyy-MM-dd"))

            }
        }


    }

}
