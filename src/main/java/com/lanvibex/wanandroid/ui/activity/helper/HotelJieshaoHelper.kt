/*
 * Backs the hotel introduction step: finds the introduction text box in the activity and checks
 * that it is not empty. The check runs both on demand and when the to_three view is tapped.
 */
package com.lanvibex.wanandroid.ui.activity.helper

import android.view.View
import android.widget.EditText
import com.lanvibex.ldt.R
import com.lanvibex.wanandroid.ui.activity.hotel.me.HotelAddActivity
import com.lanvibex.wanandroid.widget.CustomToast

class HotelJieshaoHelper(hotelAddActivity: HotelAddActivity) {
    var act: HotelAddActivity

    lateinit var info_jieshao: EditText

    init {
        act = hotelAddActivity
        init()
    }

    fun init() {
        info_jieshao = act.findViewById(R.id.info_jieshao)
        initLisenter()
    }

    private fun initLisenter() {
        // The Boolean from check is dropped here, so a tap only surfaces the toast.
        act.findViewById<View>(com.lanvibex.wanandroid.R.id.to_three).setOnClickListener { check() }
    }
    fun check(): Boolean {
        // Only zero-length text fails, so whitespace-only input passes.
        if (info_jieshao.getText().length == 0) {
            CustomToast(act, "请输入酒店介绍").show()
            return false
        }
        return true
    }
}
