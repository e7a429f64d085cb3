/*
 * Shows a month calendar of orders with the chosen day's order list below it. loadData sends the
 * shown year, month and search text to the presenter. The reply comes back through othercalendar,
 * which stores each day's orders in maplist, marks those days on calendarView with their order
 * counts, and fills the adapter for listKey. Picking a day later reads only from maplist and sends
 * no request, while a month change reported by calendarView updates year and month and loads
 * again. initView sets year and month before the first load, so loadData needs initView to have
 * run.
 */
package com.lanvibex.wanandroid.ui.fragment.lmain

import android.app.Activity
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.adapter.OrderMonthAdapter
import com.lanvibex.wanandroid.base.BaseMvpFragment
import com.lanvibex.wanandroid.model.VO.PlatformOrderDetail
import com.lanvibex.wanandroid.mvp.contract.OrderContract
import com.lanvibex.wanandroid.mvp.model.bean.OrderListMonth
import com.lanvibex.wanandroid.mvp.model.bean.OrderMonthPage
import com.lanvibex.wanandroid.mvp.model.bean.PageOrder
import com.lanvibex.wanandroid.mvp.presenter.OrderPresenter
import com.lanvibex.wanandroid.ui.activity.order.OrderDetailActivity
import com.lanvibex.wanandroid.ui.view.TabLiner
import com.lanvibex.wanandroid.utils.TimeUtil
import com.lanvibex.wanandroid.widget.SpaceItemDecoration
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.hk.event.EventBusUtil
import com.hk.event.LMainEvent
import com.hk.ralrazo.CalenderMonthActivity
import kotlinx.android.synthetic.main.fragment_order_tab_month.*

import java.util.Date

/**
 * Of the view callbacks, othercalendar carries the data this screen shows, and showError and
 * showDefaultMsg reset UI state.
 */
class LOrderTabMonthFragment : BaseMvpFragment<OrderContract.View, OrderContract.Presenter>(), OrderContract.View {

    override fun showDetail(data: PlatformOrderDetail) {
        TODO("not implemented")
    }

    override fun querylistbyuser(data: PageOrder, status: String) {
    }

    override fun showLoading() {
    }

    override fun showError(errorMsg: String) {
        super.showError(errorMsg)
        // Emptying the list after a failed load means orders from an earlier reply stay hidden,
        // while the calendar marks stay as they were.
        homeAdapter.data.clear()
        homeAdapter.notifyDataSetChanged()
    }

    override fun othercalendar(datas: List<OrderMonthPage>, listKey: String) {
        // This stops the spinner started in initView or by a pull to refresh.
        swipeRefreshLayout.isRefreshing = false
        // Entries are cleared before each reply is stored, so only days from the latest load keep
        // their marks and lists.
        maplist.clear()
        for (data in datas) maplist.put(data.datetime, data.value)
        // Marks are keyed by each Calendar's own string form and are handed to setSchemeDate in
        // one call.
        val map = HashMap<String, Calendar>()
        maplist.entries.forEach {
            val key = it.key
            val v = it.value
            // Keys are read as year, month and day joined by dashes. A key without three numeric
            // parts throws here.
            val ymd = key.split("-")
            val year = ymd[0].toInt()
            val month = ymd[1].toInt()
            val day = ymd[2].toInt()
            // The mark text is the number of orders for that day, so a day with 3 orders shows
            // "3". context!! throws if the fragment is detached.
            val calendar =getSchemeCalendar(year,month,day,ContextCompat.getColor(context!!,R.color.white),v.size.toString())

             map.put(calendar.toString(), calendar)
        }

        // When listKey is "-" because another month is shown, no day key matches, and the list
        // starts empty.
        if(maplist[listKey]!=null){
            homeAdapter.setNewData(maplist[listKey]!!)
        }else  homeAdapter.setNewData(ArrayList())

        // The whole month arrives in one reply, so load more is ended at once.
        homeAdapter.loadMoreEnd(true)
        homeAdapter.loadMoreComplete()

        calendarView?.setSchemeDate(map)

    }

    override fun showDefaultMsg(msg: String) {
        swipeRefreshLayout.isRefreshing = false
    }

    override fun showMsg(msg: String) {
    }

    override fun ordercancel(data: Boolean) {
        TODO("not implemented")
    }

    override fun refundcancel(data: Boolean) {
        TODO("not implemented")
    }

    override fun refund(data: Boolean) {
        TODO("not implemented")
    }

    override fun createPresenter(): OrderContract.Presenter {
        return OrderPresenter()
    }


    override fun scrollToTop() {
        // Beyond 20 rows the list jumps to the top, because a smooth scroll over that distance
        // would be long.
        if (linearLayoutManager.findFirstVisibleItemPosition() > 20) {
            recyclerView.scrollToPosition(0);
        } else {
            recyclerView.smoothScrollToPosition(0);
        }
    }


    override fun attachLayoutRes(): Int {
        return R.layout.fragment_order_tab_month
    }

    override fun lazyLoad() {
    }

    companion object {
        fun getInstance() = LOrderTabMonthFragment()
    }


    private val linearLayoutManager by lazy {
        LinearLayoutManager(activity)
    }

    private val recyclerViewItemDecoration by lazy {
        activity?.let { SpaceItemDecoration(it) }
    }

    private var isRefresh = true


    private val homeAdapter by lazy {
        OrderMonthAdapter(activity, ArrayList())
    }


    /**
     * These hold plain numbers as text, such as "3" for the month with no zero padding, and go
     * straight into the request.
     */
    lateinit var month: String
    lateinit var year: String

    /**
     * This holds the order lists per day for the latest load. It is keyed the same
     * way as listKey and the select listener.
     */
    var maplist: MutableMap<String, List<OrderListMonth>> = mutableMapOf()


    override fun initView(view: View) {
        super.initView(view)
        val c = java.util.Calendar.getInstance()
        year = c.get(java.util.Calendar.YEAR).toString()
        //1-12 加1
        month = (c.get(java.util.Calendar.MONTH) + 1).toString()

        datapicker_time.text = "${year} - ${month}"
        // The spinner shows before the first load and is turned off by othercalendar or
        // showDefaultMsg.
        swipeRefreshLayout.isRefreshing = true

        swipeRefreshLayout.setOnRefreshListener(onRefreshListener)
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.adapter = homeAdapter
        recyclerView.itemAnimator = DefaultItemAnimator()
        homeAdapter.bindToRecyclerView(recyclerView)
        homeAdapter.setOnLoadMoreListener(onRequestLoadMoreListener, recyclerView)
        homeAdapter.setOnItemClickListener(onItemClickListener)
        homeAdapter.onItemChildClickListener = onItemChildClickListener
        homeAdapter.setEmptyView(R.layout.fragment_empty_layout)

        // Load more is off because each month's orders arrive in full.
        homeAdapter.setEnableLoadMore(false)

        initHeaderView()

        loadData()
    }

    fun loadData() {
        val hashMap = LinkedHashMap<String, Any>()
        hashMap["year"] = year
        hashMap["month"] = month
        // The search box text is sent under "hotelname" with every load, including loads after a
        // month change.
        hashMap["hotelname"] = seacher_text.text.toString()
        var listKey = "-"


        // Today's orders are preselected only when the calendar shows the real current year and
        // month. Calendar.MONTH is 0-based, so 1 is added to compare with month.
        if (year.toInt() == java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) && month.toInt() == java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1) {
            // This key has the same format as the keys in maplist and the key built in the select
            // listener.
            listKey = TimeUtil.getCurrentTime("yyyy-MM-dd")
        }
        // mPresenter!! throws if the presenter is not yet attached.
        mPresenter!!.othercalendar(hashMap, listKey)
    }

    private val onRefreshListener = SwipeRefreshLayout.OnRefreshListener {
        loadData()
    }

    private val onRequestLoadMoreListener = BaseQuickAdapter.RequestLoadMoreListener {
        isRefresh = false
    }

    private val onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, _, position ->
        val data = adapter.data[position] as OrderListMonth
        val intent = Intent(activity, OrderDetailActivity::class.java)

        // Rows with an empty ordersn don't open the detail screen.
        if (data.ordersn.length == 0) {
            return@OnItemClickListener
        }

        // The order number is passed to the detail screen under the "id" extra.
        intent.putExtra("id", data.ordersn)
        activity?.startActivity(intent)
        activity?.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }
    private val onItemChildClickListener =
            BaseQuickAdapter.OnItemChildClickListener { _, _, _ ->
            }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK with an Intent is handled. Request code 1 matches the one sent by
        // toSelectDate.
        when (resultCode) {
            Activity.RESULT_OK -> {
                if (data == null) {
                    return
                }
                when (requestCode) {
                    1 -> {
                        // If the picker leaves out an extra, the calendar's current year or month
                        // is used instead.
                        val year = data.getIntExtra("year", calendarView?.curYear!!)
                        val month = data.getIntExtra("month", calendarView?.curMonth!!)
                        datapicker_time!!.text = "${year} - ${month}"
                        // Scrolling to day 1 of the chosen month leaves the reload to the month
                        // change listener.
                        calendarView?.scrollToCalendar(year, month, 1)
                    }

                }
            }
        }
    }

    private fun toSelectDate() {
        val intent = Intent(activity, CalenderMonthActivity::class.java)
        intent.putExtra("title", "订单月份选择")
        // The same value 1 is sent as the "id" extra and as the request code checked in
        // onActivityResult.
        intent.putExtra("id", 1)
        startActivityForResult(intent, 1)
    }

    fun initHeaderView() {
        datapicker_icon.setOnClickListener {
            toSelectDate()
        }
        datapicker_time?.setOnClickListener {
            toSelectDate()
        }
        bt_seacher.setOnClickListener {
            loadData()
        }
        // Tab index 0 posts an event carrying true, and any other tab posts false.
        tab_liner?.addChilds(resources.getStringArray(R.array.order_tab), object : TabLiner.OnItemClickLister {
            override fun onClickItem(view: View?, index: Int) {
                EventBusUtil.post(LMainEvent(index == 0))
            }
        })
        // Tab 1 is selected by default.
        tab_liner?.setDefSeleted(1, false)

        next_month.setOnClickListener {
            calendarView?.scrollToNext()
        }

        last_month.setOnClickListener {
            calendarView?.scrollToPre()
        }

        // Each month change reported by the calendar overwrites year and month and fetches that
        // month again.
        calendarView.setOnMonthChangeListener { year, month ->
            current_year_month?.text = "$year 年 $month 月"
            this.year = year.toString()

            this.month = month.toString();
            loadData()
        }
        // A year change only updates the title, using the calendar's current month, and loads
        // nothing.
        calendarView.setOnYearChangeListener { year ->
            current_year_month?.let {
                it.text = "$year 年 ${calendarView?.curMonth} 月"
            }
        }
        calendarView.setOnCalendarSelectListener(object : CalendarView.OnCalendarSelectListener {
            override fun onCalendarOutOfRange(calendar: Calendar?) {}
            override fun onCalendarSelect(calendar: Calendar?, isClick: Boolean) {

                if (calendar == null) {
                    // A null selection throws here instead of clearing the list.
                    throw NullPointerException()
                }
                val timeInMillis = calendar.timeInMillis

                // The selected day is turned into the same dashed key as maplist keys, then looked
                // up without a new request.
                val listkey = TimeUtil.dateToString(Date(timeInMillis), "yyyy-MM-dd")

                if(maplist[listkey]!=null){
                    homeAdapter.setNewData(maplist[listkey]!!)
                }else  homeAdapter.setNewData(ArrayList())

                homeAdapter.loadMoreEnd(true)
                homeAdapter.loadMoreComplete()

            }

        });
    }


    /**
     * Builds the calendar entry that marks one day, with the given color and the text shown on
     * that day.
     */
    private fun getSchemeCalendar(year: Int, month: Int, day: Int, color: Int,
                                  text: String): Calendar {
        val calendar = Calendar()
        calendar.year = year
        calendar.month = month
        calendar.day = day
        calendar.schemeColor = color//如果单独标记颜色、则会使用这个颜色
        calendar.scheme = text
        calendar.addScheme(Calendar.Scheme())
        calendar.addScheme(-0xff7800, "假")
        calendar.addScheme(-0xff7800, "节")
        return calendar
    }
}
