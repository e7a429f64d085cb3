/*
 * year and month hold the month last shown. They are filled first from the view's current month,
 * then on each month change and each tapped day. finishWithMonth returns exactly those fields, so
 * commit returns the month on screen.
 */
package com.hk.ralrazo

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.MenuItem
import android.view.View
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.lanvibex.ldt.R
import kotlinx.android.synthetic.main.activity_calendar_day.*

/**
 * Month picker. Reads the extra "title"; returns the shown (or tapped) month as "year" and "month" with RESULT_OK.
 */
class CalenderMonthActivity : AppCompatActivity() {

    // Zero only until onCreate's first showMonth call.
    private var year = 0
    private var month = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_calendar_day)
        setSupportActionBar(toolbar)
        // The title is cleared on both the toolbar and the activity, so only tv_title shows the
        // passed title.
        toolbar.title = ""
        title = ""
        tv_title.visibility = View.VISIBLE
        // A missing extra yields null, which leaves the title empty.
        tv_title.text = intent.getStringExtra("title")
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        showMonth(calendarView.curYear, calendarView.curMonth)
        // A callback with both values zero is ignored, so the fields keep the last real month.
        calendarView.setOnMonthChangeListener { y, m -> if (y != 0 || m != 0) showMonth(y, m) }
        calendarView.setOnCalendarSelectListener(object : CalendarView.OnCalendarSelectListener {
            override fun onCalendarOutOfRange(calendar: Calendar) {
            }

            override fun onCalendarSelect(calendar: Calendar, isClick: Boolean) {
                // Only a user tap ends the screen; a selection made in code (isClick false) leaves
                // it open.
                if (isClick) {
                    // showMonth runs first so the result carries the tapped day's month rather
                    // than the month that was shown.
                    showMonth(calendar.year, calendar.month)
                    finishWithMonth()
                }
            }
        })
        commit.setOnClickListener { finishWithMonth() }
    }

    private fun showMonth(y: Int, m: Int) {
        year = y
        month = m
        // Numbers are shown unpadded; for example, m = 3 shows "3", not "03".
        current_year_month.text = "${y}年${m}月"
        xuanzhe_date.text = "选择月份：${y}-${m}"
    }

    private fun finishWithMonth() {
        setResult(RESULT_OK, Intent().putExtra("year", year).putExtra("month", month))
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Finishing here sets no result, so the caller receives RESULT_CANCELED.
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
