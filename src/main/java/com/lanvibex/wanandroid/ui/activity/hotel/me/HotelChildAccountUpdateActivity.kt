/*
 * Shows a two-tab screen for editing the one child account passed in through the launching
 * intent's "data" extra. initView stores that account in data and sets up the toolbar. initData
 * fills the TabLiner with the accout_update strings and sends each tab click to replaceFragemnt.
 * start shows whichever tab TabLiner reports as lastSelect, and every switch builds a new fragment
 * that carries the same account.
 */
package com.lanvibex.wanandroid.ui.activity.hotel.me

import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.FragmentUtils
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.base.BaseActivity
import com.lanvibex.wanandroid.base.BaseFragment
import com.lanvibex.wanandroid.mvp.model.bean.ChildAccount
import com.lanvibex.wanandroid.ui.fragment.hotel.me.HotelChildAcountInfoFragment
import com.lanvibex.wanandroid.ui.fragment.hotel.me.HotelChildAcountPassFragment
import com.lanvibex.wanandroid.ui.view.TabLiner

class HotelChildAccountUpdateActivity : BaseActivity() {

    override fun attachLayoutRes(): Int {
        return R.layout.activity_hotel_statistics
    }

    /**
     * Set only in initView, and replaceFragemnt reads it, so it must be filled before start or any
     * tab click.
     */
    lateinit var data: ChildAccount

    override fun initData() {
        findViewById<TabLiner>(R.id.tab_liner).addChilds(
            resources.getStringArray(R.array.accout_update),
            TabLiner.OnItemClickLister { view, index -> replaceFragemnt(index) })
    }

    override fun initView() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.title = ""
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val tv_title = findViewById<TextView>(R.id.tv_title)
        tv_title.visibility = View.VISIBLE
        tv_title.text = "修改子账号信息"
        // The launcher must put a ChildAccount under "data"; a missing or differently typed extra
        // makes this cast throw.
        data = intent.getSerializableExtra("data") as ChildAccount
    }


    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.getItemId()) {
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun start() {
        replaceFragemnt(findViewById<TabLiner>(R.id.tab_liner).lastSelect)
    }

    private fun replaceFragemnt(index: Int) {
        var fragemnt:BaseFragment =HotelChildAcountPassFragment.getInstance()
        // Index 0 gives the info fragment, and any other index, such as 1, gives the password
        // fragment.
        if (index == 0) {
            fragemnt =  HotelChildAcountInfoFragment.getInstance()
        }
        val bundle=Bundle()
        bundle.putSerializable("data",data)
        fragemnt.arguments=bundle
        FragmentUtils.replace(supportFragmentManager, fragemnt, R.id.fragment_layout)
    }
}
