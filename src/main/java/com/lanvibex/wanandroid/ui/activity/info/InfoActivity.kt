/*
 * Hosts a tab bar above a single fragment container and switches that container among three
 * profile-editing screens. initData fills tab_liner with the labels from R.array.info_tab and
 * sends every tab click to replaceFragemnt. start then shows the screen for tab_liner.lastSelect,
 * so the first screen always matches the tab the bar reports as selected.
 */
package com.lanvibex.wanandroid.ui.activity.info

import android.support.v4.app.Fragment
import android.view.View
import com.blankj.utilcode.util.FragmentUtils
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.base.BaseActivity
import com.lanvibex.wanandroid.ui.view.TabLiner
import kotlinx.android.synthetic.main.activity_hotel_statistics.*

class InfoActivity : BaseActivity() {

    override fun attachLayoutRes(): Int {
        return R.layout.activity_hotel_statistics
    }

    override fun initData() {
        tab_liner.addChilds(resources.getStringArray(R.array.info_tab),
                TabLiner.OnItemClickLister { view, selectIndex ->
                    replaceFragemnt(selectIndex)
                })
    }

    override fun initView() {
        // The toolbar title is blanked so that tv_title is the only visible heading.
        toolbar.title = ""
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        tv_title.visibility = View.VISIBLE
        tv_title.text = "我的资料"

    }

    override fun start() {
        replaceFragemnt(tab_liner.lastSelect)
    }


    // Index 1 picks UpdatePassFragment and 2 picks UpdatePhoneFragment; 0 and any other value fall
    // through to UpdateInfoFragment. getInstance builds a new fragment on each call, so every tab
    // switch replaces the container's fragment with a fresh one.
    private fun replaceFragemnt(index: Int) {
        var fragment: Fragment = UpdateInfoFragment.getInstance()
        if (index == 1) {
            fragment = UpdatePassFragment.getInstance()
        } else if (index == 2) {
            fragment = UpdatePhoneFragment.getInstance()
        }
        FragmentUtils.replace(supportFragmentManager, fragment, R.id.fragment_layout)
    }
}
