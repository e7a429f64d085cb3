/*
 * Hosts two tabs for editing a sub-account and swaps the fragment in fragment_layout by tab index.
 * initView reads the ChildAccount passed in the "data" extra. Each swap hands that account to the
 * new fragment in a fresh bundle, so data must be set before start or any tab click calls
 * replaceFragemnt. Tab labels come from the accout_update string array, and start opens the tab
 * the tab_liner reports as last selected.
 */
package com.lanvibex.wanandroid.ui.activity.account

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import com.blankj.utilcode.util.FragmentUtils
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.base.BaseActivity
import com.lanvibex.wanandroid.base.BaseFragment
import com.lanvibex.wanandroid.mvp.model.bean.ChildAccount
import com.lanvibex.wanandroid.ui.view.TabLiner
import kotlinx.android.synthetic.main.activity_hotel_statistics.*
import kotlinx.android.synthetic.main.toolbar.*

class ChildAccountUpdateActivity : BaseActivity() {


    override fun attachLayoutRes(): Int = R.layout.activity_hotel_statistics

    override fun initData() {

        tab_liner.addChilds(
                resources.getStringArray(R.array.accout_update),
                object : TabLiner.OnItemClickLister {
                    override fun onClickItem(view: View?, index: Int) {
                        replaceFragemnt(index)
                    }
                })
    }

    override fun initView() {


        toolbar.title = ""
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        tv_title.visibility = View.VISIBLE
        tv_title.text = "修改子账号信息"

        // The cast assumes the caller put a ChildAccount under "data"; any other value fails here.
        data = intent.getSerializableExtra("data") as ChildAccount

    }

    lateinit var data: ChildAccount


    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.getItemId()) {
            // The home arrow closes the screen, and the event still goes on to super.
            android.R.id.home -> {
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }


    override fun start() {

        // Shows the tab lastSelect reports at startup, before any click.
        replaceFragemnt(tab_liner.lastSelect)


    }


    private fun replaceFragemnt(index: Int) {
        // Tab 0 shows the info page, every other tab the password page
        var target: BaseFragment = ChildAcountPassFragment.getInstance()
        if (index == 0) {
            target = ChildAcountInfoFragment.getInstance()
        }

        val bundle = Bundle()
        bundle.putSerializable("data", data)
        // The fragment reads the account back from its arguments under "data"; a new bundle is
        // built for every swap.
        target.arguments = bundle

        // Replaces whatever fragment currently sits in fragment_layout.
        FragmentUtils.replace(
                supportFragmentManager,
                target,
                R.id.fragment_layout
        )

    }


}
