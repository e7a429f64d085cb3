/*
 * Shows paged hotel sales statistics in a list, with a three-button segment choosing the ranking
 * type sent with each request. The page counter p and the type are shared by the refresh, segment
 * and load-more listeners. Each listener sets them and then calls start(), which asks the
 * presenter for that page. onSuccess replaces the rows for page 1 and appends them for later
 * pages. hideLoading then turns load-more on only while the response's totalPage is still above p.
 */
package com.lanvibex.wanandroid.ui.activity.hotel.me

import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.RadioGroup

import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.adapter.HotelDataStatisticsAdapter
import com.lanvibex.wanandroid.base.BaseMvpActivity
import com.lanvibex.wanandroid.ext.showToast
import com.lanvibex.wanandroid.model.VO.HotelDataStatisticsVO
import com.lanvibex.wanandroid.mvp.contract.HotelSalesDataContract
import com.lanvibex.wanandroid.mvp.presenter.HotelSalesDataPresenter
import kotlinx.android.synthetic.main.activity_datastatistics.*

class HotelDataStatisticsActivity : BaseMvpActivity<HotelSalesDataContract.View, HotelSalesDataContract.Presenter>(),
    HotelSalesDataContract.View {

    private var data: HotelDataStatisticsVO? = null
    private var mData = arrayListOf<HotelDataStatisticsVO.RootBean>()
    // Report type sent to the presenter as 1, 2 or 3, set from the checked segment button.
    private var type = 1
    // One-based number of the last requested page; refresh and segment changes reset it to 1 so
    // the next result replaces the list.
    private var p = 1

    private val onRequestLoadMoreListener = BaseQuickAdapter.RequestLoadMoreListener {
        swipeRefreshLayout.isRefreshing = false
        // Example: with totalPage 3 and p 3 only the toast is shown and nothing is requested; with
        // p 2, p becomes 3 and page 3 is requested.
        if (data!!.totalPage > p) {
            p++
            start()
        } else {
            showToast(this, "到底了")
        }
    }
    private val linearLayoutManager by lazy {
        LinearLayoutManager(this)
    }
    private val hotelDataStatisticsAdapter: HotelDataStatisticsAdapter by lazy {
        // The adapter shares the mData list, so onSuccess edits it in place and only needs to
        // notify.
        HotelDataStatisticsAdapter(this, mData)
    }

    override fun onSuccess(data: Any) {

        LogUtils.d(data.toString())
        // Kept so the load-more listener and hideLoading can read totalPage from the latest
        // response.
        this.data = data as HotelDataStatisticsVO
        // The first page replaces the rows; later pages are appended to them.
        if (p == 1) {
            mData.clear()
        }
        mData.addAll(data.root)
        hotelDataStatisticsAdapter.notifyDataSetChanged()
    }

    override fun createPresenter() = HotelSalesDataPresenter()

    override fun initView() {
        super.initView()

        toolbar.title = ""
        setSupportActionBar(toolbar)

        supportActionBar?.apply { setDisplayHomeAsUpEnabled(true) }

        tv_title.visibility = View.VISIBLE
        tv_title.text = "数据统计"

        swipeRefreshLayout.isRefreshing = false
        swipeRefreshLayout.setOnRefreshListener(OnRefreshListener)
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.adapter = hotelDataStatisticsAdapter
        hotelDataStatisticsAdapter.apply {
            bindToRecyclerView(recyclerView)
            // Stays off here until a load finishes; hideLoading switches it on while pages remain.
            setEnableLoadMore(false)
            setOnLoadMoreListener(onRequestLoadMoreListener, recyclerView)
            setEmptyView(R.layout.fragment_empty_layout)
        }
        rb_segment_left.text = "按订单数"
        rb_segment_center.text = "按订房数"
        rb_segment_right.text = "按订单金额"

        // Checked before the change listener is attached, so this default selection triggers no
        // request.
        rb_segment_left.isChecked = true
        type = 1
        rg_group_three.setOnCheckedChangeListener(OnCheckedChangeListener)
    }

    override fun attachLayoutRes() = R.layout.activity_datastatistics

    override fun initData() {

    }

    override fun showLoading() {
        swipeRefreshLayout.isRefreshing = true
    }

    override fun hideLoading() {
        swipeRefreshLayout.isRefreshing = false
        hotelDataStatisticsAdapter.loadMoreComplete()
        // Example: totalPage 2 with p 1 enables load-more; after page 2 arrives p is 2 and it
        // turns off; with no response yet, 0 > p is false.
        hotelDataStatisticsAdapter.setEnableLoadMore((data?.totalPage ?: 0) > p)
    }

    override fun start() {
        // Type and page are read when the call is made, so every caller sets them before calling
        // start().
        mPresenter?.hotelreport(
            getCurrentHotelId(),
            type.toString(),
            "",
            "",
            "",
            p.toString()
        )
    }

    private val OnCheckedChangeListener =
        RadioGroup.OnCheckedChangeListener { _, checkedId ->
            p = 1
            when (checkedId) {
                R.id.rb_segment_left -> {
                    type = 1
                    start()
                }
                R.id.rb_segment_center -> {
                    type = 2
                    start()
                }
                R.id.rb_segment_right -> {
                    type = 3
                    start()
                }
            }
        }
    private val OnRefreshListener = SwipeRefreshLayout.OnRefreshListener {
        // Back to the first page so the reloaded result replaces the current rows.
        p = 1
        start()
    }
}
