/*
 * Wraps a PopupWindow made by PopupWindowBuilder. setView supplies the content, and create makes a
 * wrap-content, focusable window that closes on an outside touch. showAsDropDown then places it
 * below an anchor.
 */
package com.lanvibex.wanandroid.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

/**
 * A popup holding one view, closed by a tap outside or by [dissmiss].
 */
class CustomPopWindow private constructor(private val popupWindow: PopupWindow) {

    /**
     * Returns this so that creating and showing can be chained in one expression.
     */
    fun showAsDropDown(anchor: View, xOff: Int, yOff: Int): CustomPopWindow {
        popupWindow.showAsDropDown(anchor, xOff, yOff)
        return this
    }

    fun dissmiss() {
        popupWindow.dismiss()
    }

    class PopupWindowBuilder(private val context: Context) {

        private var contentView: View? = null

        fun setView(view: View): PopupWindowBuilder {
            contentView = view
            return this
        }

        fun create(): CustomPopWindow {
            val popupWindow = PopupWindow(context)
            popupWindow.contentView = contentView
            popupWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT
            popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
            popupWindow.isFocusable = true
            popupWindow.isOutsideTouchable = true
            // ColorDrawable(0) is fully transparent, so only the content view's own background
            // shows.
            popupWindow.setBackgroundDrawable(ColorDrawable(0))
            return CustomPopWindow(popupWindow)
        }
    }
}
