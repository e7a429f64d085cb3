/*
 * Hosts a two-page order screen: a ViewPager holding HotelOrderLeftFragment, built with the index
 * argument from getInstance, and HotelOrderRightFragment. The tv_left and tv_right tabs switch
 * pages when clicked, and the page-selection listener keeps the tab highlight in step and shows
 * tv_add_order only away from page 0. EventBus events with a matching name or string jump back to
 * page 0.
 */
package com.lanvibex.wanandroid.ui.fragment.hotel.order

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.View

import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.adapter.HotelOrderPagerAdapter
import com.lanvibex.wanandroid.base.BaseFragment
import com.lanvibex.wanandroid.event.SwitchFragmentEvent
import com.lanvibex.wanandroid.ui.activity.hotel.order.HotelOrderAddOrder_CopyActivity

import kotlinx.android.synthetic.main.fragment_hotel_order.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 *  订单界面
 */
class HotelOrderFragment : BaseFragment() {

    override fun attachLayoutRes(): Int {
        return R.layout.fragment_hotel_order
    }

    override fun lazyLoad() {

    }

    private lateinit var viewPagerAdapter: HotelOrderPagerAdapter  // view pager 适配器

    override fun initView(view: View) {
        // The !! throws if the fragment was created without arguments, so instances must come from
        // getInstance.
        val index = arguments!!.getInt("index")
        // add Fragment 到 ViewPager
        val fragmentList: MutableList<Fragment> = mutableListOf(
            HotelOrderLeftFragment.getInstance(index), HotelOrderRightFragment.getInstance()
        )
        viewPagerAdapter = HotelOrderPagerAdapter(fragmentList, childFragmentManager)

        val viewPager = order_noscroll_vp
        viewPager.adapter = viewPagerAdapter
        viewPager.addOnPageChangeListener(onPageChangeListener)
        // With two pages this keeps both child fragments alive instead of letting the pager
        // destroy the off-screen one.
        viewPager.offscreenPageLimit = fragmentList.size
        viewPager.setCurrentItem(0)

        // Set by hand because setCurrentItem(0) on a pager already at page 0 does not fire
        // onPageSelected.
        tv_right.isSelected = false
        tv_left.isSelected = true
        tv_add_order.visibility = View.GONE

        tv_left.setOnClickListener {
            order_noscroll_vp.setCurrentItem(0)  // 全部订单viewPager
            tv_right.isSelected = false
            tv_left.isSelected = true
        }
        tv_right.setOnClickListener {
            order_noscroll_vp.setCurrentItem(1)  // 添加手工单viewPager
            tv_right.isSelected = true
            tv_left.isSelected = false
        }
        tv_add_order.setOnClickListener {
            val intent = Intent(activity, HotelOrderAddOrder_CopyActivity::class.java)
            intent.putExtra("title", "添加手工订单")
            startActivity(intent)
        }
    }

    /**
     * Runs on the main thread because it touches views; only the event named 订单中心 acts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun switchFragmentEvent(event: SwitchFragmentEvent) {
        if (event.name == "订单中心") {
            order_noscroll_vp.setCurrentItem(0)  // 全部订单viewPager
            tv_right.isSelected = false
            tv_left.isSelected = true
        }
    }

    /**
     * Receives every String posted on the bus; anything other than 全部订单 is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun switchFragment(event : String){
        if (event == "全部订单"){
            order_noscroll_vp.setCurrentItem(0)  // 全部订单viewPager
            tv_right.isSelected = false
            tv_left.isSelected = true
        }
    }

    companion object {
        fun getInstance(index: Int): HotelOrderFragment {
            val fragment = HotelOrderFragment()
            val bundle = Bundle()
            bundle.putInt("index", index)
            fragment.arguments = bundle
            return fragment
        }
    }

    // view pager 页面状态监听
    private val onPageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(p0: Int) {
        }

        override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
        }

        // Also fires after the tab clicks and the event handlers call setCurrentItem, so it is the
        // only place that shows or hides tv_add_order; for example, selecting page 1 makes it
        // VISIBLE.
        override fun onPageSelected(p0: Int) {
            when (p0) {
                0 -> {
                    tv_left.isSelected = true
                    tv_right.isSelected = false
                    tv_add_order.visibility = View.GONE
                }
                else -> {
                    tv_left.isSelected = false
                    tv_right.isSelected = true
                    tv_add_order.visibility = View.VISIBLE
                }
            }
        }
    }

}
