package com.lanvibex.wanandroid.ui.activity.hotel.order

import android.content.DialogInterface

//拒绝退款
class RefuseRefundClickListener(listener: LabelClickListener) : DialogInterface.OnClickListener {

    private val listener = listener

    /**
     * Dismisses first. A null mPresenter skips the request, and a null orderId throws.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        listener.activity.mPresenter?.refundrefuse(listener.activity.orderId!!)
    }
}
