/*
 * Shows a month calendar that marks each day with the room stock count for one hotel. `initView`
 * reads the hotel id from the intent, sets the toolbar, and calls `loadData`, which requests the
 * current month. The arrow buttons scroll the `CalendarView`, and its month-change listener calls
 * `change` for the newly shown month. `change` builds the first and last day of that month as date
 * strings and asks the presenter for stock. The presenter answers through `show`, which turns each
 * returned day into a calendar mark whose text is that day's "sum" value. The id must be set
 * before any call to `change`, because `change` reads it.
 */
package com.lanvibex.wanandroid.ui.activity

import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.support.v7.widget.Toolbar

import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.base.BaseMvpActivity
import com.lanvibex.wanandroid.mvp.contract.TravelStockcalendarContract
import com.lanvibex.wanandroid.mvp.presenter.TravelStockcalendarPresenter
import com.haibin.calendarview.CalendarView

import java.util.Calendar

class RoomStockCalendarActivity : BaseMvpActivity<TravelStockcalendarContract.View, TravelStockcalendarContract.Presenter>(), TravelStockcalendarContract.View  {
    override fun createPresenter(): TravelStockcalendarContract.Presenter {
        return TravelStockcalendarPresenter()
    }

    override fun showLoading() {
    }

    override fun showDefaultMsg(msg: String) {
    }

    override fun showError(errorMsg: String) {
    }

    override fun attachLayoutRes(): Int {
        return R.layout.activity_room_stock_calendar
    }

    override fun initData() {

    }

    /**
     * This is `lateinit` and is assigned in `initView`, so calling `change` before that throws
     * `UninitializedPropertyAccessException`.
     */
    lateinit var id :String
    override fun start() {

    }
    /**
     * Holds every key passed to `show`, each mapped to true. A repeated key just overwrites its
     * entry.
     */
    var keys=mutableMapOf<String,Boolean>()
    /**
     * Presenter callback: records the key, then redraws the day marks from `data`.
     */
    override fun show(key: String, data: Map<String, Map<String, String>>) {
        keys[key]=true
        initRoomStock(key,data)
    }

    override fun initView() {
        super.initView()
        // Read before `loadData` runs, because `loadData` leads to `change`, which uses `id`.
        id=intent.getStringExtra("current_hotel_id")
        var toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.setTitle("")
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        findViewById<TextView>(R.id.tv_title).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_title).setText("余房日历")
        loadData()
        findViewById<ImageView>(R.id.next_month).setOnClickListener{
            findViewById<CalendarView>(R.id.calendarView).scrollToNext()
        }
        findViewById<ImageView>(R.id.last_month).setOnClickListener{
            findViewById<CalendarView>(R.id.calendarView).scrollToPre()
        }
        findViewById<CalendarView>(R.id.calendarView).setOnMonthChangeListener(object : CalendarView.OnMonthChangeListener {
            override fun onMonthChange(year: Int, month: Int) {
                // Year 0 is treated as no real month, so no request is sent for it.
                if(year==0){
                    return
                }
               change(year,month)
            }
        })

        //设置日期拦截事件，当前有效
        findViewById<CalendarView>(R.id.calendarView).setOnCalendarInterceptListener(object : CalendarView.OnCalendarInterceptListener {
            // Returning true for every date intercepts all of them. The click callback below is
            // empty, so tapping a day does nothing.
            override fun onCalendarIntercept(calendar: com.haibin.calendarview.Calendar): Boolean {
                return true
            }

            override fun onCalendarInterceptClick(calendar: com.haibin.calendarview.Calendar, isClick: Boolean) {

            }
        })
    }
    fun loadData(){
        var today = Calendar.getInstance()
        var year = today.get(Calendar.YEAR)
        // `Calendar.MONTH` is zero-based, so adding 1 gives the 1–12 month that `change` expects.
        var month = today.get(Calendar.MONTH) + 1
        change(year,month)
    }
    fun change(year:Int,month:Int){
        findViewById<TextView>(R.id.current_year_month).text=year.toString()+" 年"+month+" 月"
        // Month and day are not zero-padded. For month 3, start is "Y-3-01" and end is "Y-3-31".
        var start = ""+year+"-"+month+"-01"
        var today = Calendar.getInstance()
        // `set` takes a zero-based month, hence `month-1`. With day 1, `getActualMaximum` gives
        // that month's length, for example 28 or 29 for month 2 depending on the year.
        today .set(year, month-1, 1)
        var lastDay = today.getActualMaximum(Calendar.DATE)
        var end=""+year+"-"+month+"-"+lastDay
        mPresenter!!.travelstockcalendar(id, start, end)
    }
    fun initRoomStock(start:String,data: Map<String, Map<String, String>>) {
        var map = mutableMapOf<String,com.haibin.calendarview.Calendar>()
        // Each key is split on "-" into year, month and day. A key with fewer than three parts, or
        // a non-numeric part, throws. A day without a "sum" entry throws at the `!!` below.
        for ((key,sum) in data){
            var arr = key.split("-")
            var year  = arr[0].toInt()
            var month = arr[1].toInt()
            var day   = arr[2].toInt()
            val color = ContextCompat.getColor(this, R.color.white)
            var calendar = getSchemeCalendar(year, month, day, color,sum["sum"]!!)
            // The map is keyed by the calendar's `toString()`, so two entries producing the same
            // string leave only the last one.
            var s=calendar.toString()
            map[s]=calendar
        }
        findViewById<CalendarView>(R.id.calendarView).setSchemeDate(map)
    }

    /**
     * 给日历添加标记
     * 标记的内容为 房量
     */

    private fun getSchemeCalendar(year: Int, month: Int, day: Int, color: Int, text: String): com.haibin.calendarview.Calendar {
        // The month here is 1-based, as parsed from the key, unlike `java.util.Calendar`. The
        // scheme text is the stock count string.
        var calendar = com.haibin.calendarview.Calendar()
        calendar.setYear(year)
        calendar.setMonth(month)
        calendar.setDay(day)
        calendar.setSchemeColor(color)//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(text)
        return calendar
    }

}
