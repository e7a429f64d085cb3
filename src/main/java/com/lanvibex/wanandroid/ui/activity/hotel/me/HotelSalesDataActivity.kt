/*
 * Shows a hotel's sales figures for a chosen day, month or year, with each figure next to its
 * value for the previous period. A three-way segment sets `type` and resets `selecttime` to now,
 * in the date format that matches. Tapping the date row opens a picker that shows only the fields
 * for that format. Every change, and every pull-to-refresh, goes through `start()`, which asks the
 * presenter for metrics. The presenter answers through `onSuccess`, which rebuilds the `datas`
 * list that the adapter shares.
 */
package com.lanvibex.wanandroid.ui.activity.hotel.me

import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.blankj.utilcode.util.LogUtils
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.adapter.HotelSalesDataAdapter
import com.lanvibex.wanandroid.base.BaseMvpActivity
import com.lanvibex.wanandroid.model.VO.HotelSalasDataShow
import com.lanvibex.wanandroid.model.VO.HotelSalasDataVO
import com.lanvibex.wanandroid.mvp.contract.HotelSalesDataContract
import com.lanvibex.wanandroid.mvp.presenter.HotelSalesDataPresenter
import com.lanvibex.wanandroid.utils.TimeUtil

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class HotelSalesDataActivity : BaseMvpActivity<HotelSalesDataContract.View, HotelSalesDataContract.Presenter>(), HotelSalesDataContract.View {
    /**
     * This same list instance is handed to the adapter, so it is only cleared and refilled, never
     * replaced.
     */
    private val datas = mutableListOf<HotelSalasDataShow>()
    /**
     * 1 means day, 2 month and 3 year. It is sent to the presenter as a string and also picks the
     * date format and picker fields.
     */
    private var type = 1;
    /**
     * Its format always follows `type`: yyyy-MM-dd, yyyy-MM or yyyy.
     */
    private var selecttime = "";
    private val hotelAdapter: HotelSalesDataAdapter by lazy {
        HotelSalesDataAdapter(this, datas)
    }

    /**
     * Casts the result to `HotelSalasDataVO`, so any other type throws. It then adds six rows in a
     * fixed order, each pairing the current value with the previous one.
     */
    override fun onSuccess(data: Any) {
        LogUtils.d(data.toString())
        var item = data as HotelSalasDataVO
        datas.clear()
        var z = item.sumsetroom.current ?: "0"
        var s = item.sumsetroom.last ?: "0"
        datas.add(HotelSalasDataShow("总房数", z.toDouble(), s.toDouble()))
        datas.add(HotelSalasDataShow("预订房数", item.plat.sumreserv, item.lastplat.sumreserv))
        datas.add(HotelSalasDataShow("订单金额", item.plat.money, item.lastplat.money))
        // Occupancy rate in percent of the total rooms
        var r1 = if (z.toDouble() != 0.0 && item.plat.sumreserv != 0.0) item.plat.sumreserv / z.toDouble() * 100 else 0.0f
        // Both operands must be non-zero, otherwise the rate is 0. For example, 12 bookings out of
        // 40 rooms gives 12 / 40 * 100 = 30.0.
        var r2 = if (s.toDouble() != 0.0 && item.lastplat.sumreserv != 0.0) item.lastplat.sumreserv / s.toDouble() * 100 else 0.0f
        datas.add(HotelSalasDataShow("入住率", r1.toDouble(), r2.toDouble()))
        // Average price is money divided by order count. For example, 3000.0 over 12 orders gives
        // 250.0, and a zero count gives 0 instead of dividing.
        var p1 = if (item.plat.count != 0.0f && item.plat.money != 0.0) item.plat.money / item.plat.count else 0.0f
        var p2 = if (item.lastplat.count != 0.0f && item.lastplat.money != 0.0) item.lastplat.money / item.lastplat.count else 0.0f
        datas.add(HotelSalasDataShow("平均房价", p1.toDouble(), p2.toDouble()))
        datas.add(HotelSalasDataShow("订单数", item.plat.count.toDouble(), item.lastplat.count.toDouble()))
        // Needed because the list was changed in place, so the adapter holds no other copy to diff
        // against.
        hotelAdapter.notifyDataSetChanged()
    }


    override fun createPresenter(): HotelSalesDataContract.Presenter {
        return HotelSalesDataPresenter();
    }

    override fun attachLayoutRes(): Int {
        return R.layout.activity_salesdata
    }

    override fun initData() {
    }

    override fun initView() {
        super.initView()
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        toolbar.title = ""
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val tvTitle: TextView = findViewById(R.id.tv_title)
        tvTitle.visibility = View.VISIBLE
        tvTitle.text = "销售数据"
        findViewById<RadioButton>(R.id.rb_segment_left).text = "按天"
        findViewById<RadioButton>(R.id.rb_segment_center).text = "按月"
        findViewById<RadioButton>(R.id.rb_segment_right).text = "按年"
        // The left segment is checked before the listener is attached, so this line does not
        // itself trigger a load.
        findViewById<RadioButton>(R.id.rb_segment_left).isChecked = true
        // Each segment sets `type`, resets `selecttime` to the current time in the matching
        // format, shows it, and reloads.
        findViewById<RadioGroup>(R.id.rg_group_three).setOnCheckedChangeListener { radioGroup: RadioGroup?, id: Int ->
            when (id) {
                R.id.rb_segment_left -> {
                    type = 1
                    selecttime = TimeUtil.getCurrentTime("yyyy-MM-dd")
                    findViewById<TextView>(R.id.salesdata_tv).text = selecttime
                    start()
                }
                R.id.rb_segment_center -> {
                    type = 2
                    selecttime = TimeUtil.getCurrentTime("yyyy-MM")
                    findViewById<TextView>(R.id.salesdata_tv).text = selecttime
                    start()
                }
                R.id.rb_segment_right -> {
                    type = 3
                    selecttime = TimeUtil.getCurrentTime("yyyy")
                    findViewById<TextView>(R.id.salesdata_tv).text = selecttime
                    start()
                }
            }
        }

        val swipeRefreshLayout = findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        swipeRefreshLayout.isRefreshing = false
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener)

        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = hotelAdapter
        recyclerView.itemAnimator = DefaultItemAnimator()

        // Matches the default day segment (`type` 1).
        selecttime = TimeUtil.getCurrentTime("yyyy-MM-dd")
        findViewById<TextView>(R.id.salesdata_tv).text = selecttime
        // The flags follow the picker's field order: year, month, day, hour, minute, second.
        findViewById<LinearLayout>(R.id.salesdata_ll).setOnClickListener {
            when (type) {
                1 -> {
                    selectDate("yyyy-MM-dd", booleanArrayOf(true, true, true, false, false, false))
                }
                2 -> {
                    selectDate("yyyy-MM", booleanArrayOf(true, true, false, false, false, false))
                }
                3 -> {
                    selectDate("yyyy", booleanArrayOf(true, false, false, false, false, false))
                }
            }
        }
    }

    /**
     * The picker is limited to 2000-01-01 through 2040-12-31, since Calendar months start at 0. It
     * opens at the current time, not at `selecttime`.
     */
    private fun selectDate(gs: String, booleans: BooleanArray) {
        val startDate = Calendar.getInstance()
        startDate.set(2000, 0, 1)
        val endDate = Calendar.getInstance()
        endDate.set(2040, 11, 31)
        var format = SimpleDateFormat(gs)
        // On confirm, the date is formatted with `gs` so that `selecttime` stays in step with
        // `type`, and then data is reloaded.
        var pvTime = TimePickerBuilder(this) { date: Date?, v: View? ->
            selecttime = format.format(date)
            findViewById<TextView>(R.id.salesdata_tv).text = selecttime
            start()
        }.setRangDate(startDate, endDate)
                .setDate(Calendar.getInstance())
                .setOutSideCancelable(true)
                .isCyclic(false)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setType(booleans)
                .isCenterLabel(true)
                .isDialog(true)
                .build()
        pvTime.show()
    }

    /**
     * The swipe spinner serves as the loading indicator for every request, not only for pulls.
     */
    override fun showLoading() {
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = true
    }

    override fun hideLoading() {
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
    }


    /**
     * A pull reloads with the current `type` and `selecttime`, leaving both unchanged.
     */
    private val onRefreshListener = SwipeRefreshLayout.OnRefreshListener {
        start()
    }

    /**
     * Nothing is requested while `mPresenter` is null.
     */
    override fun start() {
        mPresenter?.allhotelmetrics(currentHotelId, type.toString(), selecttime)
    }
}
