/*
 * Shows a paged, pull-to-refresh list of hotel statistics records that it fetches through a
 * presenter. initView reads the tab index from the arguments, wires up the swipe layout and the
 * adapter, then loads page 1. Pull-to-refresh sets page back to 1, and load-more raises it by one.
 * loadData sends the page, the tab number and the four filter strings to the presenter. The
 * presenter then calls showStatistics, showError or showDefaultMsg, which stop the spinner and set
 * the load-more state.
 */
package com.lanvibex.wanandroid.ui.fragment

import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.adapter.HotelStatisticsAdapter
import com.lanvibex.wanandroid.base.BaseMvpFragment
import com.lanvibex.wanandroid.mvp.contract.HotelStatisticsContract
import com.lanvibex.wanandroid.mvp.model.bean.HotelStatistics
import com.lanvibex.wanandroid.mvp.model.bean.PageData
import com.lanvibex.wanandroid.mvp.presenter.HotelStatisticsPresenter
import com.lanvibex.wanandroid.widget.SpaceItemDecoration
import kotlinx.android.synthetic.main.swipelayoutrefresh.*

/**
 * 介绍：订单统计 前端展示
 */

class HotelStatisticsFragment : BaseMvpFragment<HotelStatisticsContract.View, HotelStatisticsContract.Presenter>(), HotelStatisticsContract.View {

    // Sent to the presenter as tabIndex + 1, so tab 0 requests "1".
    private var tabIndex = 0//当前的切换的下标

    private val linearLayoutManager by lazy {
        LinearLayoutManager(activity)
    }

    private val recyclerViewItemDecoration: SpaceItemDecoration? by lazy {
        activity?.let {
            SpaceItemDecoration(it)
        }
    }

    private var isRefresh = true//是否刷新

    // The adapter is built on this list, so setNewData and addData change what it shows.
    private val datas: MutableList<HotelStatistics> = mutableListOf()
    private val homeAdapter: HotelStatisticsAdapter by lazy {
        HotelStatisticsAdapter(activity, datas)
    }

    private val onRefreshListener = object : SwipeRefreshLayout.OnRefreshListener {
        override fun onRefresh() {
            isRefresh = true
            page = 1
            homeAdapter.setEnableLoadMore(false)//这里的作用是防止下拉刷新的时候还可以上拉加载
            loadData()
        }
    }

    private val onRequestLoadMoreListener = object : BaseQuickAdapter.RequestLoadMoreListener {

        override fun onLoadMoreRequested() {
            isRefresh = false
            // page is raised before loadData, so after page 1 is shown this requests page 2.
            page++
            loadData()
        }
    }

    private val onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
        override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
            if (datas.size != 0) {
                val bean = datas[position]
            }
        }
    }

    /**
     * 这个方法用来处理条目子控件的点击事件
     */
    private val onItemChildClickListener = object : BaseQuickAdapter.OnItemChildClickListener {
        override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
        }
    }

    var bgtime = "";

    var endtime = "";

    var hotelname = "";

    var userid = "";

    var page: Int = 1;

    // A currPage of 1 replaces the whole list, and any other page is appended to it. After that
    // the spinner stops and load-more is turned back on, because loadData turned it off.
    override fun showStatistics(data: PageData<HotelStatistics>?) {
        // Null data throws here before any list or spinner state changes.
        data ?: throw NullPointerException()
        if (data != null) {

            if (data!!.currPage == 1) {
                homeAdapter.setNewData(data.root)
            } else {
                homeAdapter.addData(data.root)
            }

        }
        swipeRefreshLayout.isRefreshing = false
        homeAdapter.loadMoreComplete()
        homeAdapter.setEnableLoadMore(data != null)
        // Stops further paging once every record is shown. With total 25, a 20-row list still
        // allows load-more, while a 25-row list calls loadMoreEnd(true) and hides the footer.
        if (data.total <= homeAdapter.data.size) {
            homeAdapter.loadMoreEnd(true)
        }
    }

    override fun attachLayoutRes(): Int {
        return R.layout.swipelayoutrefresh
    }

    override fun initView(view: View) {
        super.initView(view)
        // The fragment must carry an arguments bundle, or this throws. If the bundle has no
        // "tabIndex" key, getInt returns 0.
        arguments?.let {
            tabIndex = it.getInt("tabIndex")
        } ?: throw NullPointerException()
        swipeRefreshLayout.isRefreshing = true
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener)
        recyclerView.apply {
            layoutManager = linearLayoutManager
            adapter = homeAdapter
            itemAnimator = DefaultItemAnimator()
        }
        homeAdapter.run {
            bindToRecyclerView(recyclerView)
            setOnLoadMoreListener(onRequestLoadMoreListener, recyclerView)
            onItemClickListener = this@HotelStatisticsFragment.onItemClickListener
            onItemChildClickListener = this@HotelStatisticsFragment.onItemChildClickListener
            setEmptyView(R.layout.fragment_empty_layout)
        }
        // Load-more stays off until the first page arrives and showStatistics turns it back on.
        homeAdapter.setEnableLoadMore(false)
        page = 1
        loadData()
    }

    override fun lazyLoad() {
    }

    override fun scrollToTop() {
        // Beyond 20 rows the list jumps to the top at once instead of animating through every row.
        if (linearLayoutManager.findFirstVisibleItemPosition() > 20) {
            recyclerView.scrollToPosition(0)
        } else {
            recyclerView.smoothScrollToPosition(0)
        }
    }

    override fun createPresenter(): HotelStatisticsContract.Presenter {
        return HotelStatisticsPresenter()
    }

    fun loadData() {
        swipeRefreshLayout.isRefreshing = true
        homeAdapter.setEnableLoadMore(false)
        // If no presenter is attached, this throws instead of silently skipping the request.
        mPresenter?.requestStatistics(page, (tabIndex + 1).toString(), hotelname, bgtime, endtime, userid) ?: throw NullPointerException()
    }

    // Only the four known keys are applied, and any other key is ignored. A filter left out of the
    // map keeps its earlier value. Paging starts again from page 1.
    public fun set(map: Map<String, String>) {
        for ((k, v) in map) {
            when (k) {
                "hotelname" -> {
                    hotelname = v
                }
                "bgtime" -> {
                    bgtime = v
                }
                "endtime" -> {
                    endtime = v
                }
                "userid" -> {
                    userid = v
                }
                else -> {

                }
            }

        }
        page = 1
        loadData()
    }

    // A failed request ends and turns off load-more. Only a new loadData and a successful
    // showStatistics turn it back on.
    override fun showError(errorMsg: String) {
        swipeRefreshLayout.isRefreshing = false
        homeAdapter.loadMoreComplete()
        homeAdapter.loadMoreEnd(true)
        homeAdapter.setEnableLoadMore(false)
    }

    override fun showDefaultMsg(msg: String) {
        swipeRefreshLayout.isRefreshing = false
        homeAdapter.loadMoreComplete()
        homeAdapter.loadMoreEnd(true)
        homeAdapter.setEnableLoadMore(false)
    }

    companion object {
        /**
         * Each access creates a new fragment. The caller must set arguments holding "tabIndex"
         * before it is shown, or initView throws.
         */
        val instance: HotelStatisticsFragment get() = HotelStatisticsFragment()
    }

}
