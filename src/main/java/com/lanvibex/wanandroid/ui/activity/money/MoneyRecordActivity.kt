/*
 * Shows financial records as tabs over a ViewPager, one page per entry of money_record_tab, and
 * lets the user pick a date range in CalenderRangerActivity. Selecting a tab and choosing dates
 * both post through EventBusUtil. A MoneyRecordRefreshEvent carries the selected position. A
 * MoneyRecordEvent carries the chosen start, end and the page index, so subscribers learn of
 * changes without this activity calling the pages.
 */
package com.lanvibex.wanandroid.ui.activity.money

import android.app.Activity
import android.content.Intent
import android.support.design.widget.TabLayout
import android.view.View

import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.base.BaseActivity
import com.hk.event.EventBusUtil
import com.hk.event.MoneyRecordEvent
import com.hk.event.MoneyRecordRefreshEvent
import com.hk.ralrazo.CalenderRangerActivity
import kotlinx.android.synthetic.main.activity_money_record.*

import org.jetbrains.anko.sdk27.coroutines.onClick

class MoneyRecordActivity : BaseActivity() {
    override fun start() {
    }

    override fun attachLayoutRes(): Int = R.layout.activity_money_record

    override fun initData() {


        val title = resources.getStringArray(R.array.money_record_tab)
        // Page swipes move the tab indicator, and the ViewPagerOnTabSelectedListener on the next
        // lines moves pages when a tab is tapped, so tabs and pages stay in sync both ways.
        viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.run {
            setupWithViewPager(viewPager);
            addOnTabSelectedListener(TabLayout.ViewPagerOnTabSelectedListener(viewPager));
            // This extra listener only adds the refresh event on top of the paging listener.
            addOnTabSelectedListener(onTabSelectedListener)
        }

        viewPager.run {

            adapter = MyPagerAdapter(title, supportFragmentManager)
            // A limit equal to the tab count keeps every page alive off screen. With 3 tabs, no
            // page is destroyed when swiping, so each stays registered for events.
            offscreenPageLimit = title.size
        }

       date_select.onClick {
            toSelectDate()
        }

    }

    private val onTabSelectedListener: TabLayout.OnTabSelectedListener = object : TabLayout.OnTabSelectedListener {

        override fun onTabSelected(tab: TabLayout.Tab?) {
            tab?.run {
                // false jumps to the page without a scroll animation before the refresh event
                // names the position.
                viewPager.setCurrentItem(position, false)
                EventBusUtil.post(MoneyRecordRefreshEvent(position))
            }
        }
        override fun onTabReselected(tab: TabLayout.Tab?) {}
        override fun onTabUnselected(tab: TabLayout.Tab?) {}
    }

    //选择日期
    private fun toSelectDate(){
        val intent =  Intent(this,CalenderRangerActivity::class.java)
        intent.putExtra("title", "日期选择")
        intent.putExtra("id", 1)
        // Request code 1 is the one onActivityResult matches to read the date range.
        startActivityForResult(intent, 1)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick leaves the label unchanged and posts no event.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        data?.run {
            when (requestCode) {
                1 -> {
                    val start: String = data.getStringExtra("start_time")
                    val end: String = data.getStringExtra("end_time")
                    // The label reads "start - end", using the two strings as returned.
                    date_select.text = "$start - $end"
                    // The event carries the page currently shown, so the range applies to that
                    // tab's index.
                    val index = viewPager.currentItem
                    EventBusUtil.post(MoneyRecordEvent(start, end, index))
                }

            }
        }
    }

    override fun initView() {
        toolbar.run {
            title = ""
            setSupportActionBar(this)
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        tv_title.visibility = View.VISIBLE
        tv_title.text = "财务记录"
    }
}
