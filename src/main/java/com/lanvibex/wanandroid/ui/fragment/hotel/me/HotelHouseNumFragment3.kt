/*
 * The same date-range form for one room type, but instead of quantities it submits an open/close
 * flag taken from a switch through the presenter's setstockinfo. The date pickers and roomid
 * handling work as in the quantity form. The start picker's lower bound is fixed when the view is
 * built, and choosing a start date also overwrites the end date. After a save succeeds, only the
 * dates are reset.
 */
package com.lanvibex.wanandroid.ui.fragment.hotel.me

import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.blankj.utilcode.util.LogUtils
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.base.BaseMvpFragment
import com.lanvibex.wanandroid.event.HotelHouseEvent
import com.lanvibex.wanandroid.ext.showToast
import com.lanvibex.wanandroid.mvp.contract.HotelHouseManageContract
import com.lanvibex.wanandroid.mvp.presenter.HotelHouseManagePresenter
import com.lanvibex.wanandroid.utils.TimeUtil
import kotlinx.android.synthetic.main.fragment_hotel_house_num_3.*

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HotelHouseNumFragment3 : BaseMvpFragment<HotelHouseManageContract.View, HotelHouseManageContract.Presenter>(), HotelHouseManageContract.View {


    /**
     * Only the dates return to today; the switch position and isclose are left as the user set
     * them.
     */
    override fun onSuccess(data: Any) {
        LogUtils.d(data.toString())
        showToast(data.toString())
        val time = TimeUtil.getCurrentTime("yyyy-MM-dd")
        tv_start_time.text = time
        tv_end_time.text = time
    }

    override fun createPresenter(): HotelHouseManageContract.Presenter = HotelHouseManagePresenter()

    /**
     * "F" while the switch is checked and "N" while it is unchecked; it starts as "F" to match the
     * switch being set checked in initView.
     */
    private var isclose = "F"

    private var roomid = ""

    override fun attachLayoutRes() = R.layout.fragment_hotel_house_num_3

    override fun lazyLoad() {}

    companion object {
        fun getInstance(roomid: String): HotelHouseNumFragment3 {
            val fragment = HotelHouseNumFragment3()
            val bundle = Bundle()
            bundle.putString("roomid", roomid)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initView(view: View) {
        super.initView(view)

        // Throws if the fragment was created without the bundle that getInstance builds.
        roomid = arguments!!.getString("roomid")!!

        val time = TimeUtil.getCurrentTime("yyyy-MM-dd")
        tv_start_time.text = time
        tv_end_time.text = time

        ll_start_time.setOnClickListener {
            selectDate(tv_start_time, time, "2040-12-31")
        }
        ll_end_time.setOnClickListener {
            selectDate(tv_end_time, tv_start_time.text.toString(), "2040-12-31")
        }

        // The switch is checked before the listener is attached, so this initial state does not
        // fire the listener and isclose keeps its default.
        iv_switch.isChecked = true
        iv_switch.setOnCheckedChangeListener { view, isChecked ->
            isclose = if (isChecked) "F" else "N"
        }

        tv_save.setOnClickListener {
            if (checkArgs()) {
                mPresenter?.let {
                    // Both quantity arguments are empty strings; only the dates and isclose carry
                    // the user's choice.
                    it.setstockinfo(
                        currentHotelId, roomid, tv_start_time.text.toString(), tv_end_time.text.toString(),
                        "", "", isclose
                    )
                }
            }
        }
    }

    /**
     * Only the room id is validated, since this form has no quantity fields.
     */
    private fun checkArgs(): Boolean {
        if (roomid.isEmpty()) {
            showToast("房型id不能为空")
            return false
        }
        return true
    }

    private fun selectDate(tv: TextView, startTime: String, endTime: String) {
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        val startDate = GregorianCalendar()
        startDate.time = TimeUtil.stringToDate(startTime, "yyyy-MM-dd")
        val endDate = GregorianCalendar()
        endDate.time = TimeUtil.stringToDate(endTime, "yyyy-MM-dd")

        val pvTime = TimePickerBuilder(
            activity
        ) { date: Date?, v: View? ->
            val dateString = sdf.format(date)
            tv.text = dateString
            // Whenever the start field is set, the end field is set to the same date, so the end
            // picker's lower bound is always valid.
            if (tv!=tv_end_time) {
                tv_end_time.text = dateString
            }
        }
            .setRangDate(startDate, endDate)
            .setDate(Calendar.getInstance())// 起始日期
            .setOutSideCancelable(true)// 点击外部dismiss
            .isCyclic(false)// 是否循环滚动
            .setLabel("年", "月", "日", "时", "分", "秒")
            .isCenterLabel(true)// 是否只显示中间的label
            .isDialog(true)
            .build()
        pvTime.show()
    }

    /**
     * Overwrites roomid only for events named "房型ID"; other events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getData(event: HotelHouseEvent) {
        if (event.name == "房型ID") {
            this.roomid = event.id
        }
    }
}
