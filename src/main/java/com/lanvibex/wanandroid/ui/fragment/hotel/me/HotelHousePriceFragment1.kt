/*
 * Lets the user set one room type's team, team extra-bed, walk-in and walk-in extra-bed prices for
 * a single day on a calendar. initView reads the room id and bed flag from the arguments, wires
 * the calendar listeners and the save button, and the presenter is then asked for a month or a
 * single day of prices. Results come back through onSuccess. The isOneDay flag tells it whether to
 * fill the four input fields or to mark each day of the month with its team price. The selected
 * year, month and day are shared by the listeners, the save handler and lazyLoad.
 */
package com.lanvibex.wanandroid.ui.fragment.hotel.me

import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.LogUtils
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.base.BaseMvpFragment
import com.lanvibex.wanandroid.event.HotelHousePriceEvent
import com.lanvibex.wanandroid.ext.showToast
import com.lanvibex.wanandroid.mvp.contract.HotelHouseManageContract
import com.lanvibex.wanandroid.mvp.model.bean.HotelRoomPriceDetailVO
import com.lanvibex.wanandroid.mvp.presenter.HotelHouseManagePresenter
import com.lanvibex.wanandroid.utils.TimeUtil
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import kotlinx.android.synthetic.main.fragment_hotel_house_price_1.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * desc   :某天的价格更改
 */
class HotelHousePriceFragment1 : BaseMvpFragment<HotelHouseManageContract.View, HotelHouseManageContract.Presenter>()
    , HotelHouseManageContract.View {
    /**
     * Handles a result by its runtime type: a String is treated as a finished save, a list as a
     * price query result, and anything else is only logged.
     */
    override fun onSuccess(data: Any) {
        LogUtils.d(data.toString())
        if (data is String){
            //保存成功
            showToast("保存成功")
            // Reloads the current month so the calendar markers show the saved price; lazyLoad
            // also sets isOneDay back to false.
            lazyLoad()
        }
        if (data is MutableList<*>) {
            //获取价格列表
            if (isOneDay && data.size != 0) {
                ed_mass_price.setText((data[0] as HotelRoomPriceDetailVO).tprice.toString())
                ed_add_bed_price.setText((data[0] as HotelRoomPriceDetailVO).tbprice.toString())
                ed_zhike_price.setText((data[0] as HotelRoomPriceDetailVO).pprice.toString())
                ed_zhike_addbed_num.setText((data[0] as HotelRoomPriceDetailVO).pbprice.toString())
            } else {
                ed_mass_price.setText("")
                // Rooms whose room_is_bed is "0" keep "0" in the hidden extra-bed fields, so
                // checkArgs still passes for them.
                ed_add_bed_price.setText(if (room_is_bed == "0") "0" else "")
                ed_zhike_price.setText("")
                ed_zhike_addbed_num.setText(if (room_is_bed == "0") "0" else "")
            }



            // 如果并不是改某一天的数据
            if (!isOneDay) {
                //更新日历数据，展示这个月的价格
                val map: MutableMap<String, Calendar> = LinkedHashMap()
                // daytime is read as seconds, so it is multiplied by 1000 for the millisecond time
                // that longToString formats as yyyy-MM-dd.
                for (hotelOrderVo in data) {
                    var tprice = (hotelOrderVo as HotelRoomPriceDetailVO).tprice
                    val time = TimeUtil.longToString(
                        hotelOrderVo.daytime.toLong() * 1000,
                        "yyyy-MM-dd"
                    )
                    LogUtils.d(time)
                    // The fixed offsets match yyyy-MM-dd: characters 0–3 are the year, 5–6 the
                    // month, and 8 onward the day; a leading zero such as "07" parses to 7.
                    var year = time.substring(0, 4).toInt()
                    var month = time.substring(5, 7).toInt()
                    var day = time.substring(8, time.length).toInt()
                    val scheme = getSchemeCalendar(year, month, day, -1, "${tprice}元")
                    // Entries whose string forms are equal overwrite one another in the map, so
                    // only the last price for such a day is kept.
                    map.put(scheme.toString(), scheme)
                }
                // The calendar's markers are replaced with this month's map.
                calendarView.setSchemeDate(map)
            }
        }
    }
    /**
     * Builds a marked day whose scheme text is the price, such as "120元", with the given scheme
     * colour; it also adds an empty Scheme and two labelled schemes in one fixed colour.
     */
    private fun getSchemeCalendar(
        year: Int,
        month: Int,
        day: Int,
        color: Int,
        text: String
    ): Calendar {
        val calendar = Calendar()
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

    /**
     * The room whose prices are queried and saved; it is replaced when a "房型ID" event arrives.
     */
    private var roomid: String = ""
    /**
     * "0" means the extra-bed fields are hidden and fixed at "0"; any other value shows them.
     */
    private var room_is_bed: String = ""

    companion object {
        /**
         * initView reads both keys with !!, so a fragment without these arguments fails with a
         * NullPointerException.
         */
        fun getInstance(roomid: String, room_is_bed: String): HotelHousePriceFragment1 {
            val fragment = HotelHousePriceFragment1()
            val args = Bundle()
            args.putString("roomid", roomid)
            args.putString("room_is_bed", room_is_bed)
            fragment.arguments = args
            return fragment
        }
    }

    override fun attachLayoutRes(): Int {
        return R.layout.fragment_hotel_house_price_1
    }

    override fun initView(view: View) {
        super.initView(view)
        roomid = arguments!!.getString("roomid")!!
        room_is_bed = arguments!!.getString("room_is_bed")!!
        //房型床位 初始化设置
        if (room_is_bed == "0") {
            ed_add_bed_price.setText("0")
            ed_zhike_addbed_num.setText("0")
            ed_add_bed_price.visibility = View.GONE
            ed_zhike_addbed_num.visibility = View.GONE
        } else {
            ed_add_bed_price.visibility = View.VISIBLE
            ed_zhike_addbed_num.visibility = View.VISIBLE
        }
        // 获取当前时间
        year = calendarView.curYear
        month = calendarView.curMonth
        day = calendarView.curDay
        currYear = calendarView.curYear
        currMonth = calendarView.curMonth
        currDay = calendarView.curDay
        calendarView.setOnCalendarSelectListener(dateSelectedListener)
        calendarView.setOnCalendarInterceptListener(OnCalendarInterceptListener)

        // 设置当前的年 月
        current_year_month.text = year.toString() + "年" + TimeUtil.intToString(month) + "月"
        iv_left.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                calendarView.scrollToPre()
            }
        })
        iv_right.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                calendarView.scrollToNext()
            }
        })

        tv_save.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // The save uses the selected date for both start and end, so only that one day is
                // changed; the two empty strings are passed positionally to setpriceInfo.
                if (checkArgs()){
                    val time = year.toString() + "-" +
                            TimeUtil.intToString(month)+"-"+
                            TimeUtil.intToString(day)
                    mPresenter?.setpriceInfo(
                        currentHotelId,
                        roomid,
                        time,
                        time,
                        ed_mass_price.text.toString(),
                        ed_zhike_price.text.toString(),
                        "",
                        "",
                        ed_add_bed_price.text.toString(),
                        ed_zhike_addbed_num.text.toString()
                    )
                }
            }

        })
    }

    /**
     * Checks the fields in order and stops at the first empty one with a toast; hidden extra-bed
     * fields pass because they hold "0".
     */
    private fun checkArgs(): Boolean {


        if (ed_mass_price.text.toString().isEmpty()) {
            showToast("团队价格不能为空")
            return false
        }
        if (ed_add_bed_price.text.toString().isEmpty()) {
            showToast("团队加床价格不能为空")
            return false
        }
        if (ed_zhike_price.text.toString().isEmpty()) {
            showToast("散客价不能为空")
            return false
        }
        if (ed_zhike_addbed_num.text.toString().isEmpty()) {
            showToast("散客加床价不能为空")
            return false
        }
        if (roomid.isEmpty()) {
            showToast("房型id不能为空")
            return false
        }
        return true
    }

    /**
     * Set to true just before a single-day query and to false by lazyLoad; onSuccess uses it to
     * decide how to use a returned list.
     */
    private var isOneDay = false

    /**
     * Runs on the main thread because it changes views; only events named "房型ID" switch the room,
     * apply its bed setting and reload the month.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getData(event: HotelHousePriceEvent) {
        //接受房型id，从而获得价格名称列表
        if (event.name.equals("房型ID")) {
            roomid = event.id
            room_is_bed = event.isBed
            //房型床位 初始化设置
            if (room_is_bed == "0") {
                ed_add_bed_price.setText("0")
                ed_zhike_addbed_num.setText("0")
                ed_add_bed_price.visibility = View.GONE
                ed_zhike_addbed_num.visibility = View.GONE
            } else {
                ed_add_bed_price.visibility = View.VISIBLE
                ed_zhike_addbed_num.visibility = View.VISIBLE
            }
            lazyLoad()
        }
    }

    /**
     * Receives every String posted on the bus, but only "按天设置" triggers a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefresh(action: String) {
        //刷新
        if (action.equals("按天设置")) {
            lazyLoad()
        }
    }

    /**
     * Queries the whole selected month with type "2"; the month is not padded here, so month 3
     * gives a start of "<year>-3-01", ending at the value from getLastDayOfMonth.
     */
    override fun lazyLoad() {
        //获取月份数据
        isOneDay = false
        val startTime = "$year-$month-01"
        val endTime = TimeUtil.getLastDayOfMonth(year, month)
        val Type = 2
        mPresenter?.queryprice(currentHotelId, roomid, startTime, endTime, Type.toString())
    }

    /**
     * 日历选择监听器
     */
    private val dateSelectedListener = object : CalendarView.OnCalendarSelectListener {

        /**
         * 获取选择年、月、日
         * @param calendar calendar
         * @param isClick  是否是点击
         */
        override fun onCalendarSelect(calendar: Calendar?, isClick: Boolean) {

            LogUtils.d("onCalendarSelect")

            // The month before this selection is kept so that a selection in another month reloads
            // the whole month, while a selection inside the same month queries just that day.
            val oldMonth = month
            year = calendar!!.year
            month = calendar!!.month
            day = calendar!!.day


            // 设置当前的年 月
            current_year_month.text = year.toString() + "年" + TimeUtil.intToString(month) + "月"


            if (oldMonth != month) {
                //新的月份

                //刷新
                lazyLoad()
            } else {
                //点击某一天的数据
                isOneDay = true
                // The day query builds its date from unpadded numbers, unlike the save handler,
                // which formats the parts with TimeUtil.intToString.
                mPresenter?.queryprice(
                    currentHotelId,
                    roomid,
                    year.toString() + "-" + month + "-" + day,
                    year.toString() + "-" + month + "-" + day,
                    "2"
                )
            }
        }


        override fun onCalendarOutOfRange(calendar: Calendar?) {

        }

    }

    var currYear: Int = 0 // 当前系统年
    var currMonth: Int = 0 // 当前系统月
    var currDay: Int = 0 // 当前系统天

    /**
     * 自定义拦截事件
     */
    private val OnCalendarInterceptListener = object :CalendarView.OnCalendarInterceptListener {

        // Returns true for dates before today, comparing year first, then month, then day. For
        // example, in the current year and month, a day below currDay is blocked, and clicking it
        // calls onCalendarInterceptClick.
        override fun onCalendarIntercept(calendar: Calendar?): Boolean {
            if (calendar!!.year < currYear || calendar!!.year == currYear && (calendar!!.month < currMonth || calendar!!.month == currMonth && calendar!!.day < currDay)) {
                return true
            }
            return false
        }

        // Runs when the user clicks a date that onCalendarIntercept blocked, and only shows a
        // toast.
        override fun onCalendarInterceptClick(calendar: Calendar?, isClick: Boolean) {
            showToast("不能点击今日之前的日期")
        }
    }
    /**
     * Hold the selected date; initView starts them at the calendar's current date, and the select
     * listener updates them.
     */
    private var year: Int = 0
    private var month: Int = 0
    private var day: Int = 0
}
