/*
 * Shows a list of operation log entries with pull-to-refresh, load-more and a date-range filter.
 * The adapter and the activity share one mutable list, datas, so the list changes only after that
 * list is changed and the adapter is notified. Tapping the date text opens a calendar screen with
 * request code 1, and onActivityResult writes the returned range back into that text. initData
 * fills the list once the toolbar and click handlers are set up.
 */
package com.lanvibex.wanandroid.ui.activity.hotel.me

import android.app.Activity
import android.content.Intent
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.adapter.HotelLogAdapter
import com.lanvibex.wanandroid.base.BaseMvpActivity
import com.lanvibex.wanandroid.mvp.contract.LogContract
import com.lanvibex.wanandroid.mvp.model.bean.Log
import com.lanvibex.wanandroid.mvp.presenter.LogPresenter
import com.lanvibex.wanandroid.widget.SpaceItemDecoration
import com.hk.ralrazo.CalenderRangerActivity
import kotlinx.android.synthetic.main.activity_hotel_log.*

class HotelLogActivity : BaseMvpActivity<LogContract.View, LogContract.Presenter>(), LogContract.View {
    private val linearLayoutManager by lazy { LinearLayoutManager(this) }
    private val recyclerViewItemDecoration by lazy { SpaceItemDecoration(this) }
    // Set true by pull-to-refresh and false by a load-more request, recording which kind of load
    // is in progress.
    private var isRefresh = true
    private val datas = mutableListOf<Log>()
    // Holds the same datas instance, so changes to datas followed by a notify call update the
    // rows; lazy, so it is built on first use in initView.
    private val homeAdapter by lazy { HotelLogAdapter(this, datas) }
    override fun createPresenter(): LogContract.Presenter {
        return LogPresenter()
    }

    override fun attachLayoutRes(): Int {
        return R.layout.activity_hotel_log
    }

    override fun initView() {
        super.initView()
        with(swipeRefreshLayout) {
            isRefreshing = false
            setOnRefreshListener(onRefreshListener)
        }
        with(recyclerView) {
            layoutManager = linearLayoutManager
            adapter = homeAdapter
            itemAnimator = DefaultItemAnimator()
        }

        with(homeAdapter) {
            bindToRecyclerView(recyclerView)
            setOnLoadMoreListener(onRequestLoadMoreListener, recyclerView)
            // Load-more starts off, so the load-more listener does not fire until it is enabled.
            setEnableLoadMore(false)
            onItemClickListener = this@HotelLogActivity.onItemClickListener
            onItemChildClickListener = this@HotelLogActivity.onItemChildClickListener
            // Shown whenever the adapter's list is empty.
            setEmptyView(R.layout.fragment_empty_layout)
        }
    }

    override fun initData() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.let {
            // The toolbar's own title is cleared so only tv_title shows the screen name.
            it.title = ""
            setSupportActionBar(it)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
        findViewById<TextView>(R.id.tv_title).apply {
            setText("操作日志")
            visibility = View.VISIBLE
        }
        findViewById<TextView>(R.id.seacher_text).setOnClickListener {
            toSelectDate()
        }
        findViewById<ImageView>(R.id.bt_seacher).setOnClickListener {

        }


        onTest()
    }

    private fun toSelectDate() {
        val intent = Intent(this, CalenderRangerActivity::class.java)
        intent.putExtra("title","操作日期选择")
        intent.putExtra("id",1)
        // The request code 1 here must match the check in onActivityResult.
        startActivityForResult(intent, 1)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick or a missing result Intent leaves the date text unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        if (data == null) {
            return
        }

        if (requestCode == 1){

            // Both extras must be present: the non-null String type makes a missing one throw.
            val start: String = data.getStringExtra("start")
            val end: String = data.getStringExtra("end")


            // For example, start "12-01" and end "12-17" display as "12-01 - 12-17".
            findViewById<TextView>(R.id.seacher_text).setText(start +" - "+end)


        }
    }

    override fun start() {
    }

    fun lazyLoad() {
    }


    override fun showLoading() {
        // The swipe layout's spinner doubles as the loading indicator for the view contract.
        swipeRefreshLayout.isRefreshing = true
    }

    override fun hideLoading() {
        swipeRefreshLayout.isRefreshing = false
    }


    override fun queryList(datas: MutableList<Log>) {
    }

    private val onRefreshListener = SwipeRefreshLayout.OnRefreshListener {
        isRefresh = true
        // Load-more is turned off while a refresh runs, so the two loads do not overlap.
        homeAdapter.setEnableLoadMore(false)
        lazyLoad()
    }

    //----------------------------------上拉加载更多-------------------------------
    private val onRequestLoadMoreListener = BaseQuickAdapter.RequestLoadMoreListener {
        isRefresh = false
    }

    /**
     * Recycler子View点击事件
     */
    private val onItemChildClickListener = BaseQuickAdapter.OnItemChildClickListener { _, _, _ ->
    }

    private val onItemClickListener = BaseQuickAdapter.OnItemClickListener { _, _, position ->
        val oid = homeAdapter.data[position].oid
        // Only rows with a positive oid react to a tap; rows with oid 0 or less do nothing.
        if (oid > 0) {
            showMsg("订单详情")
        }
    }


    private fun onTest() {
        // Clearing first keeps repeated calls from adding the same rows twice.
        datas.clear()
        datas.add(Log("张三","zhangsanzhanghao","2019-12-17 15:13:12","订单操作","订单编号 ddsdsafeaefadfadfadfadfadfadfadfadfadfadfafdafadf","203.0.113.111",1,1))
        datas.add(Log("李四","lisi","2019-12-17 15:13:12","订单操作","订单编号ddddddddddddddddddddddddd","203.0.113.111",2,1))
        datas.add(Log("赵武赵武赵武","zhaowu","2019-12-17 15:13:12","其他操作","操作内容","203.0.113.111",0,1))

        swipeRefreshLayout.isRefreshing = false
        // Ends any pending load-more state, then redraws because datas was changed directly.
        homeAdapter.loadMoreComplete()
        homeAdapter.notifyDataSetChanged()
    }
}
