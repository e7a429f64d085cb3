/*
 * Manages per-day room stock for one room type on a month calendar. lazyLoad queries a whole
 * month, and onSuccess shows each day's counts as calendar marks. Picking a day in the shown month
 * queries just that day and fills the two edit boxes. The save button sends the edited counts and
 * the open flag for the selected day. The isOneDay flag is set before each query and tells
 * onSuccess which kind of list it received; EventBus events can switch the room type or force a
 * reload.
 */
package com.lanvibex.wanandroid.ui.fragment.hotel.me

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.base.BaseMvpFragment
import com.lanvibex.wanandroid.event.HotelHouseEvent
import com.lanvibex.wanandroid.ext.showToast
import com.lanvibex.wanandroid.mvp.contract.HotelHouseManageContract
import com.lanvibex.wanandroid.mvp.model.bean.HotelRoomNumDetailVO
import com.lanvibex.wanandroid.mvp.presenter.HotelHouseManagePresenter
import com.lanvibex.wanandroid.utils.TimeUtil
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.suke.widget.SwitchButton
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Results from queries and saves all arrive through the shared onSuccess callback.
 */
class HotelHouseNumFragment1 : BaseMvpFragment<HotelHouseManageContract.View, HotelHouseManageContract.Presenter>(), HotelHouseManageContract.View {
    /**
     * Selected day; year, month and day start at today and change with every accepted calendar
     * selection.
     */
    private var day: Int = 0
    private var month: Int = 0
    private var year: Int = 0
    /**
     * Today's date, fixed in initView and read by the intercept listener to block earlier days.
     */
    var currYear = 0//当前的年
    var currMonth = 0//当前的月
    var currDay = 0//当前的日
    /**
     * Sent with each save; the switch starts checked, so the default "F" matches it.
     */
    private var isclose = "F"//是否开关房
    private var roomid = ""//房型id
    private var isOneDay = false//是否查单天的

    companion object {
        fun getInstance(roomid: String): HotelHouseNumFragment1 {
            val fragment = HotelHouseNumFragment1()
            val args = Bundle()
            args.putString("roomid", roomid)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * A String result is shown as a toast and followed by a month reload; a list result is handled
     * according to isOneDay.
     */
    override fun onSuccess(data: Any) {
        if (data is String) {
            showToast(data.toString())
            lazyLoad()
        }
        if (data is MutableList<*>) {
            val listNum = data as MutableList<HotelRoomNumDetailVO>
            //当查询天数为一天，表示是选的日期之后，将这一天的数据显示在编辑框
            if (isOneDay && listNum.size != 0) {
                requireView().findViewById<EditText>(R.id.ed_sale_num).setText(listNum[0].number.toString())
                requireView().findViewById<EditText>(R.id.ed_exceed_num).setText(listNum[0].over.toString())
            } else {
                requireView().findViewById<EditText>(R.id.ed_sale_num).setText("")
                requireView().findViewById<EditText>(R.id.ed_exceed_num).setText("")
            }
            //按月查询的数据显示在日历上的
            if (!isOneDay) {
                val map: MutableMap<String, Calendar> = LinkedHashMap()
                for (i in 0..listNum.size - 1) {
                    // ndate is multiplied by 1000 before formatting. The fixed yyyy-MM-dd layout
                    // lets the substrings below take the year from chars 0-4, the month from 5-7
                    // and the day from 8 on.
                    val time = TimeUtil.longToString(listNum[i].ndate.toLong() * 1000, "yyyy-MM-dd")
                    //1开 其他关
                    val tag = if (listNum[i].status == "1") "${listNum[i].reservnub} | ${listNum[i].number}" else "关"
                    val calendar1 = getSchemeCalendar(time.substring(0, 4).toInt(), time.substring(5, 7).toInt(), time.substring(8, time.length).toInt(), -1, tag)
                    // The key is the Calendar's string form, so a later entry for the same day
                    // replaces an earlier one.
                    map[calendar1.toString()] = calendar1
                }
                // The whole map is handed to the calendar as its marked days.
                requireView().findViewById<CalendarView>(R.id.calendarView).setSchemeDate(map)
            }
        }
    }

    /**
     * 自定义日历Bean
     */
    private fun getSchemeCalendar(year: Int, month: Int, day: Int, color: Int, text: String?): com.haibin.calendarview.Calendar {
        // Builds a marked day whose scheme text is the tag passed in from onSuccess.
        val calendar = com.haibin.calendarview.Calendar()
        calendar.year = year
        calendar.month = month
        calendar.day = day
        calendar.schemeColor = color //如果单独标记颜色、则会使用这个颜色
        calendar.scheme = text
        calendar.addScheme(Calendar.Scheme())
        calendar.addScheme(-0xff7800, "假")
        calendar.addScheme(-0xff7800, "节")
        return calendar
    }

    override fun createPresenter(): HotelHouseManageContract.Presenter {
        return HotelHouseManagePresenter()
    }

    override fun attachLayoutRes(): Int {
        return R.layout.fragment_hotel_house_num_1
    }

    override fun initView(view: View) {
        super.initView(view)
        //房型id
        roomid = arguments!!.getString("roomid")
        // 日历控件
        val calendarView = requireView().findViewById<CalendarView>(R.id.calendarView)
        // 选中日期默认为今天
        year = calendarView.curYear
        month = calendarView.curMonth
        day = calendarView.curDay
        //当前日期的年月日
        currYear = calendarView.curYear
        currMonth = calendarView.curMonth
        currDay = calendarView.curDay
        // The intercept listener keeps earlier days from reaching dateSelectedListener.
        calendarView.setOnCalendarSelectListener(dateSelectedListener)
        calendarView.setOnCalendarInterceptListener(OnCalendarInterceptListener)
        //顶部年月显示
        requireView().findViewById<TextView>(R.id.current_year_month).text = year.toString() + "年" + TimeUtil.intToString(month) + "月"
        //往前滚动月份
        requireView().findViewById<ImageView>(R.id.iv_left).setOnClickListener {
            requireView().findViewById<CalendarView>(R.id.calendarView).scrollToPre()
        }
        //往后滚动月份
        requireView().findViewById<ImageView>(R.id.iv_right).setOnClickListener {
            requireView().findViewById<CalendarView>(R.id.calendarView).scrollToNext()
        }
        requireView().findViewById<SwitchButton>(R.id.iv_switch).isChecked = true
        requireView().findViewById<SwitchButton>(R.id.iv_switch).setOnCheckedChangeListener { view, isChecked ->
            //isChecked =true打开房间
            isclose = if (isChecked) "F" else "N"
        }
        //保存
        requireView().findViewById<TextView>(R.id.tv_save).setOnClickListener {
            // checkArgs runs first because it may write "0" into the exceed box, which the call
            // below then reads.
            if (checkArgs()) {
                // The start and end dates are the same, so a save covers only the selected day.
                val stime = "$year-${TimeUtil.intToString(month)}-${TimeUtil.intToString(day)}"
                //点保存，修改库存，这个接口成功后刷新数据
                mPresenter?.setstockinfo(currentHotelId, roomid, stime, stime,
                        requireView().findViewById<EditText>(R.id.ed_sale_num).text.toString(),
                        requireView().findViewById<EditText>(R.id.ed_exceed_num).text.toString()
                        , isclose)
            }
        }
    }

    private fun checkArgs(): Boolean {
        // An empty sale count stops the save, while an empty exceed count is set to "0" instead.
        if (requireView().findViewById<EditText>(R.id.ed_sale_num).text.toString().isEmpty()) {
            showToast("销售数量不能为空")
            return false
        }
        if (requireView().findViewById<EditText>(R.id.ed_exceed_num).text.toString().isEmpty()) {
            requireView().findViewById<EditText>(R.id.ed_exceed_num).setText("0")
        }
        if (roomid.isEmpty()) {
            showToast("房型id不能为空")
            return false
        }
        return true
    }

    /**
     * 选择日期后响应事件操作
     */
    private val dateSelectedListener: CalendarView.OnCalendarSelectListener = object : CalendarView.OnCalendarSelectListener {
        override fun onCalendarOutOfRange(calendar: com.haibin.calendarview.Calendar?) {
        }

        override fun onCalendarSelect(calendar: com.haibin.calendarview.Calendar?, isClick: Boolean) {
            // Keeps the old month so a move into another month can be told apart from a click
            // inside the shown one.
            val oldd = month
            year = calendar!!.year
            month = calendar.month
            day = calendar.day
            requireView().findViewById<TextView>(R.id.current_year_month).text = year.toString() + "年" + TimeUtil.intToString(month) + "月"

            //当日期不是当前月份的时候就刷新
            if (oldd != month) {
                // lazyLoad queries the new month and clears isOneDay.
                lazyLoad()
            } else {
                //查询这一天的数量
                isOneDay = true
                // Month and day go in unpadded here, unlike the padded date used when saving.
                mPresenter?.querystock(roomid, "$year-$month-$day", "$year-$month-$day")
            }
        }

    }
    /**
     * 定义日历拦截器，指定日期点击无响应
     */
    private val OnCalendarInterceptListener: CalendarView.OnCalendarInterceptListener = object : CalendarView.OnCalendarInterceptListener {
        //本地判断不能选择之前的日期
        override fun onCalendarIntercept(calendar: com.haibin.calendarview.Calendar?): Boolean {
            //当 年月日都小于 当前年月 则 拦截
            return (calendar!!.year < currYear
                    || (calendar.year == currYear && calendar.month < currMonth)
                    || (calendar.year == currYear && calendar.month == currMonth && calendar.day < currDay))
        }

        // Called for days the intercept rejects. For example, if today is the 10th, the 9th of
        // this month is rejected and the 1st of next month is accepted.
        override fun onCalendarInterceptClick(calendar: com.haibin.calendarview.Calendar?, isClick: Boolean) {
            showToast("不能点击今日之前的日期")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getData(event: HotelHouseEvent) {
        // Only the "房型ID" event name switches the room type; other names are ignored.
        if (event.name == "房型ID") {
            roomid = event.id
            lazyLoad()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refresh(event: String) {
        // Any other String posted on the bus is ignored here.
        if (event == "刷新按天的数量") {
            lazyLoad()
        }
    }

    override fun lazyLoad() {
        // Cleared before querying so onSuccess treats the reply as month data and redraws the
        // calendar.
        isOneDay = false
        // The month is unpadded, so month 3 gives year-3-01.
        val sdate = year.toString() + "-" + month + "-" + "01"
        val edate = TimeUtil.getLastDayOfMonth(year, month)
        //查询全月份的数量
        mPresenter?.querystock(roomid, sdate, edate)
    }
}
