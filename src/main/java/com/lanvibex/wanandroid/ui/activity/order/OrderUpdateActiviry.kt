/*
 * Shows an order-editing screen with a date row and a list of order entries, each holding several
 * room lines. Tapping the date row opens a range-picker activity, and its result writes the start
 * date, end date and night count back into the text views. initData wires the layout manager and
 * adapter to the list, then fills the shared datas list with two fixed sample entries through
 * onTest. The adapter is constructed with that same datas list. The toolbar's up arrow closes the
 * screen.
 */
package com.lanvibex.wanandroid.ui.activity.order

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.Toolbar
import android.view.MenuItem

import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.adapter.OrderDfUpdateAdapter
import com.lanvibex.wanandroid.base.BaseActivity
import com.lanvibex.wanandroid.mvp.model.bean.OrderDf
import com.lanvibex.wanandroid.mvp.model.bean.OrderRoom
import com.lanvibex.wanandroid.widget.SpaceItemDecoration
import com.hk.ralrazo.CalenderRangerActivity
import kotlinx.android.synthetic.main.activity_order_update.*

class OrderUpdateActiviry : BaseActivity() {

    override fun attachLayoutRes(): Int = R.layout.activity_order_update

    override fun initData() {

        // Tapping the date row starts the picker through toSelectDate, and the result comes back
        // in onActivityResult.
        click_date.setOnClickListener { toSelectDate() }

        // The lazy layout manager and adapter are first created here, on first access.
        df_list.layoutManager = linearLayoutManager
        df_list.adapter = orderDfAdapter

        // The empty layout shows when datas has no entries, and load-more is turned off, so the
        // list never asks for further pages.
        orderDfAdapter.apply {
            bindToRecyclerView(df_list)
            setEmptyView(R.layout.fragment_empty_layout)
            setEnableLoadMore(false)
        }
        onTest()

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed pick returns early and leaves the current dates untouched.
        if (resultCode != RESULT_OK) {
            return
        }
        data ?: return
        // Request code 1 matches the one toSelectDate passes to startActivityForResult.
        if (requestCode == 1) {
            val date1 = data.getStringExtra("start")
            val date2 = data.getStringExtra("end")
            // A missing days extra falls back to 0, so the label would read "共 0 晚".
            val date3 = data.getIntExtra("days", 0)
            tv_days.text = "共 $date3 晚"
            tv_date_start.text = date1
            tv_date_end.text = date2
        }
    }

    // Sends a title and an id of 1 as extras, and uses request code 1 so the reply is routed to
    // the branch in onActivityResult.
    private  fun toSelectDate(){
        val  intent = Intent(this,CalenderRangerActivity::class.java)
        intent.putExtra("title", "入住日期选择")
        intent.putExtra("id", 1)
        startActivityForResult(intent, 1)
    }

    override fun initView() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.title = "订单修改"
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun start() {

    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // The home item is the up arrow enabled in initView, and the call still falls through to
        // the superclass.
        if (item?.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }


    private val recyclerViewItemDecoration: SpaceItemDecoration by lazy {
        SpaceItemDecoration(this)
    }

    // Backing list for orderDfAdapter, filled only by onTest.
    private val datas: MutableList<OrderDf> = ArrayList()

    private val orderDfAdapter: OrderDfUpdateAdapter by lazy {
        OrderDfUpdateAdapter(this, datas)
    }

    private val linearLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(this)
    }

    // Builds two sample OrderDf entries with three OrderRoom lines each. It clears datas first, so
    // calling it again replaces the entries rather than duplicating them.
    private fun onTest() {
        datas.clear();
        var list: MutableList<OrderRoom> = ArrayList()
        list.add(OrderRoom("大床房", "120", "1", "80", "2",1))
        list.add(OrderRoom("双标间", "160", "6", "", "",2))
        list.add(OrderRoom("麻将房", "220", "1", "", "",3))
        datas.add(OrderDf(list, "12-15", "1280",1))
        var listd: MutableList<OrderRoom> = ArrayList()
        listd.add(OrderRoom("大床房", "120", "1", "80", "2",4))
        listd.add(OrderRoom("双标间", "160", "6", "80", "10",5))
        listd.add(OrderRoom("麻将房", "220", "1", "", "",6))
        datas.add(OrderDf(listd, "12-13", "1280",1))
    }
}
