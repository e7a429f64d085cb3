/*
 * Shows an order-center tab strip over a ViewPager of status pages, with date, name, mass-number
 * and order-number filters. It broadcasts the current filter set as a HotelOrderDetailEvent on the
 * event bus. initView fills the status map and builds the pager and indicator. After that, the
 * search button, calendar results, page selections and reset messages each post a new event. The
 * position field holds the selected status (-1 for all), and bgtime/endtime hold the chosen date
 * range; all of these paths share them.
 */
package com.lanvibex.wanandroid.ui.fragment.hotel.order

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v4.view.ViewPager
import android.view.View
import android.view.inputmethod.InputMethodManager

import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.adapter.HotelOrderLeftPagerAdapter
import com.lanvibex.wanandroid.base.BaseFragment
import com.lanvibex.wanandroid.event.HotelOrderDetailEvent
import com.lanvibex.wanandroid.event.SwitchFragmentEvent
import com.lanvibex.wanandroid.utils.TimeUtil
import com.hk.event.EventBusUtil
import com.hk.ralrazo.CalenderRangerActivity

import kotlinx.android.synthetic.main.fragment_hotel_order_left.*

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 描述：订单中心左侧切换栏
 */
class HotelOrderLeftFragment : BaseFragment() {
    /**
     * Runs on the main thread because it touches views. Only events named 订单中心 act, and
     * event.index is used as a page index for both the indicator and the pager, so it must lie in
     * 0 until datas.size.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun switchFragmentEvent(event: SwitchFragmentEvent) {
        //二级页面切换
        if ("订单中心" == event.name) {
            //切换头部
            order_left_tableyout.onPageSelected(event.index)
            //切换viewpager
            order_left_vp.currentItem = event.index
        }
    }

    /**
     * Built in initVpAndTabLayout from datas; it is lateinit, so it must not be read before
     * initView runs.
     */
    private lateinit var viewPagerAdapter: HotelOrderLeftPagerAdapter
    //数据
    var datas = mutableMapOf<String, String>()

    companion object {
        // Stores the starting page under "index". initView reads it with arguments!!, so a
        // fragment created without this factory fails there.
        fun getInstance(index: Int): HotelOrderLeftFragment {
            val bundle = Bundle()
            val fragment = HotelOrderLeftFragment()
            bundle.putInt("index", index)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun attachLayoutRes(): Int {
        return R.layout.fragment_hotel_order_left
    }

    /**
     * Start and end of the chosen date range, empty when none; the calendar result sets them and
     * reset clears them.
     */
    private var bgtime: String = ""
    private var endtime: String = ""
    /**
     * Selected status code, -1 for all; page p maps to p - 1.
     */
    var position: Int = -1
    override fun initView(view: View) {
        val index = arguments!!.getInt("index")
        // Titles come from codes: page n shows the entry whose code is n - 1, e.g. page 3 shows
        // 待付款 (code 2), while page 0 shows 全部.
        datas.put("全部", "")
        datas["待确认"] = "0"
        datas["已确认"] = "1"
        datas["待付款"] = "2"
        datas["用户取消"] = "3"
        datas["已拒绝"] = "4"
        datas["已关闭"] = "5"
        datas["变更待确认"] = "6"
        datas["申请退款"] = "7"
        datas["申请取消"] = "8"
        initVpAndTabLayout(index)
        // The icon and the date row open the same range picker with request code 101, which
        // onActivityResult matches.
        iv_date.setOnClickListener {
            val intent = Intent(activity, CalenderRangerActivity::class.java)
            intent.putExtra("title", "选择日期范围")
            startActivityForResult(intent, 101)
        }
        ll_date.setOnClickListener {
            val intent = Intent(activity, CalenderRangerActivity::class.java)
            intent.putExtra("title", "选择日期范围")
            startActivityForResult(intent, 101)
        }

        TimeUtil.getCurrentTime("yyyy-MM-dd")
        // Placeholder text until a range is picked; resetRefresh restores the same text.
        tv_date1.setText("选择")
        tv_date2.setText("日期")
        iv_search.setOnClickListener {

            //搜索
            val ro = HotelOrderDetailEvent()
            ro.setBgtime(bgtime)
            ro.setEndtime(endtime)
            ro.setName(tv_name.text.toString())
            ro.setMassno(tv_mass_no.text.toString())
            ro.setOrderno(tv_order_no.text.toString())
            ro.setStauts(if (position == -1) "" else position.toString())
            EventBusUtil.post(ro)
            // After posting, hides the keyboard using tv_name's window token and clears focus from
            // all three fields.
            val imm = activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(tv_name.windowToken, 0) //强制隐藏键盘
            tv_name.clearFocus()
            tv_mass_no.clearFocus()
            tv_order_no.clearFocus()
        }
    }

    /**
     * Receives any String posted on the bus; only two exact strings are acted on, and others are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun resetRefresh(str: String) {
        // Clears the dates and text fields first so the event built below carries empty filters;
        // the status filter is kept from position.
        if ("订单中心重置刷新" == str) {
            tv_date1.setText("选择")
            tv_date2.setText("日期")
            tv_name.setText("")
            tv_mass_no.setText("")
            tv_order_no.setText("")
            bgtime = ""
            endtime = ""

            val ro = HotelOrderDetailEvent()
            ro.setBgtime(bgtime)
            ro.setEndtime(endtime)
            ro.setName(tv_name.text.toString())
            ro.setMassno(tv_mass_no.text.toString())
            ro.setOrderno(tv_order_no.text.toString())
            ro.setStauts(if (position == -1) "" else position.toString())
            EventBusUtil.post(ro)
        }

        // Moving the pager to page 0 from another page fires the page change listener, which sets
        // position to -1 and posts a status-only event.
        if ("全部订单" == str) {
            //移动到第一页
            order_left_vp.currentItem = 0
            order_left_tableyout.onPageSelected(0)
        }
    }

    override fun lazyLoad() {
    }

    private fun initVpAndTabLayout(index: Int) {
        viewPagerAdapter = HotelOrderLeftPagerAdapter(datas, childFragmentManager)
        order_left_vp.adapter = viewPagerAdapter
        // Keeps all ten status pages alive, since the limit equals the number of map entries.
        order_left_vp.offscreenPageLimit = datas.size
        val commonNavigator = CommonNavigator(activity)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return datas.size
            }

            // Scans datas for the title; return@forEach only skips to the next entry. Index 0 gets
            // 全部, and the empty-valued entry is skipped before toInt. Otherwise the entry whose
            // code equals index - 1 wins, and if none matches the title stays empty.
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = ColorTransitionPagerTitleView(context)
                simplePagerTitleView.normalColor = Color.GRAY
                simplePagerTitleView.selectedColor = Color.BLUE
                var str: String = ""
                datas.entries.forEach {
                    if (0 == index) {
                        str = "全部"
                        return@forEach
                    }
                    if ("" == it.value) {
                        return@forEach
                    }
                    if (it.value.toInt() == index - 1) {
                        str = it.key
                    }
                }
                simplePagerTitleView.text = str
                simplePagerTitleView.setOnClickListener{
                    order_left_vp.currentItem = index
                    // The stored filter is -1 for "all", otherwise the page index minus one. A
                    // title click and a page selection both set it; the listener's position
                    // parameter below shadows this field.
                    this@HotelOrderLeftFragment.position = if (index == 0) -1 else index - 1
                }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.mode = LinePagerIndicator.MODE_WRAP_CONTENT
                indicator.setColors(Color.BLUE)
                return indicator
            }
        }
        order_left_tableyout.navigator = commonNavigator
        // Forwards scroll callbacks to the indicator so it tracks swipes.
        order_left_vp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                order_left_tableyout.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            // Posts an event with only the status set and the date and text filters sent empty,
            // e.g. selecting page 1 sends status "0".
            override fun onPageSelected(position: Int) {
                order_left_tableyout.onPageSelected(position)
                this@HotelOrderLeftFragment.position = if (position == 0) -1 else position - 1
                val ro = HotelOrderDetailEvent()
                ro.setBgtime("")
                ro.setEndtime("")
                ro.setName("")
                ro.setMassno("")
                ro.setOrderno("")
                ro.setStauts(if (position == 0) "" else (position - 1).toString())
                EventBusUtil.post(ro)
            }

            override fun onPageScrollStateChanged(state: Int) {
                order_left_tableyout.onPageScrollStateChanged(state)
            }
        })
        // Sets the indicator and pager to the page passed to getInstance.
        order_left_tableyout.onPageSelected(index)
        order_left_vp.currentItem = index
    }

    //日历返回日期
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 101 must match the request code used by the date pickers.
        val REQUEST_CALENDAR = 101
        // Only request code 101 is handled; a cancelled picker or missing data leaves the previous
        // range and labels unchanged.
        when (requestCode) {
        //日历返回日期
            REQUEST_CALENDAR -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    ll_date.visibility = android.view.View.VISIBLE
                    // The picker returns the range under start_time and end_time.
                    bgtime = data.getStringExtra("start_time")
                    endtime = data.getStringExtra("end_time")
                    // This drops the first five characters, so a yyyy-MM-dd value shows as MM-dd;
                    // 全部日期's empty value shows empty.
                    tv_date1.setText(bgtime.drop(5))
                    tv_date2.setText(endtime.drop(5))

                    // Posts the new range together with the current text fields and status.
                    val ro = HotelOrderDetailEvent()
                    ro.setBgtime(bgtime)
                    ro.setEndtime(endtime)
                    ro.setName(tv_name.text.toString())
                    ro.setMassno(tv_mass_no.text.toString())
                    ro.setOrderno(tv_order_no.text.toString())
                    ro.setStauts(if (position == -1) "" else position.toString())
                    EventBusUtil.post(ro)
                }
            }
            else -> {
            }
        }

    }
}
