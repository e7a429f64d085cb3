/*
 * Sets up a statistics screen: it inflates its layout, puts a toolbar with an up arrow and a
 * visible "数据统计" title in place, and labels the three segments of a radio group. The activity
 * registers itself as that group's change listener. initData fills a string list with eight empty
 * entries. MyHolder looks up the five text views of a row view once, when it is constructed.
 */
package com.lanvibex.wanandroid.ui.activity.hotel.me

import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.base.BaseActivity

class DataStatisticsActivity : BaseActivity(),RadioGroup.OnCheckedChangeListener {
    private val arrayList = arrayListOf<String>()
    override fun attachLayoutRes(): Int {
        return R.layout.activity_datastatistics
    }

    override fun initData() {
        arrayList.add("")
        arrayList.add("")
        arrayList.add("")
        arrayList.add("")
        arrayList.add("")
        arrayList.add("")
        arrayList.add("")
        arrayList.add("")


    }

    override fun onCheckedChanged(p0: RadioGroup?, p1: Int) {

    }


    override fun initView() {
        // The toolbar title is cleared so the heading shows only in tv_title; supportActionBar is
        // read after setSupportActionBar because it is null until then.
        val toolbar = super.findViewById<View>(R.id.toolbar) as Toolbar
        toolbar.title = ""
        setSupportActionBar(toolbar)
        val actionBar = this@DataStatisticsActivity.supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        val tv_title = super.findViewById<View>(R.id.tv_title) as TextView
        tv_title.visibility = View.VISIBLE
        tv_title.text = "数据统计"

        // The three segments are labelled in code: order count, booked rooms and order amount.
        val btn_segement1 = super.findViewById<View>(R.id.rb_segment_left) as RadioButton
        btn_segement1.text = "按订单数"
        val btn_segement2 = super.findViewById<View>(R.id.rb_segment_center) as RadioButton
        btn_segement2.text = "按订房数"
        val btn_segement3 = super.findViewById<View>(R.id.rb_segment_right) as RadioButton
        btn_segement3.text = "按订单金额"

        // Checking any segment calls onCheckedChanged on this activity.
        super.findViewById<RadioGroup>(R.id.rg_group_three).setOnCheckedChangeListener(this)


    }

    override fun start() {
    }


     /**
      * The five fields are filled in init from the given row view; rooms is looked up through
      * com.lanvibex.ldt.R rather than this module's R.
      */
     class MyHolder(v: View) {
        var tv_index: TextView? = null
        var title: TextView? = null
        var order: TextView? = null
        var rooms: TextView? = null
        var price: TextView? = null

        init {
            tv_index = v.findViewById(R.id.tv_index)
            title =  v.findViewById(R.id.title)
            order =  v.findViewById(R.id.order)
            rooms = v.findViewById(com.lanvibex.ldt.R.id.rooms)
            price =  v.findViewById(R.id.price)
        }

    }
}
