/*
 * Closes the given AlertDialog whenever the view it is attached to is clicked.
 */
package com.lanvibex.wanandroid.ui.activity.hotel.order

import android.support.v7.app.AlertDialog
import android.view.View

class DismissAlertClickListener(
        private val dialog: AlertDialog
) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismiss()
    }
}
