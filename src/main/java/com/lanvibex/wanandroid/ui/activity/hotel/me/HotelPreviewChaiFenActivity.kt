/*
 * Shows the per-day rows of an order, passed in under the bean extra, in an adapter for editing,
 * then returns the order under the data extra when the user goes back. initData must run before
 * initView first touches the lazy adapter, because the adapter reads data.dataBeans. Both the
 * toolbar arrow and the back key go through onBackPressed, so both set RESULT_OK with the order.
 */
package com.lanvibex.wanandroid.ui.activity.hotel.me

import android.app.Activity
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.adapter.HotelPreviewSplitAdapter
import com.lanvibex.wanandroid.base.BaseSwipeBackActivity
import com.lanvibex.wanandroid.model.RO.HotelOrderAddOrderRO

import kotlinx.android.synthetic.main.activity_hotel_fresh_list.*

/**
 * 酒店预览的拆分：按日期分别调整每天的房间数和加床数，返回时把订单带回预览页
 */
class HotelPreviewChaiFenActivity : BaseSwipeBackActivity() {

    private lateinit var data: HotelOrderAddOrderRO

    // A null dataBeans is replaced with a new empty list, which is not written back to data until
    // onBackPressed.
    private val splitAdapter by lazy { HotelPreviewSplitAdapter(this, data.dataBeans ?: mutableListOf()) }

    override fun attachLayoutRes() = R.layout.activity_hotel_fresh_list

    override fun initData() {
        // The launching intent must carry a HotelOrderAddOrderRO under bean; a missing or
        // different extra makes this cast throw.
        data = intent.getSerializableExtra("bean") as HotelOrderAddOrderRO
    }

    override fun initView() {
        toolbar.title = ""
        setSupportActionBar(toolbar)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
        }
        toolbar.setNavigationOnClickListener { onBackPressed() }
        tv_title.visibility = View.VISIBLE
        tv_title.text = "拆分"
        icon_down.visibility = View.GONE
        // Pull-to-refresh is turned off; the rows come only from the order that was passed in.
        swipeRefreshLayout.isEnabled = false
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = splitAdapter
        recyclerView.itemAnimator = DefaultItemAnimator()
        splitAdapter.bindToRecyclerView(recyclerView)
    }

    override fun start() {
    }

    override fun onBackPressed() {
        // The adapter's current rows replace dataBeans when they are available, and the same
        // intent is then reused as the result, carrying the order under data.
        splitAdapter.datas?.let { data.dataBeans = it }
        intent.putExtra("data", data)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
}
