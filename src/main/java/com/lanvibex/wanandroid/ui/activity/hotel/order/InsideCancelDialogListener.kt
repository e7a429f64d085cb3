package com.lanvibex.wanandroid.ui.activity.hotel.order

import android.content.DialogInterface

class InsideCancelDialogListener(
        private val listener: LabelClickListener
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, i: Int) {
        dialog.dismiss()
        // Throws if `orderId` is null. The dialog has already closed by then.
        listener.activity.mPresenter?.insidecancel(listener.activity.orderId!!)
    }
}
