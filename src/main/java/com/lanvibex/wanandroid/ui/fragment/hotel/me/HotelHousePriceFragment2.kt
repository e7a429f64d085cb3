/*
 * Lets a user enter group and individual-guest room prices for one room type over a date range and
 * submits them through the presenter. The room id and the add-bed flag are read from the fragment
 * arguments in initView and can later be replaced by HotelHousePriceEvent posts. When the add-bed
 * flag is "0", both bed-price inputs are filled with "0" and hidden, so validation still passes.
 * Pressing save runs checkArgs and then setpriceInfo, and a String result in onSuccess resets the
 * form.
 */
package com.lanvibex.wanandroid.ui.fragment.hotel.me

import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.blankj.utilcode.util.LogUtils
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.base.BaseMvpFragment
import com.lanvibex.wanandroid.event.HotelHousePriceEvent
import com.lanvibex.wanandroid.ext.showToast
import com.lanvibex.wanandroid.mvp.contract.HotelHouseManageContract
import com.lanvibex.wanandroid.mvp.presenter.HotelHouseManagePresenter
import com.lanvibex.wanandroid.utils.TimeUtil

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar

import kotlinx.android.synthetic.main.fragment_hotel_house_price_2.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HotelHousePriceFragment2 : BaseMvpFragment<HotelHouseManageContract.View, HotelHouseManageContract.Presenter>(),HotelHouseManageContract.View {
    /**
     * 房型id
     */
    private var roomid=""
    /**
     * 房型是否加床
     */
    private var room_is_bed=""
    /**
     * Dispatches on the runtime type of the result. List results are ignored, and any String
     * counts as a saved price, which resets both dates to today and clears the price inputs.
     */
    override fun onSuccess(data: Any) {
        LogUtils.d(data.toString())
        when (data) {
            is List<*> -> {

            }
            is String -> {
                showToast("保存成功")
                val time=TimeUtil.getCurrentTime("yyyy-MM-dd")
                tv_start_time.text = time
                tv_end_time.text = time
                // 不可加床的房型加床价保持为0，否则下次保存会因隐藏的输入框为空而失败
                val bedPrice = if (room_is_bed == "0") "0" else ""
                ed_mass_price.setText("")
                ed_mass_weekend_price.setText("")
                ed_add_bed_price.setText(bedPrice)
                ed_zhike_price.setText("")
                ed_zhike_weekend_price.setText("")
                ed_zhike_addbed_num.setText(bedPrice)
            }
            else -> {
            }
        }
    }

    override fun createPresenter(): HotelHouseManageContract.Presenter {
        return HotelHouseManagePresenter()
    }


    companion object {
        /**
         * The keys written here must match the ones initView reads back with !!. An instance built
         * without this factory, or given a null value, throws there.
         */
        fun getInstance(roomid: String,room_is_bed:String): HotelHousePriceFragment2 {
            val fragment = HotelHousePriceFragment2()
            val bundle = Bundle()
            bundle.putString("roomid", roomid)
            bundle.putString("room_is_bed", room_is_bed)
            fragment.arguments=bundle
            return fragment
        }
    }

    override
    fun attachLayoutRes(): Int {
        return R.layout.fragment_hotel_house_price_2
    }

    override fun initView(view: View) {
        super.initView(view)
        roomid=arguments!!.getString("roomid")!!
        room_is_bed=arguments!!.getString("room_is_bed")!!
        // initView hides the input fields themselves, while getData toggles the ll_ containers
        // around them.
        if (room_is_bed=="0"){
            ed_add_bed_price.setText("0")
            ed_zhike_addbed_num.setText("0")
            ed_add_bed_price.visibility=View.GONE
            ed_zhike_addbed_num.visibility=View.GONE
        }else{
            ed_add_bed_price.visibility=View.VISIBLE
            ed_zhike_addbed_num.visibility=View.VISIBLE
        }
        // This value is captured once, so the start picker's lower bound stays at the day the view
        // was created, even after onSuccess rewrites the text.
        val currentTime = TimeUtil.getCurrentTime("yyyy-MM-dd")
        tv_start_time.text =currentTime
        tv_end_time.text = currentTime
        ll_start_time.setOnClickListener {
            selectDate(tv_start_time, currentTime, "2040-12-31")
        }
        ll_end_time.setOnClickListener {
            // The end picker's lower bound is whatever the start field shows at click time, so an
            // end date chosen after the start cannot precede it.
            selectDate(tv_end_time, tv_start_time.text.toString(), "2040-12-31")
        }
        tv_save.setOnClickListener {
            if (checkArgs()){
                // Arguments go in this order: group, individual, group weekend, individual
                // weekend, group bed, individual bed. This is not the order checkArgs tests them.
                mPresenter?.setpriceInfo(currentHotelId,roomid,
                        tv_start_time.text.toString(),
                        tv_end_time.text.toString(),
                        ed_mass_price.text.toString(),
                        ed_zhike_price.text.toString(),
                        ed_mass_weekend_price.text.toString(),
                        ed_zhike_weekend_price.text.toString(),
                        ed_add_bed_price.text.toString(),
                        ed_zhike_addbed_num.text.toString())
            }
        }
    }

    /**
     * 检查参数（价格是否为空）
     * @return Boolean
     */
    private fun checkArgs(): Boolean {
        // Tests run in a fixed order and stop at the first empty field, so only one toast shows.
        // Only emptiness is tested, and the text is sent exactly as typed.
        if (ed_mass_price.text.toString().isEmpty()){
            showToast("团队价格不能为空");
            return false
        }
        if (ed_mass_weekend_price.text.toString().isEmpty()){
            showToast("团队周末价价格不能为空");
            return false
        }
        if (ed_add_bed_price.text.toString().isEmpty()){
            showToast("团队加床价格不能为空");
            return false
        }
        if (ed_zhike_price.text.toString().isEmpty()){
            showToast("散客价不能为空");
            return false
        }
        if (ed_zhike_weekend_price.text.toString().isEmpty()){
            showToast("散客周末价不能为空");
            return false
        }
        if (ed_zhike_addbed_num.text.toString().isEmpty()){
            showToast("散客加床价不能为空");
            return false
        }
        if (roomid.isEmpty()){
            showToast("房型id不能为空");
            return false
        }
        return true
    }
    /**
     * Has an empty body, so the calls from the date picker and from onRefresh have no effect.
     */
    override fun lazyLoad() {

    }

    /**
     * 选择日期
     */
    private fun selectDate(tv: TextView, startTime: String, endTime: String) {
        // Both bounds are parsed with the same pattern that TimeUtil.getCurrentTime writes, so
        // text the fields already hold parses back cleanly.
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        val startDate= GregorianCalendar()
        startDate.time = TimeUtil.stringToDate(startTime, "yyyy-MM-dd")
        val endDate= GregorianCalendar()
        endDate.time = TimeUtil.stringToDate(endTime, "yyyy-MM-dd")
        val pvTime = TimePickerBuilder(activity, OnTimeSelectListener { date, v ->
            val format = sdf.format(date)
            tv.text = format
            // Picking a start date also copies it into the end field. For example, choosing a
            // start three days ahead makes the range a single day until the end is picked again.
            if (tv != tv_end_time) {
                tv_end_time.text = format
            }
            lazyLoad()
        }).setRangDate(startDate,endDate)
                .setDate(Calendar.getInstance())//如果不设置的话，默认是系统时间
                .setOutSideCancelable(true)
                .isCyclic(false)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(true)
                .isDialog(true)
                .build()
        pvTime.show()
    }

    /**
     * 接收房型id及是否可加床
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getData(event: HotelHousePriceEvent) {
        // Only events named "房型ID" replace the room id. The add-bed flag below is applied from
        // every event.
        if (event.name=="房型ID"){
            roomid=event.id
        }
        room_is_bed=event.isBed
        // When the flag is "0", the fields are zeroed before they are hidden, for the same reason
        // as in initView. The else branch shows both the containers and the inputs, which undoes
        // any hiding done by initView.
        if (room_is_bed=="0"){
            ed_add_bed_price.setText("0")
            ed_zhike_addbed_num.setText("0")
            ll_add_bed_price.visibility=View.GONE
            ll_zhike_addbed_num.visibility=View.GONE
        }else{
            ll_add_bed_price.visibility=View.VISIBLE
            ll_zhike_addbed_num.visibility=View.VISIBLE
            ed_add_bed_price.visibility=View.VISIBLE
            ed_zhike_addbed_num.visibility=View.VISIBLE
        }
        }

    /**
     * 收到“批量设置”时执行lazyLoad
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefresh(str: String) {
        // Only this exact string triggers a reload. Every other String posted on the bus is
        // ignored.
        if (str == "批量设置"){
            lazyLoad()
        }
    }
    }
