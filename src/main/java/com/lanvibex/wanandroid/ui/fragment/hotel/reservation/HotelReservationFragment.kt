/*
 * Shows a hotel's reservations as a month calendar plus three lists for the selected day: room
 * rows, orders whose number starts with "HT", and orders whose number starts with "IS". The
 * selection lives in the zero-padded strings currYear, currMonth and currDay. They build the
 * "yyyy-MM-dd" text that both presenter requests use and that every incoming record date is
 * matched against. A month's details arrive in onDetailSuccess, are cached in datas, marked on the
 * calendar and filtered into the order lists. A day's room stock arrives in onRoomStockSuccess,
 * which reuses that cache to rebuild the order lists and then fills the room list; initView must
 * set the date fields before lazyLoad sends the first requests.
 */
package com.lanvibex.wanandroid.ui.fragment.hotel.reservation

import android.content.Intent
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.adapter.HotelReservationHouseAdapter
import com.lanvibex.wanandroid.adapter.HotelReservationOrderAdapter
import com.lanvibex.wanandroid.base.BaseMvpFragment
import com.lanvibex.wanandroid.model.VO.CalendarDetailVO
import com.lanvibex.wanandroid.model.VO.RservationShowHouseData
import com.lanvibex.wanandroid.model.VO.RservationShowOrderData
import com.lanvibex.wanandroid.mvp.contract.HotelReservationContract
import com.lanvibex.wanandroid.mvp.model.bean.CalendarDay
import com.lanvibex.wanandroid.mvp.model.bean.RoomStockCalendar
import com.lanvibex.wanandroid.mvp.model.bean.RoomStockCalendarFour
import com.lanvibex.wanandroid.mvp.presenter.HotelReservationPresenter
import com.lanvibex.wanandroid.ui.activity.hotel.order.HotelOrderDetailActivity
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HotelReservationFragment : BaseMvpFragment<HotelReservationContract.View, HotelReservationContract.Presenter>(), HotelReservationContract.View {

    companion object {
        fun getInstance(): HotelReservationFragment {
            return HotelReservationFragment()
        }
    }

    /**
     * Kept as text, with month and day padded to two digits (month 3 becomes "03"), so the joined
     * date string can be compared for equality with the record dates in addHouseTableData and
     * addOrderTableData.
     */
    private var currYear = ""
    private var currMonth = ""
    private var currDay = ""

    /**
     * Cache of the last received month details; onRoomStockSuccess needs it to rebuild the order
     * lists for a newly tapped day without requesting the month again.
     */
    private var datas: MutableList<CalendarDetailVO> = mutableListOf()

    /**
     * Backing lists for adapter1, adapter2 and adapter3. They are only cleared and refilled, never
     * reassigned, so the list given to each adapter at construction stays the one updated before
     * notifyDataSetChanged.
     */
    private var datas1: MutableList<RservationShowHouseData> = mutableListOf()
    private var datas2: MutableList<RservationShowOrderData> = mutableListOf()
    private var datas3: MutableList<RservationShowOrderData> = mutableListOf()
    /**
     * Registered on both order lists. The cast assumes the clicked adapter holds
     * RservationShowOrderData, which holds for adapter2 and adapter3, the only places it is set.
     */
    private val OnItemChildClickListener =
        BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
            val datas = adapter.data as (MutableList<RservationShowOrderData>)
            val id = datas.get(position).ordersn
            // Order numbers starting with "IS" open the detail screen as type 2, all others as
            // type 1. The order number itself, not the id field filled in addOrderTableData,
            // travels as the "id" extra.
            val type = if (!id.startsWith("IS")) {
                1
            } else {
                2
            }
            val intent=Intent(activity, HotelOrderDetailActivity::class.java)
            intent.putExtra("id",id)
            intent.putExtra("type",type)
            startActivity(intent)
        }

    /**
     * One manager per RecyclerView, since a LayoutManager can be attached to only a single
     * RecyclerView.
     */
    private val linearLayoutManager1: LinearLayoutManager by lazy { LinearLayoutManager(activity) }
    private val linearLayoutManager2: LinearLayoutManager by lazy { LinearLayoutManager(activity) }
    private val linearLayoutManager3: LinearLayoutManager by lazy { LinearLayoutManager(activity) }

    /**
     * Created lazily, so activity is read when initView first touches the adapter rather than when
     * the fragment is constructed.
     */
    private val adapter1: HotelReservationHouseAdapter by lazy {
        HotelReservationHouseAdapter(activity, datas1)
    }
    private val adapter2: HotelReservationOrderAdapter by lazy {
        HotelReservationOrderAdapter(activity, datas2)
    }
    private val adapter3: HotelReservationOrderAdapter by lazy {
        HotelReservationOrderAdapter(activity, datas3)
    }

    /**
     * Keeps the date fields and header in step with the calendar's selection and decides which
     * requests a selection triggers.
     */
    private val dateSelectedListener = object : CalendarView.OnCalendarSelectListener {
        override fun onCalendarSelect(calendar: com.haibin.calendarview.Calendar?, isClick: Boolean) {
            LogUtils.d("onCalendarSelect::" + calendar)
            // The year and month are captured before they are overwritten, so the month details
            // are fetched again only when the selected month actually changes.
            val oldMonth = currMonth
            val oldYear = currYear
            //月
            currYear = calendar!!.year.toString()
            // Same padding as in initView: month 3 becomes "03", month 12 stays "12"; the day
            // below follows the same rule.
            currMonth = if (calendar.month < 10) {
                "0" + calendar.month
            } else {
                calendar.month.toString()
            }
            currDay = if (calendar.day < 10) {
                "0" + calendar.day
            } else {
                calendar.day.toString()
            }
            // The header shows year and month only, so it is rewritten on every selection even
            // when the month is unchanged.
            val view = requireView().findViewById<TextView>(R.id.reservation_current_year_month)
            view.text = StringBuffer().append(currYear).append("年").append(currMonth).append("月").toString()
            //如果请求数据
            if (isClick) {
                // Only a selection reported as a click asks for room stock. Start and end are both
                // the selected day, so the request covers a single day.
                mPresenter?.roomstockcalendar(getCurrentHotelId(),
                    "$currYear-$currMonth-$currDay",
                    "$currYear-$currMonth-$currDay")
            }
            if (oldMonth != currMonth || oldYear != currYear) {
                // Fires for any selection that lands in another month, whether or not it was a
                // click. Its reply refreshes the calendar marks and, through addOrderTableData,
                // the order lists.
                mPresenter?.calendardetail(getCurrentHotelId(), currYear.toString(), currMonth.toString())
            }
        }

        // Out-of-range selections are only logged; the date fields keep their previous values.
        override fun onCalendarOutOfRange(calendar: com.haibin.calendarview.Calendar?) {
            LogUtils.d(calendar.toString())
        }
    }

    /**
     * Day results are ignored; this class sends no request for them.
     */
    override fun onDaySuccess(data: CalendarDay) {
    }

    override fun onDetailSuccess(data: List<CalendarDetailVO>) {
        LogUtils.d("onDetailSuccess:  $data")
        // Cleared and refilled in place, so onRoomStockSuccess always works from the latest month
        // received.
        datas.clear()
        datas.addAll(data)
        updateUI(data)
    }

    /**
     * Order lists are rebuilt from the cached month first because the selected day may have
     * changed since the details arrived. With an empty cache, they keep whatever they last showed.
     */
    override fun onRoomStockSuccess(data: List<RoomStockCalendar>) {
        LogUtils.d("onRoomStockSuccess:  $data")
        if (datas.isNotEmpty()) {
            addOrderTableData(datas)
        }
        addHouseTableData(data)
    }

    override fun showLoading() {
        val layout = requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        layout.isRefreshing = true
    }

    override fun hideLoading() {
        val layout = requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        layout.isRefreshing = false
    }

    private fun updateUI(data: List<CalendarDetailVO>) {
        val schemes = LinkedHashMap<String, Calendar>()
        for (i in 0 until data.size) {
            // Dates are cut at fixed positions, so each one must look like "yyyy-MM-dd":
            // characters 0–3 give the year, 5–6 the month and 8 onward the day. Any other shape
            // throws on substring or toInt.
            val year = data[i].date.substring(0, 4).toInt()
            val month = data[i].date.substring(5, 7).toInt()
            val day = data[i].date.substring(8, data[i].date.length).toInt()
            val calendar = getSchemeCalendar(year, month, day, -1, "${data[i].value.sum}间")
            // Keyed by the Calendar's toString, so a date repeated in data replaces its earlier
            // mark instead of adding a second one.
            schemes[calendar.toString()] = calendar
        }

        val calendarView = requireView().findViewById<CalendarView>(R.id.reservation_calendarView)
        calendarView.setSchemeDate(schemes)

        //时间轴订单显示
        addOrderTableData(data)

    }

    override fun createPresenter(): HotelReservationContract.Presenter {
        return HotelReservationPresenter()
    }

    override fun attachLayoutRes(): Int {
        return R.layout.fragment_hotel_reservation
    }

    /**
     * Wires the calendar, refresh layout, three lists and month arrows, and seeds the date fields
     * that lazyLoad and every later request read.
     */
    override fun initView(view: View) {
        super.initView(view)
        //日历
        val calendarView = requireView().findViewById<CalendarView>(R.id.reservation_calendarView)
        calendarView.setOnCalendarSelectListener(dateSelectedListener)
        // Seeded from the calendar's current day here, before lazyLoad uses these fields for the
        // first requests.
        currYear = calendarView.curYear.toString()
        currMonth = if (calendarView.curMonth < 10) {
            "0" + calendarView.curMonth
        } else {
            calendarView.curMonth.toString()
        }
        currDay = if (calendarView.curDay < 10) {
            "0" + calendarView.curDay
        } else {
            calendarView.curDay.toString()
        }
        val view = requireView().findViewById<TextView>(R.id.reservation_current_year_month)
        view.text = StringBuffer().append(currYear).append("年").append(currMonth).append("月").toString()


        // The spinner starts off; pulling to refresh resends both requests for the current
        // selection.
        var refreshLayout = requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        refreshLayout.isRefreshing = false
        refreshLayout.setOnRefreshListener(onRefreshListener)
        val rv1 = requireView().findViewById<RecyclerView>(R.id.reservation_rv1)
        rv1.layoutManager = linearLayoutManager1
        rv1.adapter = adapter1
        rv1.itemAnimator = DefaultItemAnimator()

        val rv2 = requireView().findViewById<RecyclerView>(R.id.reservation_rv2)
        rv2.layoutManager = linearLayoutManager2
        rv2.adapter = adapter2
        rv2.itemAnimator = DefaultItemAnimator()
        // Only the two order lists get empty views. The room list never empties because
        // addHouseTableData adds a placeholder row.
        adapter2.apply {
            // Binding comes before setEmptyView with a layout id, since that overload inflates the
            // empty view against the bound RecyclerView.
            bindToRecyclerView(requireView().findViewById<RecyclerView>(R.id.reservation_rv2))
            setOnItemChildClickListener(OnItemChildClickListener)
            setEmptyView(R.layout.empty_view)
        }
        val rv3 = requireView().findViewById<RecyclerView>(R.id.reservation_rv3)
        rv3.layoutManager = linearLayoutManager3
        rv3.adapter = adapter3
        rv3.itemAnimator = DefaultItemAnimator()
        adapter3.apply {
            bindToRecyclerView(requireView().findViewById<RecyclerView>(R.id.reservation_rv3))
            setOnItemChildClickListener(OnItemChildClickListener)
            setEmptyView(R.layout.empty_view)
        }

        //后退
        requireView().findViewById<ImageView>(R.id.reservation_iv_left).setOnClickListener { requireView().findViewById<CalendarView>(R.id.reservation_calendarView).scrollToPre() }
        //前进
        requireView().findViewById<ImageView>(R.id.reservation_iv_right).setOnClickListener { requireView().findViewById<CalendarView>(R.id.reservation_calendarView).scrollToNext() }


        // Plain title until room stock arrives; addHouseTableData then replaces it with a colored
        // HTML heading for the selected day.
        val view1 = requireView().findViewById<TextView>(R.id.housedetail_title_tv)
        view1.text="房态明细"
    }

    /**
     * Requests the whole month's details and the selected day's room stock, both built from the
     * current date fields.
     */
    override fun lazyLoad() {
        mPresenter?.calendardetail(getCurrentHotelId(), currYear.toString(), currMonth.toString())
        mPresenter?.roomstockcalendar(getCurrentHotelId(),
            "$currYear-$currMonth-$currDay",
            "$currYear-$currMonth-$currDay")
    }

    /**
     * Rebuilds the room list for the selected day only; records for other dates in data are
     * skipped.
     */
    fun addHouseTableData(data: List<RoomStockCalendar>) {
        datas1.clear()
        for (i in 0 until data.size) {
            // If several records share the selected date, their rows are all appended and the
            // title ends up with the last one's total.
            if (data[i].date == "$currYear-$currMonth-$currDay") {
                val normalText =
                    "<font color=\"#e26d2e\">【$currYear-$currMonth-$currDay】</font>" +
                        "<font color=\"#424242\"> 房态明细  </font>" +
                        "<font color=\"#2196f3\">订房总数: ${data[i].value.reservsum}间</font>"


                var view = requireView().findViewById<TextView>(R.id.housedetail_title_tv)
                view.text = Html.fromHtml(normalText)

                // One row per room entry. Every row carries the day's totals reservsum and sum,
                // not figures for its own room.
                for (j in 0 until data[i].value.record.size) {
                    val roomstockcalendar = RservationShowHouseData()
                    roomstockcalendar.houseType = data[i].value.record[j].roominfo
                    roomstockcalendar.reservsum = data[i].value.reservsum
                    roomstockcalendar.sum = data[i].value.sum
                    datas1.add(roomstockcalendar)
                }
            }
        }

        // A placeholder row with zero counts is added only when nothing matched, so the room list
        // always shows at least one row.
        var room = RoomStockCalendarFour(
            "暂无名字", "0", "0",
        )
        var roomstockcalendar1 = RservationShowHouseData()
        roomstockcalendar1.houseType = room
        roomstockcalendar1.reservsum = "0"
        roomstockcalendar1.sum = "0"

        if (datas1.size == 0) {
            datas1.add(roomstockcalendar1)
        }
        adapter1.notifyDataSetChanged()
    }

    /**
     * Both lists are cleared first, so a day without orders leaves them empty and the adapters
     * show their empty views.
     */
    fun addOrderTableData(data: List<CalendarDetailVO>) {
        datas2.clear()
        datas3.clear()
        LogUtils.d("当前日期:$currYear-$currMonth-$currDay")
        // Groups the selected day's order entries by order number plus type. mutableMapOf keeps
        // insertion order, so the lists show each key where it first appeared.
        val map = mutableMapOf<String, RservationShowOrderData>()
        // 遍历List
        for (i in 0 until data.size) {
            if (data[i].date == "$currYear-$currMonth-$currDay") {

                for (j in 0 until data[i].value.record.size) {

                    for (k in 0 until data[i].value.record[j].infos.data.size) {
                        // The loop below only decides whether the key already exists. The
                        // empty-map branch builds a new entry exactly as the not-found case does.
                        // Example: two entries with the same order number and type and item_number
                        // "2" and "1" end as one row with daysum 3.
                        if (map.isNotEmpty()) {
                            var flag = false
                            for ((key, value) in map) {
                                //订单编号 存在 标志为true
                                if (data[i].value.record[j].infos.data[k].ordersn + data[i].value.record[j].infos.data[k].type == key) {
                                    flag = true
                                    break
                                }
                            }
                            // For a repeated key (another room type of the order), daysum adds
                            // the entry's rooms and amount takes the later entry's value.
                            // item_number must be a numeric string, or toInt throws.
                            if (flag) {
                                //存在 更新数量和金额
                                map[data[i].value.record[j].infos.data[k].ordersn + data[i].value.record[j].infos.data[k].type]!!.daysum +=
                                    data[i].value.record[j].infos.data[k].item_number.toInt()
                                map[data[i].value.record[j].infos.data[k].ordersn + data[i].value.record[j].infos.data[k].type]!!.amount =
                                    data[i].value.record[j].infos.data[k].amount
                            } else {
                                //不存在
                                val roomstockcalendar = RservationShowOrderData()
                                roomstockcalendar.ordersn = data[i].value.record[j].infos.data[k].ordersn
                                roomstockcalendar.daysum =
                                    data[i].value.record[j].infos.data[k].item_number.toInt()
                                roomstockcalendar.amount = data[i].value.record[j].infos.data[k].amount
                                roomstockcalendar.name = data[i].value.record[j].infos.data[k].name
                                roomstockcalendar.type = data[i].value.record[j].infos.data[k].type

                                // oid is used when present; ioid takes its place when oid is null
                                // or empty.
                                val oid = data[i].value.record[j].infos.data[k].oid
                                val ioid = data[i].value.record[j].infos.data[k].ioid
                                if (oid.isNullOrEmpty()) {
                                    roomstockcalendar.id = ioid
                                } else {
                                    roomstockcalendar.id = oid
                                }

                                map[data[i].value.record[j].infos.data[k].ordersn + data[i].value.record[j].infos.data[k].type] =
                                    roomstockcalendar
                            }
                        } else {
                            val roomstockcalendar = RservationShowOrderData()
                            roomstockcalendar.ordersn = data[i].value.record[j].infos.data[k].ordersn
                            roomstockcalendar.daysum =
                                data[i].value.record[j].infos.data[k].item_number.toInt()
                            roomstockcalendar.amount = data[i].value.record[j].infos.data[k].amount
                            roomstockcalendar.name = data[i].value.record[j].infos.data[k].name
                            roomstockcalendar.type = data[i].value.record[j].infos.data[k].type

                            val oid = data[i].value.record[j].infos.data[k].oid
                            val ioid = data[i].value.record[j].infos.data[k].ioid
                            if (oid.isNullOrEmpty()) {
                                roomstockcalendar.id = ioid
                            } else {
                                roomstockcalendar.id = oid
                            }

                            map[data[i].value.record[j].infos.data[k].ordersn + data[i].value.record[j].infos.data[k].type] =
                                roomstockcalendar
                        }
                    }
                }
            }
        }
        // Split by the key's prefix, which is the order number's: "HT" goes to the second list,
        // "IS" to the third, and any other prefix appears in neither.
        if (map.isNotEmpty()) {
            // 遍历Map
            for ((key, value) in map) {
                //HT 普通
                if (key.startsWith("HT")) {
                    datas2.add(value)
                } else if (key.startsWith("IS")) {
                    datas3.add(value)
                }
            }
        }

        // Both adapters are refreshed even when the map is empty, which clears rows left from a
        // previous day.
        adapter2.notifyDataSetChanged()
        adapter3.notifyDataSetChanged()
    }

    /**
     * Builds a calendar day whose scheme text is shown as its mark. Besides that text it adds one
     * default Scheme and two more in one color labelled 假 and 节, so every marked day carries all
     * three.
     */
    private fun getSchemeCalendar(year: Int, month: Int, day: Int, color: Int, text: String): com.haibin.calendarview.Calendar {
        val calendar = com.haibin.calendarview.Calendar()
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
     * Resends the same two requests as lazyLoad for the current selection without changing the
     * date fields.
     */
    private val onRefreshListener = object : SwipeRefreshLayout.OnRefreshListener {
        override fun onRefresh() {
            mPresenter?.calendardetail(getCurrentHotelId(),currYear.toString(),currMonth.toString())
            mPresenter?.roomstockcalendar(getCurrentHotelId(),"$currYear-$currMonth-$currDay","$currYear-$currMonth-$currDay")
        }

    }

    /**
     * Receives every posted String on the main thread; only the exact text "HotelHomeFragment"
     * reloads the month and the selected day.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun getData(event: String) {
        if (event == "HotelHomeFragment"){
            lazyLoad()
        }
    }

}
