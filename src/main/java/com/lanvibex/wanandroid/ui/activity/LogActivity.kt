/*
 * Shows an operation log as a list with pull-to-refresh and lets the user pick a date range on a
 * calendar screen. initView sets up the RecyclerView, the adapter and its listeners. initData sets
 * up the toolbar and the search controls, then fills the datas list with sample entries and
 * redraws the adapter. The datas list is passed to the adapter's constructor, and refresh and
 * load-more both flip the isRefresh flag. The chosen date range comes back through
 * onActivityResult under request code 1 and is shown in the search text.
 */
package com.lanvibex.wanandroid.ui.activity

import android.content.Intent
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.adapter.LogAdapter
import com.lanvibex.wanandroid.base.BaseMvpSwipeBackActivity
import com.lanvibex.wanandroid.mvp.contract.LogContract
import com.lanvibex.wanandroid.mvp.model.bean.Log
import com.lanvibex.wanandroid.mvp.presenter.LogPresenter
import com.lanvibex.wanandroid.widget.SpaceItemDecoration
import com.hk.ralrazo.CalenderRangerActivity
import kotlinx.android.synthetic.main.activity_log.*

class LogActivity : BaseMvpSwipeBackActivity<LogContract.View, LogContract.Presenter>(), LogContract.View {


    private val linearLayoutManager by lazy { LinearLayoutManager(this) }
    private val recyclerViewItemDecoration: SpaceItemDecoration by lazy { SpaceItemDecoration(this) }

    /**
     * 是否为下拉刷新
     */
    private var isRefresh = true

    /**
     * 存放返回的数据
     */
    private val datas: MutableList<Log> = arrayListOf()
    /**
     * 数据适配器
     */
    private val homeAdapter: LogAdapter by lazy { LogAdapter(this, datas) }

    override fun start() {
    }

    fun lazyLoad() {
    }

    override fun createPresenter(): LogContract.Presenter {
        // Returns a new LogPresenter on each call.
        return LogPresenter()
    }


    override fun queryList(datas: MutableList<Log>) {
    }

    override fun attachLayoutRes(): Int {
        // This layout provides the swipeRefreshLayout, recyclerView, toolbar, seacher_text and
        // bt_seacher views reached through the synthetic accessors below.
        return R.layout.activity_log
    }


    override fun initView() {
        super.initView()
        // The spinner shows from the start, and onTest sets it back to false once the sample rows
        // are in place.
        swipeRefreshLayout.isRefreshing = true
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener)

        recyclerView.layoutManager = linearLayoutManager
        recyclerView.adapter = homeAdapter
        recyclerView.itemAnimator = DefaultItemAnimator()

        with(homeAdapter) {
            bindToRecyclerView(recyclerView)
            setOnLoadMoreListener(onRequestLoadMoreListener, recyclerView)
            setOnItemClickListener(onItemClickListener)
            setOnItemChildClickListener(onItemChildClickListener)
            // The empty layout appears when the adapter has no rows.
            setEmptyView(R.layout.fragment_empty_layout)
        }
    }


    override fun initData() {
        toolbar.title = "操作日志"
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        seacher_text.setOnClickListener {
            toSelectDate()
        }

        bt_seacher.setOnClickListener {

        }

        onTest()
    }

    private fun toSelectDate() {
        val intent = Intent(this, CalenderRangerActivity::class.java)
        intent.putExtra("title", "操作日期选择")
        intent.putExtra("id", 1)
        // Request code 1 pairs this launch with the matching branch in onActivityResult, so both
        // must change together.
        startActivityForResult(intent, 1)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or data-less result leaves the search text unchanged.
        if (resultCode != RESULT_OK) return
        if (data == null) return
        when (requestCode) {
            1 -> {
                val start: String = data.getStringExtra("start_time")
                val end: String = data.getStringExtra("end_time")
                // With start "2019-12-01" and end "2019-12-17", for example, the text reads
                // "2019-12-01 - 2019-12-17".
                seacher_text!!.text = "$start - $end"
            }
        }
    }

    /**
     * 下拉刷新
     */
    private val onRefreshListener = SwipeRefreshLayout.OnRefreshListener {
        isRefresh = true
        // Load-more is switched off during a refresh so a page request cannot start while the list
        // is being reloaded.
        homeAdapter.setEnableLoadMore(false)
        lazyLoad()
    }

    /**
     * 加载更多
     */
    private val onRequestLoadMoreListener = BaseQuickAdapter.RequestLoadMoreListener {
        isRefresh = false
    }

    /**
     * 列表单击
     */
    private val onItemClickListener = BaseQuickAdapter.OnItemClickListener { _, _, position ->
        val orderno = homeAdapter.data[position].oid
        // Clicks on entries whose oid is zero or negative do nothing.
        if (orderno > 0) {
            showMsg("订单详情")
        }

    }

    private val onItemChildClickListener = BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->

    }

    /**
     * 填充测试数据
     */
    private fun onTest() {
        // Clearing first keeps repeated calls from adding the same rows twice.
        datas.clear()
        datas.add(Log("张三", "zhangsanzhanghao", "2019-12-17 15:13:12", "订单操作", "订单编号 ddsdsafeaefadfadfadfadfadfadfadfadfadfadfafdafadf", "203.0.113.111", 1, 1))
        datas.add(Log("李四", "lisi", "2019-12-17 15:13:12", "订单操作", "订单编号ddddddddddddddddddddddddd", "203.0.113.111", 2, 1))
        datas.add(Log("赵武赵武赵武", "zhaowu", "2019-12-17 15:13:12", "其他操作", "操作内容", "203.0.113.111", 0, 1))

        swipeRefreshLayout.isRefreshing = false
        // Ends any load-more spinner before the list is redrawn.
        homeAdapter.loadMoreComplete()
        homeAdapter.notifyDataSetChanged()

    }
}
