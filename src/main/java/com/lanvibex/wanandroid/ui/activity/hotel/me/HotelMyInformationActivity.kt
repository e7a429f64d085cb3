/*
 * Shows a tabbed profile screen whose tabs each swap one fragment into the fragment_layout
 * container. The tab strip is built from the info_tab string array, and both a tab click and
 * start() go through replaceFragemnt, so the tab index alone decides which fragment appears.
 */
package com.lanvibex.wanandroid.ui.activity.hotel.me

import android.support.v4.app.Fragment
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.TextView

import com.blankj.utilcode.util.FragmentUtils
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.base.BaseActivity
import com.lanvibex.wanandroid.ui.fragment.hotel.me.HotelUpdateInfoFragment
import com.lanvibex.wanandroid.ui.fragment.hotel.me.HotelUpdatePassFragment
import com.lanvibex.wanandroid.ui.fragment.hotel.me.HotelUpdatePhoneFragment
import com.lanvibex.wanandroid.ui.view.TabLiner

class HotelMyInformationActivity : BaseActivity() {

    override fun attachLayoutRes(): Int {
        return R.layout.activity_hotel_myinformation
    }

    override fun initData() {
        findViewById<TabLiner>(R.id.tab_liner).addChilds(resources.getStringArray(R.array.info_tab), object : TabLiner.OnItemClickLister {
            override fun onClickItem(view: View?, index: Int) {
                replaceFragemnt(index)
            }
        })
    }

    override fun initView() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.title = ""
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        findViewById<TextView>(R.id.tv_title).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_title).text = "我的资料"
    }

    override fun start() {
        // Opens the fragment for the strip's lastSelect so the first fragment shown agrees with
        // the tab the strip marks as selected.
        replaceFragemnt(findViewById<TabLiner>(R.id.tab_liner).lastSelect)
    }

    /**
     * Maps a tab index to a fragment: 1 gives the password fragment, 2 the phone fragment, and 0
     * or any other index keeps the info fragment.
     */
    private fun replaceFragemnt(index: Int) {
        var fragment: Fragment = HotelUpdateInfoFragment.getInstance()
        if (index == 1) {
            fragment = HotelUpdatePassFragment.getInstance()
        } else if (index == 2) {
            fragment = HotelUpdatePhoneFragment.getInstance()
        }
        // The replace swaps out whatever fragment the container held, so switching tabs does not
        // stack fragments.
        FragmentUtils.replace(supportFragmentManager, fragment, R.id.fragment_layout)
    }
}
