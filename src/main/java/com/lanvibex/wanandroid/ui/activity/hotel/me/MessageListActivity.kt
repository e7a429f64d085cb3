/*
 * Message center screen. initView sets up the toolbar with an up arrow and the tv_title heading.
 * It then registers this activity as the checked-change listener of both radio groups.
 * onCheckedChanged switches on the group's id and has a branch only for rg_group.
 */
package com.lanvibex.wanandroid.ui.activity.hotel.me

import android.view.View
import android.widget.RadioGroup
import com.lanvibex.ldt.R
import com.lanvibex.wanandroid.base.BaseActivity
import kotlinx.android.synthetic.main.activity_message_list.*

class MessageListActivity : BaseActivity(), RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when(group?.id){
            R.id.rg_group->{

            }
        }
    }


    override fun attachLayoutRes(): Int {
        return com.lanvibex.wanandroid.R.layout.activity_message_list
    }

    override fun start() {
    }

    override fun initData() {
    }

    override fun initView() {
        // The toolbar's own title is cleared so the heading appears only in tv_title.
        toolbar.title=""

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        tv_title.visibility= View.VISIBLE
        tv_title.text="消息中心"
        rg_group.setOnCheckedChangeListener(this)
        rg_group_three.setOnCheckedChangeListener(this)
    }
}
