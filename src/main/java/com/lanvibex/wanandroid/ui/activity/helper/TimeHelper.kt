/*
 * Opens a date picker dialog limited to a range given as yyyy-MM-dd strings. The chosen date is
 * written back into a TextView in that same format.
 */
package com.lanvibex.wanandroid.ui.activity.helper

import android.content.Context
import android.widget.TextView

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.lanvibex.wanandroid.utils.TimeUtil

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar

object TimeHelper {
    fun selectDate(context: Context, tv: TextView, startTime: String, endTime: String) {
        val format = SimpleDateFormat("yyyy-MM-dd")
        val startDate = GregorianCalendar()
        // Both bounds are parsed with the yyyy-MM-dd pattern, so startTime and endTime must be in
        // that form to set the range.
        startDate.time = TimeUtil.stringToDate(startTime, "yyyy-MM-dd")
        val endDate = GregorianCalendar()
        endDate.time = TimeUtil.stringToDate(endTime, "yyyy-MM-dd")

        // When a date is selected, it is formatted with format and replaces the TextView's text,
        // so the output matches the input pattern.
        val pvTime = TimePickerBuilder(context, OnTimeSelectListener { date, v ->
            tv.text = format.format(date)
        })

                .setRangDate(startDate, endDate)
                .setDate(Calendar.getInstance())
                .setOutSideCancelable(true)
                .isCyclic(false)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(true)
                .isDialog(true)
                .build()
        pvTime.show()

    }

}
