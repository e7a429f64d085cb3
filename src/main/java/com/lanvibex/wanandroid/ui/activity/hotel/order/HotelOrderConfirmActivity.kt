/*
 * Confirms a hotel order. initView reads the dates, amount, order number, pay type and sign flag
 * from the launching intent and shows them. It then lets the user choose a pay type, a percentage
 * of the amount and a payment deadline. paytype is shared state: both radio groups write it, and
 * the confirm button reads it when it passes all fields to the presenter. money is set in initView
 * and read by the ratio watcher to compute the partial amount. When the presenter reports success,
 * onConfirmSuccess posts an event and closes the screen.
 */
package com.lanvibex.wanandroid.ui.activity.hotel.order

import android.text.Editable
import android.text.TextWatcher
import android.view.View

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.blankj.utilcode.util.LogUtils
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.base.BaseMvpActivity
import com.lanvibex.wanandroid.ext.showToast
import com.lanvibex.wanandroid.mvp.contract.HotelOrderConfirmOnlineContract
import com.lanvibex.wanandroid.mvp.presenter.HotelOrderConfirmOnlinePresent
import com.lanvibex.wanandroid.utils.TimeUtil
import com.hk.event.EventBusUtil
import kotlinx.android.synthetic.main.hotel_activity_order_confirm_online.*

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar

class HotelOrderConfirmActivity : BaseMvpActivity<HotelOrderConfirmOnlineContract.View, HotelOrderConfirmOnlineContract.Presenter>(), HotelOrderConfirmOnlineContract.View{

    /**
     * Holds 1 when rb1 is chosen, 2 for rb2 or rb3, and 3 for rb4. It is sent to the presenter as
     * a string.
     */
    private var paytype = 1
    /**
     * Parsed as a double in afterTextChanged, so it must hold a numeric string from the intent.
     */
    private var money = ""

    override fun onConfirmSuccess() {
        // Other screens subscribed to this string on the event bus can react to the confirmed
        // order before this screen finishes.
        EventBusUtil.post("刷新订单")
        finish()
    }

    override fun createPresenter(): HotelOrderConfirmOnlineContract.Presenter {
        return HotelOrderConfirmOnlinePresent()
    }

    override fun start() {
    }

    override fun attachLayoutRes(): Int {
        return R.layout.hotel_activity_order_confirm_online
    }

    override fun initData() {

    }
    override fun initView() {
        super.initView()
        // Both timestamps default to 0 when the extra is absent. The start time also becomes the
        // default deadline below.
        val startTime = intent.getLongExtra("startTime", 0)
        val endTime = intent.getLongExtra("endTime", 0)
        money = intent.getStringExtra("money")
        val order_sn = intent.getStringExtra("order_sn")
        paytype = intent.getIntExtra("payType", 1)
        val issign = intent.getIntExtra("issign", 0)
        toolbar.title = ""
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)
        tv_title.visibility = View.VISIBLE
        tv_title.text = "确认订单"

        hotel_order_confirm_date.text = TimeUtil.longToString(startTime, "yyyy-MM-dd") + "  至  " + TimeUtil.longToString(endTime, "yyyy-MM-dd")
        hotel_order_confirm_money.text = money

        // The second group's listener is only attached further down, so checking rb4 here leaves
        // paytype as read from the intent.
        if (issign == 1) {
            tv_issign.visibility = View.VISIBLE
            hotel_order_confirm_rb4.isChecked = true
        } else {
            tv_issign.visibility = View.GONE
        }
        // Pay type 1 shows the ratio and deadline rows and resets the ratio to 100. Any other
        // value shows the second radio group instead.
        if (paytype == 1) {
            hotel_order_confirm_rb1.isChecked = true
            hotel_order_confirm_ratio.setText("100")
            hotel_order_confirm_rg2.visibility = View.GONE
            ll_ratio.visibility = View.VISIBLE
            ll_end_time.visibility = View.VISIBLE
        } else {
            hotel_order_confirm_rb2.isChecked = true
            hotel_order_confirm_rg2.visibility = View.VISIBLE
            ll_ratio.visibility = View.GONE
            ll_end_time.visibility = View.GONE
        }

        // Repeats the branch above, so the visible fields keep following the selection after
        // start-up.
        hotel_order_confirm_rg1.setOnCheckedChangeListener({ radioGroup, i ->
            when (radioGroup.checkedRadioButtonId) {
                R.id.hotel_order_confirm_rb1 -> {
                    paytype = 1
                    hotel_order_confirm_rg2.visibility = View.GONE
                    ll_ratio.visibility = View.VISIBLE
                    ll_end_time.visibility = View.VISIBLE
                    hotel_order_confirm_ratio.setText("100")
                }
                R.id.hotel_order_confirm_rb2 -> {
                    paytype = 2
                    hotel_order_confirm_rg2.visibility = View.VISIBLE
                    ll_ratio.visibility = View.GONE
                    ll_end_time.visibility = View.GONE
                }
            }
        })
        hotel_order_confirm_rg2.setOnCheckedChangeListener({ radioGroup, i ->
            when (radioGroup.checkedRadioButtonId) {
                R.id.hotel_order_confirm_rb3 -> paytype = 2
                R.id.hotel_order_confirm_rb4 -> paytype = 3
            }
        })
        // Keeps the ratio between 1 and 100 and refreshes the computed amount. Each setText inside
        // onTextChanged re-enters this watcher with the new text before the outer call continues.
        hotel_order_confirm_ratio.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                // An emptied field becomes "1", so afterTextChanged never parses an empty string.
                if (charSequence.toString().isEmpty()) {
                    hotel_order_confirm_ratio.setText("1")
                    return
                }
                //不能出现两个0
                if (charSequence.toString().startsWith("0")&&charSequence.toString().trim().length>1){
                    val secondStr = charSequence.toString().substring(1, 2)
                    if (secondStr != ".") {
                        hotel_order_confirm_ratio.setText(charSequence!!.subSequence(0, 1))
                        hotel_order_confirm_ratio.setSelection(1)
                        return
                    }
                }
                // For example, "150" is replaced by "100" with a toast, and "0.5" is replaced by
                // "1".
                if (charSequence.toString().toDouble() > 100) {
                    hotel_order_confirm_ratio.setText("100")
                    showToast(this@HotelOrderConfirmActivity, "最大比例为100,不能超过了")
                }
                if(charSequence.toString().toDouble()<1){
                    hotel_order_confirm_ratio.setText("1")
                    showToast(this@HotelOrderConfirmActivity, "最小比例为1,不能超过了")
                }

            }

            override fun afterTextChanged(editable: Editable?) {
                // Reads the field rather than the editable, so it sees the value left by any
                // nested setText. Example: ratio 50 and money "200" give 0.5 × 200 = "100.00元".
                var ratio = hotel_order_confirm_ratio.text.toString().toDouble()
                val ratio_money = ratio / 100.0 * java.lang.Double.parseDouble(money)
                hotel_order_confirm_ratio_money.text = String.format("%.2f", ratio_money) + "元"
            }
        })



        // The deadline starts at the stay's start time. This same string is the picker's upper
        // bound.
        val longToString = TimeUtil.longToString(startTime, "yyyy-MM-dd HH:mm:ss")
        hotel_order_confirm_jiezhi_time_tv.text = longToString
        hotel_order_confirm_jiezhi_time_tv.setOnClickListener {
            selectDateAndTime(longToString)

        }

        hotel_order_confirm_confirm_btn.setOnClickListener {

            run {
                // The return leaves the click lambda, so nothing is sent when the deadline is
                // empty.
                if (!checkArgs()) return@setOnClickListener
                // The ratio and deadline are sent exactly as the fields display them.
                mPresenter?.hotelOrderConfirm(order_sn, paytype.toString() + "", hotel_order_confirm_ratio.text.toString(), hotel_order_confirm_jiezhi_time_tv.text.toString(), hotel_order_confirm_remarks.text.toString())
            }
        }
        hotel_order_confirm_cancle_btn.setOnClickListener { finish() }

    }


    /**
     * Opens a picker limited to the range from now up to the given time. A picked time is kept
     * only when TimeUtil.compareDataMill returns true for the current time against it; otherwise a
     * toast is shown.
     */
    private fun selectDateAndTime(startTime: String) {
        try {
            val startDate = Calendar.getInstance()
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val start_Date = sdf.parse(startTime)
            val parse = GregorianCalendar()
            parse.time = start_Date
            val endDate = parse//最大日期


            //时间选择器
            val pvTime = TimePickerBuilder(this, OnTimeSelectListener { date, v ->//选中事件回调
                val format = sdf.format(date)

                if (TimeUtil.compareDataMill(TimeUtil.getCurrentTime("yyyy-MM-dd HH:mm:ss"), format)) {
                    hotel_order_confirm_jiezhi_time_tv.setText(format)
                } else {
                    showToast(this, "不能选择小于当前的时间")
                }
            })
                    .setRangDate(startDate, endDate)
                    .setDate(startDate)
                    .setOutSideCancelable(true)//能够点击外部取消
                    .isCyclic(false)//是否循环滚动
                    .setLabel("年", "月", "日", "时", "分", "秒")
                    .setType(booleanArrayOf(true, true, true, true, true, true))
                    .isCenterLabel(true)
                    .isDialog(true)//是否显示为对话框样式
                    .build()

            pvTime.show()

        } catch (ex: Exception) {
            // Any failure while parsing or building the picker is logged and answered with a
            // toast, and no picker appears.
            LogUtils.d(ex.toString())
            showToast(this, "结束时间不能小于开始时间")

        }

    }

    // 支付期限不能为空
    private fun checkArgs(): Boolean {

        // The deadline text is the only field checked. The ratio is already held within 1 to 100
        // by its watcher.
        if (hotel_order_confirm_jiezhi_time_tv.text.toString().isEmpty()) {
            showToast(this, "支付期限不能为空")
            return false
        }
        return true
    }
}
