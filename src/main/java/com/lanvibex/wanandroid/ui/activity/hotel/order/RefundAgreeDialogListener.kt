package com.lanvibex.wanandroid.ui.activity.hotel.order

import android.content.DialogInterface

class RefundAgreeDialogListener(
        private val listener: LabelClickListener
) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        dialogInterface.dismiss()
        // Throws if `orderId` is null. The dialog is dismissed first.
        listener.activity.mPresenter?.refundagree(listener.activity.orderId!!)
    }
}
