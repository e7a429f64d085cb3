/*
 * Hosts a message list under two tab rows. tab_liner picks the category and tab_read_liner picks
 * the read state. Each click, and start(), rebuilds the list through replaceFragemnt, which swaps
 * a new MsgCenterFragment into fragment_layout. Both rows' lastSelect values form the shared state
 * that every call combines.
 */
package com.lanvibex.wanandroid.ui.activity.msg

import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.FragmentUtils
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.base.BaseActivity
import com.lanvibex.wanandroid.ui.view.TabLiner
import com.lanvibex.wanandroid.ui.view.TabReadLiner
import kotlinx.android.synthetic.main.activity_hotel_statistics.*

class MsgCenterActivity : BaseActivity(){
    override fun attachLayoutRes(): Int {
        return R.layout.activity_hotel_statistics
    }

    override fun initView() {
        toolbar.setTitle("")
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        tv_title.visibility = View.VISIBLE
        tv_title.text = "消息中心"
    }

    override fun initData() {

        // A category click sends its own index together with the read row's current selection, so
        // the chosen read filter stays in place.
        tab_liner.addChilds(resources.getStringArray(R.array.msg_center),object : TabLiner.OnItemClickLister{
            override fun onClickItem(view: View?, index: Int) {
                replaceFragemnt(index,tab_read_liner.lastSelect)
            }

        })

        tab_read_liner.visibility = View.VISIBLE
        // This mirrors the category row: the new read index is paired with the category row's
        // current selection.
        tab_read_liner.addChilds(resources.getStringArray(R.array.msg_read),object : TabReadLiner.OnItemClickLister{
            override fun onClickItem(view: View?, index: Int) {
                replaceFragemnt(tab_liner.lastSelect,index)
            }

        })

    }

    override fun start() {
        // This shows the list for whatever both rows currently have selected.
        replaceFragemnt(tab_liner.lastSelect,tab_read_liner.lastSelect)
    }

    // A new fragment is built on every call instead of reusing one. The two indices travel as
    // arguments under "tabIndex" and "read", which MsgCenterFragment.initView reads back. For
    // example, category 2 with read state 1 gives tabIndex=2 and read=1.
    private fun replaceFragemnt(index: Int,read: Int){
        val fragment = MsgCenterFragment.getInstance()
        var bundle = Bundle()
        bundle.putInt("tabIndex",index)
        bundle.putInt("read",read)
        fragment.arguments = bundle
        FragmentUtils.replace(
            supportFragmentManager,
            fragment,
            R.id.fragment_layout
        )
    }
}
