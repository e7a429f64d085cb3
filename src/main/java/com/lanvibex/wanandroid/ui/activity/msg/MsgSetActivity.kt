/*
 * Hosts the message settings screen. initData fills the TabLiner with titles from the msg_set
 * string array. Both start and every tab click swap a MsgSetFragment into fragment_layout for the
 * chosen tab index. The index is passed under the argument key tabIndex, which the fragment reads
 * back, so both sides must use the same key.
 */
package com.lanvibex.wanandroid.ui.activity.msg

import android.os.Bundle
import android.view.View

import com.blankj.utilcode.util.FragmentUtils
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.base.BaseActivity
import com.lanvibex.wanandroid.ui.view.TabLiner

import kotlinx.android.synthetic.main.activity_hotel_statistics.*
import kotlinx.android.synthetic.main.toolbar.*

/**
 * 消息 提醒显示
 */
class MsgSetActivity : BaseActivity(){

    override fun attachLayoutRes(): Int {
        return R.layout.activity_hotel_statistics
    }

    override fun initData() {

        tab_liner.addChilds(resources.getStringArray(R.array.msg_set), object : TabLiner.OnItemClickLister {
            override fun onClickItem(view: View?, index: Int) {
                replaceFragemnt(index)
            }
        })

    }

    override fun initView() {
        // The toolbar title is left blank because the heading is shown in tv_title instead.
        toolbar.title = ""
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        tv_title.visibility = View.VISIBLE
        tv_title.text = "消息设置"


    }

    override fun start() {
        // Uses the TabLiner's lastSelect, so the first fragment matches the tab it reports as
        // selected.
        val tabIndex = tab_liner.lastSelect
        replaceFragemnt(tabIndex)
    }

    private fun replaceFragemnt(index:Int){
        // Each call builds a new instance and replaces whatever occupies fragment_layout, so no
        // fragment state survives a tab switch.
        val fragment = MsgSetFragment.getInstance()
        val args = Bundle()
        args.putInt("tabIndex", index)
        fragment.arguments = args
        FragmentUtils.replace(supportFragmentManager, fragment, R.id.fragment_layout)
    }
}
