/*
 * Shows a hotel's check-in data as a month calendar marked with room totals per date, plus a list
 * of the orders for one day. lazyLoad sends two requests to the presenter, one for the current
 * month's range and one for the current day; the presenter calls back onInitSuccess, which marks
 * the calendar dates, and onByDaySuccess, which groups the day's rows into the adapter's list. The
 * fields currYear, currMonth and currDay hold the chosen date and are shared by every reload path.
 * They must be set (initView does this from the calendar's today) before lazyLoad runs. Picking a
 * date, pull-to-refresh and two EventBus string events all reload through lazyLoad.
 */
package com.lanvibex.wanandroid.ui.fragment.hotel.ruzhu

import android.content.Intent
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.blankj.utilcode.util.LogUtils
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.adapter.HotelRuzhuAdapter
import com.lanvibex.wanandroid.base.BaseMvpFragment
import com.lanvibex.wanandroid.model.VO.RuzhuShowOrderData
import com.lanvibex.wanandroid.mvp.contract.HotelRuzhuContract
import com.lanvibex.wanandroid.mvp.model.bean.RealorderCalendarInit
import com.lanvibex.wanandroid.mvp.model.bean.RealorderCalendarbyDay
import com.lanvibex.wanandroid.mvp.presenter.HotelRuzhuPresenter
import com.lanvibex.wanandroid.ui.activity.hotel.order.HotelOrderAddOrder_CopyActivity
import com.lanvibex.wanandroid.ui.activity.hotel.order.HotelOrderDetailActivity
import com.lanvibex.wanandroid.utils.TimeUtil
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import kotlinx.android.synthetic.main.fragment_hotel_ruzhu.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HotelRuzhuFragment : BaseMvpFragment<HotelRuzhuContract.View, HotelRuzhuContract.Presenter>()
        , HotelRuzhuContract.View {
    /**
     * The selected date; lazyLoad builds both request ranges from these, and onCalendarSelect
     * overwrites them on every selection.
     */
    private var currYear = 0
    private var currMonth = 0
    private var currDay = 0

    companion object {
        fun getInstance() = HotelRuzhuFragment()
    }

    /**
     * A null result wipes every scheme mark from the calendar; a non-null list replaces the marks
     * through updateUI.
     */
    override fun onInitSuccess(data: List<RealorderCalendarInit>?) {
        LogUtils.d("onInitSuccess:  " + data)
        if (data == null) {
            ruzhu_calendarView.clearSchemeDate()
            return
        } else {
            updateUI(data)
        }
    }

    /**
     * A null result empties the shared list so the adapter shows its empty view.
     */
    override fun onByDaySuccess(data: List<RealorderCalendarbyDay>?) {
        LogUtils.d("onByDaySuccess:  " + data)
        if (data == null) {
            datas.clear()
            hotelAdapter.notifyDataSetChanged()
        } else {
            addTableData(data)
        }
    }

    override fun showLoading() {
        swipeRefreshLayout.isRefreshing = true
    }

    override fun hideLoading() {
        swipeRefreshLayout.isRefreshing = false
    }

    override fun createPresenter(): HotelRuzhuContract.Presenter = HotelRuzhuPresenter()

    override fun attachLayoutRes(): Int = R.layout.fragment_hotel_ruzhu


    override fun initView(view: View) {
        super.initView(view)

        ruzhu_calendarView.setOnCalendarSelectListener(dateSelectedListener)
        currYear = ruzhu_calendarView.curYear
        if (currMonth != ruzhu_calendarView.curMonth)
            currMonth = ruzhu_calendarView.curMonth
        currDay = ruzhu_calendarView.curDay
        ruzhu_tv_date.text = "当前日期: $currYear-${switchNum(ruzhu_calendarView.curMonth)}-${switchNum(ruzhu_calendarView.curDay)}"
        ruzhu_current_year_month.text = "当前日期: ${currYear}年${switchNum(ruzhu_calendarView.curMonth)}月"
        java.util.Calendar.getInstance().getActualMaximum(java.util.Calendar.MONTH)

        swipeRefreshLayout.isRefreshing = false
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener)

        recycleView.layoutManager = LinearLayoutManager(activity)
        recycleView.adapter = hotelAdapter
        hotelAdapter.bindToRecyclerView(recycleView)
        hotelAdapter.setEmptyView(R.layout.empty_view)
        // position indexes datas, the same list the adapter was built over, so it stays valid only
        // while addTableData refills that list in place.
        hotelAdapter.setOnItemChildClickListener { adapter, view, position ->
            val intent = Intent(activity, HotelOrderDetailActivity::class.java)
            intent.putExtra("id", datas[position].ordersn)
            intent.putExtra("type", 3)
            startActivity(intent)

        }

        ruzhu_iv_left.setOnClickListener {
            ruzhu_calendarView.scrollToPre()
        }
        ruzhu_iv_right.setOnClickListener {

            ruzhu_calendarView.scrollToNext()
        }
        ruzhu_tv_add.setOnClickListener {
            val intent = Intent(activity, HotelOrderAddOrder_CopyActivity::class.java)
            intent.putExtra("title", "添加入住订单")
            startActivity(intent)
        }

    }

    /**
     * Each date string is cut at fixed offsets: 0–4 gives the year, 5–7 the month and 8 to the end
     * the day; a value.sum of 3 becomes the mark text "3间". The map is keyed by each element's
     * toString().
     */
    private fun updateUI(data: List<RealorderCalendarInit>) {
        val map: MutableMap<String, Calendar> = LinkedHashMap()
        data.forEach {
            // dates come as "yyyy-MM-dd"
            val element = getSchemeCalendar(it.date.substring(0, 4).toInt(),
                    it.date.substring(5, 7).toInt(),
                    it.date.substring(8, it.date.length).toInt(),
                    -1,
                    (it.value.sum).toString() + "间")
            map[element.toString()] = element
        }
        ruzhu_calendarView.setSchemeDate(map)
    }

    /**
     * Removes every child of ruzhu_contain except the first: at i=1 a view is removed and i steps
     * back, so i stays 1 until only index 0 is left.
     */
    private fun addTableData(data: List<RealorderCalendarbyDay>) {
        var i = 0
        while (i < ruzhu_contain.childCount) {
            if (i > 0) {
                ruzhu_contain.removeViewAt(i)
                i--
            }
            i++
        }
        // LinkedHashMap keeps the order in which keys first appear, so the list rows follow the
        // order of the incoming data.
        val map: MutableMap<String, RuzhuShowOrderData> = LinkedHashMap()

        data.forEach {
            val bean: RuzhuShowOrderData

            // The key is ordersn concatenated with type, so rows of one order but with different
            // types give separate entries; both "new key" branches fill the bean the same way.
            if (map.isNotEmpty()) {
                var hasExist = false
                for ((key, value) in map) {
                    if (it.ordersn + it.type == key) {
                        hasExist = true
                        break
                    }
                }
                // A repeated key (another room type of the order) adds its rooms and beds to daysum
                // and addcot and overwrites amount, while name, type and id stay from the first row.
                if (hasExist) {
                    // For example, two rows with the same key and item_number "2" and "1" leave
                    // daysum at 3; a non-numeric count makes toInt throw.
                    map[(it.ordersn + it.type)]!!.daysum += (it.item_number.toInt())
                    map[(it.ordersn + it.type)]!!.addcot += (it.add_number.toInt())
                    map[(it.ordersn + it.type)]!!.amount = (it.amount)

                } else {
                    bean = RuzhuShowOrderData()
                    bean.ordersn = (it.ordersn)
                    bean.daysum = (it.item_number.toInt())
                    bean.addcot = (it.add_number.toInt())
                    bean.amount = (it.amount)
                    bean.name = (it.name)
                    bean.type = it.type
                    bean.id = it.roid

                    map[it.ordersn + it.type] = bean
                }

            } else {
                bean = RuzhuShowOrderData()
                bean.ordersn = (it.ordersn)
                bean.daysum = (it.item_number.toInt())
                bean.addcot = (it.add_number.toInt())
                bean.amount = (it.amount)
                bean.name = (it.name)
                bean.type = it.type
                bean.id = it.roid
                map[it.ordersn + it.type] = bean
            }
        }

        // The list is cleared and refilled rather than replaced, because hotelAdapter holds this
        // exact list instance.
        datas.clear()
        if (map.isNotEmpty()) {
            for ((key, value) in map) {
                datas.add(value)
            }
        }
        hotelAdapter.notifyDataSetChanged()
    }

    /**
     * Pads to two digits for the date texts and requests: 7 gives "07", 12 gives "12".
     */
    fun switchNum(num: Int): String {
        var numStr = ""
        numStr = (if (num < 10) {
            "0$num"
        } else {
            num.toString()
        }).toString()
        return numStr
    }

    private val datas: MutableList<RuzhuShowOrderData> = arrayListOf()
    /**
     * Built on first use in initView, with the fragment's activity and the shared datas list.
     */
    private val hotelAdapter by lazy {
        HotelRuzhuAdapter(activity, datas)
    }
    private val dateSelectedListener =
        object : CalendarView.OnCalendarSelectListener {

            override fun onCalendarOutOfRange(calendar: Calendar?) {

            }

            // A null calendar throws here. oldMonth is read before the fields are overwritten so
            // that a move into another month can be detected.
            override fun onCalendarSelect(calendar: Calendar?, isClick: Boolean) {

                val oldMonth = currMonth
                calendar!!.let {
                    currYear = it.year
                    currMonth = it.month
                    currDay = it.day
                    ruzhu_tv_date.text = "当前日期: $currYear-${switchNum(it.month)}-${switchNum(it.day)}"
                    ruzhu_current_year_month.text = "当前日期: ${currYear}年${switchNum(it.month)}月"

                    // Only a click queries that day's orders directly; a change of month reloads
                    // the whole month, which also queries the day.
                    if (isClick) {
                        mPresenter?.realordercalendarbyday(currentHotelId, "${it.year}-${switchNum(it.month)}-${switchNum(it.day)}")
                    }

                    if (oldMonth != currMonth) {
                        lazyLoad()
                    }
                }
            }
        }

    /**
     * Runs on the main thread, so lazyLoad can touch views; either event string triggers the same
     * reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refresh(event: String) {
        if (event == "添加入住订单") {
            lazyLoad()
        }
        if (event == "HotelHomeFragment") {
            lazyLoad()
        }
    }

    private val onRefreshListener =
        object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                lazyLoad()
            }
        }

    /**
     * updateUI passes -1 as the color. Three schemes are attached: an empty one and two sharing
     * the same green color.
     */
    private fun getSchemeCalendar(year: Int, month: Int, day: Int, color: Int, text: String): Calendar {
        val calendar = Calendar()
        calendar.year = year
        calendar.month = month
        calendar.day = day
        calendar.schemeColor = color//如果单独标记颜色、则会使用这个颜色
        calendar.scheme = text
        calendar.addScheme(Calendar.Scheme())
        calendar.addScheme(0xFF008800.toInt(), "假")
        calendar.addScheme(0xFF008800.toInt(), "节")
        return calendar

    }

    /**
     * Asks for the month's marks from its first to its last day, then for the current day's
     * orders. Unlike onCalendarSelect, the month and day are sent without switchNum here, so month
     * 3 and day 5 give "year-3-5".
     */
    override fun lazyLoad() {
        val firstDay = TimeUtil.getFirstDayOfMonth(currYear, currMonth)
        val lastDay = TimeUtil.getLastDayOfMonth(currYear, currMonth)
        LogUtils.d("$firstDay---$lastDay")
        mPresenter?.realordercalendarinit(currentHotelId, firstDay.toString(), lastDay.toString())

        mPresenter?.realordercalendarbyday(currentHotelId, "${currYear}-${(currMonth)}-${currDay}")
    }


}
