/*
 * Shows hotel statistics in a single fragment container that a tab strip switches. initData fills
 * the TabLiner with labels from a string array and sends each tab click to replaceFragemnt. start
 * shows the tab at lastSelect. replaceFragemnt puts the chosen index into the fragment's arguments
 * under "tabIndex" and swaps it into the container.
 */
package com.lanvibex.wanandroid.ui.activity.hotel

import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.FragmentUtils
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.base.BaseActivity
import com.lanvibex.wanandroid.ui.fragment.HotelStatisticsFragment
import com.lanvibex.wanandroid.ui.view.TabLiner

/**
 * 统计
 */
class HotelStatisticsActivity : BaseActivity() {
    override fun attachLayoutRes(): Int {
        return R.layout.activity_hotel_statistics
    }

    override fun initData() {
        findViewById<TabLiner>(R.id.tab_liner).addChilds(resources.getStringArray(R.array.hotel_statistics), object : TabLiner.OnItemClickLister {
            override fun onClickItem(view: View?, index: Int) {
                replaceFragemnt(index)
            }

        });
    }

    override fun initView() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.title = ""
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        findViewById<TextView>(R.id.tv_title).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_title).text = "数据统计"
    }

    override fun start() {
        // Fills the container with the tab at lastSelect before any click happens.
        replaceFragemnt(findViewById<TabLiner>(R.id.tab_liner).lastSelect)
    }

    private fun replaceFragemnt(index: Int) {
        val fragment = HotelStatisticsFragment.instance
        val args = Bundle()
        // The fragment is given the tab position through its arguments, under the key "tabIndex".
        args.putInt("tabIndex", index)
        fragment.arguments = args
        FragmentUtils.replace(supportFragmentManager, fragment, R.id.fragment_layout)
    }
}
