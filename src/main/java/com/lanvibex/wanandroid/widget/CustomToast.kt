/*
 * Builds a toast's view by hand: a TextView with white text, padding and a rounded, translucent
 * black box, all sized by the screen density, which is shown centred for the short duration.
 */
package com.lanvibex.wanandroid.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast

/**
 * A short toast in the middle of the screen: white text on a rounded dark box.
 */
class CustomToast(private val context: Context?, private val text: String) {

    fun show() {
        val textView = TextView(context)
        val density = textView.resources.displayMetrics.density
        textView.text = text
        textView.setTextColor(Color.WHITE)
        // 24dp of padding at the sides and 12dp above and below; at density 2 that is 48px and
        // 24px.
        textView.setPadding((24 * density).toInt(), (12 * density).toInt(), (24 * density).toInt(), (12 * density).toInt())
        textView.background = GradientDrawable().apply {
            setColor(0xCC000000.toInt())
            cornerRadius = 8 * density
        }
        val toast = Toast(context)
        toast.view = textView
        toast.duration = Toast.LENGTH_SHORT
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }
}
