/*
 * Screen with two pages in a ViewPager, a chat record fragment and a relevant order fragment,
 * switched by the tv_left and tv_right labels. Clicking a label sets the page, and onPageSelected
 * keeps the labels' selected state in step when the page changes by any other means. The toolbar
 * title comes from the title extra. A presenter is created, but the shown start makes no request.
 */
package com.lanvibex.wanandroid.ui.activity.hotel.order

import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.View

import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.adapter.HotelHomePagerAdapter
import com.lanvibex.wanandroid.base.BaseMvpActivity
import com.lanvibex.wanandroid.mvp.contract.HotelOrderConfirmOnlineContract
import com.lanvibex.wanandroid.mvp.presenter.HotelOrderConfirmOnlinePresent
import com.lanvibex.wanandroid.ui.fragment.hotel.order.HotelOrderChatRecordFragment
import com.lanvibex.wanandroid.ui.fragment.hotel.order.HotelOrderRelevantOrderFragment
import kotlinx.android.synthetic.main.hotel_activity_order_message.*

class HotelOrderMessageActivity : BaseMvpActivity<HotelOrderConfirmOnlineContract.View,
        HotelOrderConfirmOnlineContract.Presenter>(),HotelOrderConfirmOnlineContract.View {

    override fun onConfirmSuccess() {

    }

    private lateinit var viewPagerAdapter: HotelHomePagerAdapter
    // Null when the launching intent has no title extra, in which case the toolbar text falls back
    // to an empty string.
    private var title:String?=null

    override fun createPresenter(): HotelOrderConfirmOnlineContract.Presenter {
        return HotelOrderConfirmOnlinePresent()
    }

    override fun attachLayoutRes(): Int {
        return R.layout.hotel_activity_order_message
    }

    override fun initData() {
        title=intent.getStringExtra("title")
    }

    override fun start() {

    }

    override fun initView() {
        super.initView()
        toolbar.title = ""
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)
        tv_title.apply {
            visibility=View.VISIBLE
            text=title?:""
        }
        // The click sets both the page and the highlight at once, and onPageSelected applies the
        // same state again when the page actually changes.
        tv_left.setOnClickListener {
            noscroll_vp.currentItem=0
            tv_right.isSelected=false
            tv_left.isSelected=true
        }
        tv_right.setOnClickListener {
            noscroll_vp.currentItem=1
            tv_right.isSelected=true
            tv_left.isSelected=false
        }
        // List order sets the page index: 0 is the chat record page and 1 is the relevant order
        // page, matching tv_left and tv_right.
        val fragments = arrayListOf<Any>()
        fragments.add(HotelOrderChatRecordFragment.getInstance())
        fragments.add(HotelOrderRelevantOrderFragment.getInstance())
        viewPagerAdapter = HotelHomePagerAdapter(fragments.map { it as Fragment }, supportFragmentManager)

        with(noscroll_vp){
            adapter=viewPagerAdapter
            addOnPageChangeListener(onPageChangeListener)
            // With two pages, a limit of 2 keeps the other fragment alive, so switching tabs does
            // not rebuild it.
            offscreenPageLimit = fragments.size
            currentItem=0
            tv_right.isSelected=false
            // The initial highlight matches currentItem 0 without depending on a page-change
            // callback.
            tv_left.isSelected=true
        }
    }
    private val onPageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        override fun onPageSelected(position: Int) {
            // Any position other than 0 selects the right label, which holds only while there are
            // exactly two pages.
            if(position==0){
                tv_left.isSelected=true
                tv_right.isSelected=false
            }else{
                tv_left.isSelected=false
                tv_right.isSelected=true
            }
        }
    }

}
