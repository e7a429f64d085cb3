/*
 * Converts dp to pixels at the app's density, rounding positive values to nearest: 1.5dp at
 * density 3 gives 5px.
 */
package com.lanvibex.wanandroid.utils

import com.lanvibex.wanandroid.app.App

object DisplayManager {

    fun dip2px(dpValue: Float): Int = (dpValue * App.getContext().resources.displayMetrics.density + 0.5f).toInt()
}
