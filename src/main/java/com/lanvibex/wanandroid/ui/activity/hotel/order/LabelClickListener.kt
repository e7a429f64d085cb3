/*
 * Routes a tap on one of the order detail screen's labels to an action, chosen first by the type
 * given at construction and then by the id of the clicked HotelOrderBotton. Type 1 has the widest
 * set of actions; type 2 handles only ids 1 and 3; every other type, null included, uses a third
 * set. Each action either starts another screen with extras read from the activity's confirmData,
 * dataBean or orderId, or shows a dialog. The dialog button listeners are handed this object so
 * they can reach the activity and its presenter. An id not listed for the current branch does
 * nothing.
 */
package com.lanvibex.wanandroid.ui.activity.hotel.order

import android.content.Intent
import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.blankj.utilcode.util.LogUtils
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.mvp.model.bean.HotelOrderBotton
import com.lanvibex.wanandroid.utils.DialogUtil
import com.donkingliang.labels.LabelsView

class LabelClickListener(val activity: HotelOrderDetailActivity,
                         val type: Int?) : LabelsView.OnLabelClickListener {
    override fun onLabelClick(label: TextView?, data: Any?, position: Int) {
        // The cast throws if the label was bound with null or with an object that is not a
        // HotelOrderBotton.
        val bean = data as HotelOrderBotton
        if (type != null && type == 1) {
            when (bean.id) {
                0 -> {
                    // If confirmData has not loaded, the comparison is false and the pay type
                    // dialog is shown instead.
                    if (activity.confirmData?.issign == 1) {
                        // The !! calls below cannot fail here, since issign matched only because
                        // confirmData is set.
                        val intent = Intent(activity, HotelOrderConfirmActivity::class.java)
                        // dates are in seconds; shift to the last second of the day in milliseconds
                        intent.putExtra("startTime", activity.confirmData!!.orderinfo.check_indate.toLong() * 1000 + 86400000 - 1000)
                        // For example, a check_outdate of 0 gives an endTime of 86399000.
                        intent.putExtra("endTime", activity.confirmData!!.orderinfo.check_outdate.toLong() * 1000 + 86400000 - 1000)
                        intent.putExtra("money", activity.confirmData!!.orderinfo.total_amount.toString())
                        intent.putExtra("order_sn", activity.confirmData!!.orderinfo.order_sn.toString())
                        // This path always sends payType 2 and issign 1; the dialog path below
                        // lets the user pick instead.
                        intent.putExtra("payType", 2)
                        intent.putExtra("issign", 1)
                        activity.startActivity(intent)
                    } else {
                        // The same array goes to the dialog and to PayTypeClickListener, so the
                        // chosen index can be matched back to its option.
                        val arrays = arrayOf("线上支付", "线下支付")
                        DialogUtil.getSelectDialog(activity, arrays,
                                PayTypeClickListener(this, arrays)).show()
                    }
                }
                3 -> {
                    // The dialog is built before the buttons are wired, so both listeners get the
                    // dialog to dismiss. RefuseClickListener also gets the inflated view so it can
                    // read what was typed.
                    val inflate = View.inflate(activity, R.layout.dialog_refuse_order, null)
                    val dialog = AlertDialog.Builder(activity)
                            .setView(inflate).create()
                    inflate.findViewById<TextView>(R.id.hotel_order_confirm_btn)
                            .setOnClickListener(RefuseClickListener(listener = this, inflate = inflate, dialog = dialog))
                    inflate.findViewById<TextView>(R.id.hotel_order_cancle_btn)
                            .setOnClickListener(DismissAlertClickListener(dialog = dialog))
                    dialog.show()
                }
                1 -> {
                    val intent = Intent(activity, HotelOrderChangePriceActivity::class.java)
                    // This and the other branches that start screens use confirmData!!, so they
                    // throw if order info has not loaded.
                    intent.putExtra("money", activity.confirmData!!.orderinfo.total_amount.toString())
                    intent.putExtra("order_sn", activity.confirmData!!.orderinfo.order_sn.toString())
                    activity.startActivity(intent)
                }
                21 -> {
                    val inflate = View.inflate(activity, R.layout.dialog_modify_order, null)
                    // Unlike id 3, ModifyPriceClickListener gets only the dialog and not the
                    // inflated view.
                    val dialog = AlertDialog.Builder(activity).setView(inflate).create()
                    inflate.findViewById<TextView>(R.id.hotel_order_confirm_btn)
                            .setOnClickListener(ModifyPriceClickListener(this, dialog))
                    inflate.findViewById<TextView>(R.id.hotel_order_cancle_btn)
                            .setOnClickListener(DismissAlertClickListener(dialog))
                    dialog.show()
                }
                2 -> {
                    val inflate = View.inflate(activity, R.layout.dialog_edit_daoyou, null)
                    val dialog = AlertDialog.Builder(activity)
                            .setView(inflate).create()
                    // The name and phone fields start from the activity's current tour values, so
                    // the user edits rather than retypes them.
                    inflate.findViewById<EditText>(R.id.hotel_order_modifier_daoyou_name).setText(activity.tour_name.toString())
                    inflate.findViewById<EditText>(R.id.hotel_order_modifier_daoyou_phone).setText(activity.tour_phone.toString())
                    inflate.findViewById<TextView>(R.id.hotel_order_confirm_confirm_btn)
                            .setOnClickListener(UpdateTourInfoClickListener(this, inflate, dialog))
                    inflate.findViewById<TextView>(R.id.hotel_order_confirm_cancle_btn)
                            .setOnClickListener(DismissAlertClickListener(dialog))
                    dialog.show()
                    //解决对话框横向铺满屏问题
                    activity.setCustomWidth(dialog)
                }
                4 -> {
                    // Ids 4 to 7 each show a yes/no dialog, and only the confirm listener sends a
                    // presenter request.
                    DialogUtil.getConfirmDialog(activity, "是否同意退款?",
                            RefundAgreeDialogListener(this)).show()
                }
                6 -> {
                    DialogUtil.getConfirmDialog(activity, "是否同意取消?",
                            AgreeCancelClickListener(this)).show()
                }
                5 -> {
                    DialogUtil.getConfirmDialog(activity, "是否拒绝退款?",
                            RefuseRefundClickListener(this)).show()
                }
                7 -> {
                    DialogUtil.getConfirmDialog(activity, "是否拒绝取消?",
                            RefuseCancelClickListener(this)).show()
                }
                9 -> {
                    // The stay dates go here as the raw values in string form, not shifted to
                    // milliseconds as in the confirm screen.
                    val intent = Intent(activity, HotelOrderJinQiFangTaiActivity::class.java)
                    intent.putExtra("check_indate", activity.confirmData!!.orderinfo.check_indate.toString())
                    intent.putExtra("check_outdate", activity.confirmData!!.orderinfo.check_outdate.toString())
                    activity.startActivity(intent)
                }
                8 -> {
                    val intent = Intent(activity, HotelOrderHistoryOrderActivity::class.java)
                    intent.putExtra("order_sn", activity.confirmData!!.orderinfo.order_sn.toString())
                    activity.startActivity(intent)
                }
            }
        } else if (type != null && type ==2){
            // Only ids 1 and 3 are handled for this type; other ids fall through silently.
            when (bean.id) {
                1 -> {
                    LogUtils.d("手工订单;   修改订单")
                    val intent =Intent(activity,HotelOrderEditOrderSplitActivity::class.java)
                    intent.putExtra("title","修改手工订单")
                    intent.putExtra("bean",activity.dataBean)
                    intent.putExtra("id",activity.orderId)
                    // The HANDWORK request code lets the activity tell this result apart from the
                    // RUZHU edit started in the last branch.
                    activity.startActivityForResult(intent,activity.HANDWORK)
                }
                3 -> {
                    DialogUtil.getConfirmDialog(activity, "是否取消订单?",
                            InsideCancelDialogListener(this)).show()
                }
            }
        } else {
            // This branch covers a null type and any type other than 1 or 2.
            when (bean.id) {
                1 -> {
                    LogUtils.d("入住订单;   修改订单")
                    val intent =Intent(activity,HotelOrderEditOrderSplitActivity::class.java)
                    intent.putExtra("title","修改入住订单")
                    intent.putExtra("bean",activity.dataBean)
                    intent.putExtra("id",activity.orderId)
                    // Same edit screen as the type 2 branch, but with a different title and the
                    // RUZHU request code.
                    activity.startActivityForResult(intent,activity.RUZHU)
                }
                3 -> {
                    DialogUtil.getConfirmDialog(activity, "是否取消订单?",
                            RealOrderCancelDialogListener(this)).show()
                }
                // Id 10 is handled only in this branch.
                10 -> {
                    DialogUtil.getConfirmDialog(activity, "是否核对订单?",
                            RealCheckDialogListener(this)).show()
                }
                2 -> {
                    val inflate = View.inflate(activity, R.layout.dialog_edit_daoyou, null)
                    val dialog = AlertDialog.Builder(activity)
                            .setView(inflate).create()
                    inflate.findViewById<EditText>(R.id.hotel_order_modifier_daoyou_name).setText(activity.tour_name.toString())
                    inflate.findViewById<EditText>(R.id.hotel_order_modifier_daoyou_phone).setText(activity.tour_phone.toString())
                    inflate.findViewById<TextView>(R.id.hotel_order_confirm_confirm_btn)
                            .setOnClickListener(RealTourClickListener(this, inflate, dialog))
                    inflate.findViewById<TextView>(R.id.hotel_order_confirm_cancle_btn)
                            .setOnClickListener(DismissAlertClickListener(dialog))
                    dialog.show()
                    //解决对话框横向铺满屏问题
                    activity.setCustomWidth(dialog)
                }
            }
        }

    }
}
