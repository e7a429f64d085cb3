/*
 * Shows a hotel's orders in three tabs (unsettled, submitted for settlement, settlement records),
 * with paging, pull-to-refresh, a settlement-number search and a batch settlement submit. Every
 * load goes through start(), which calls the presenter method that matches mSelectTabPosition. The
 * presenter's success callbacks choose the adapter row type and pass the page to setData, which
 * replaces or appends rows. Tab selection, refresh, load-more, search and submit all share
 * mPageNum and mSelectTabPosition, so they reset or advance those before calling start().
 */
package com.lanvibex.wanandroid.ui.activity.hotel.me

import android.content.Intent
import android.support.design.widget.TabLayout
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter

import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.adapter.HotelBillManageAdapter
import com.lanvibex.wanandroid.base.BaseMvpActivity
import com.lanvibex.wanandroid.ext.showToast
import com.lanvibex.wanandroid.model.VO.IPageBaseBean
import com.lanvibex.wanandroid.mvp.contract.HotelBillManageContract
import com.lanvibex.wanandroid.mvp.model.bean.HotelOrder
import com.lanvibex.wanandroid.mvp.presenter.HotelBillManagePresenter
import com.lanvibex.wanandroid.ui.activity.hotel.order.HotelOrderDetailActivity
import kotlinx.android.synthetic.main.activity_hotel_bill_manage.*

/**
 *   酒店账单管理
 */
class HotelBillManageActivity : BaseMvpActivity<HotelBillManageContract.View, HotelBillManageContract.Presenter>(),
        TabLayout.OnTabSelectedListener, HotelBillManageContract.View {
    // Values 0 to 2 come from the tabs; 3 is set only by the search button and means the search on
    // the records tab.
    private var mSelectTabPosition = 0
    private var datas: List<HotelOrder> = ArrayList()
    private val payTypeList = listOf("未支付", "已支付")

    override fun createPresenter(): HotelBillManageContract.Presenter {
        return HotelBillManagePresenter()
    }

    override fun attachLayoutRes(): Int {
        return R.layout.activity_hotel_bill_manage
    }


    private val tabDatas = listOf("未结算订单", "已提交结算订单", "结算信息记录")

    override fun initData() {

    }
    private var mPageNum = 1
    private var totalPage = 1
    // Holds the spinner position as a string, "0" or "1", matching the index in payTypeList; it is
    // only sent in search mode.
    private var mIsFinish = "0"

    private var isRefresh = true
    // Mode 2 loads records with an empty number and an empty filter, while mode 3 repeats the
    // search with the typed number and mIsFinish, so refresh and load-more keep the search.
    override fun start() {
        when (mSelectTabPosition) {
            0 -> {
                mPresenter?.getOutstandingOrder(currentHotelId, mPageNum)
            }
            1 -> {
                mPresenter?.getSettledOrder(currentHotelId, mPageNum)
            }
            2 -> {
                mPresenter?.getOrderSettlementList(currentHotelId, "", mPageNum, "")
            }
            3 -> {
                mPresenter?.getOrderSettlementList(currentHotelId, et_bill_number.text.toString().trim(), mPageNum, mIsFinish)
            }
        }
    }

    override fun getOutstandingOrderSuccess(data: IPageBaseBean<HotelOrder>) {
        hotelBillManageAdapter.setType(0)
        setData(data)
    }


    override fun getSettledOrderSuccess(data: IPageBaseBean<HotelOrder>) {
        hotelBillManageAdapter.setType(1)
        setData(data)
    }

    // A null page clears the list and shows a toast instead of calling setData.
    override fun getOrderSettlementListSuccess(data: IPageBaseBean<HotelOrder>?) {

        LogUtils.d(data.toString())

        hotelBillManageAdapter.setType(2)

        if (data != null)
            setData(data)
        else {
            hotelBillManageAdapter.setNewData(null)
            showToast(this, "暂无数据")
        }
    }

    override fun searchOrderSettlementListSuccess(data: IPageBaseBean<HotelOrder>) {
        hotelBillManageAdapter.setType(2)
        setData(data)
    }

    // Reloads the current tab from the first page so the committed orders leave the list.
    override fun commitSettlementSuccess(data: String) {
        mPageNum = 1
        start()
    }

    // Page "1" replaces the rows and any other page appends them. Once the row count reaches
    // total, load-more is ended; with total 25 and 10 rows per page, page 3 brings the count to 25
    // and stops it.
    fun setData(data: IPageBaseBean<HotelOrder>) {

        totalPage = data.totalPage
        if (data.currPage == "1") {
            hotelBillManageAdapter.setNewData(data.root)
        } else {
            hotelBillManageAdapter.addData(data.root)
            hotelBillManageAdapter.loadMoreComplete()

        }
        swipeRefreshLayout.isRefreshing = false

        if (hotelBillManageAdapter.data.size >= data.total.toInt())
            hotelBillManageAdapter.loadMoreEnd(true)

    }

    override fun hideLoading() {
        swipeRefreshLayout.isRefreshing = false
    }

    override fun showLoading() {
        swipeRefreshLayout.isRefreshing = true
    }


    // Created on first use in initView with the empty datas list as its starting rows.
    private val hotelBillManageAdapter by lazy { HotelBillManageAdapter(this@HotelBillManageActivity, datas) }
    private val linearLayoutManager by lazy { LinearLayoutManager(this) }
    override fun initView() {
        super.initView()
        tv_title.visibility = View.VISIBLE
        tv_title.text = "账单管理"
        toolbar.title = ""
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        tabDatas.forEach {
            tab_bill_manage?.addTab(tab_bill_manage.newTab().setText(it))
        }
        tab_bill_manage.addOnTabSelectedListener(this)
        recyclerView.run {
            layoutManager = linearLayoutManager
            adapter = hotelBillManageAdapter
            itemAnimator = DefaultItemAnimator()
        }
        hotelBillManageAdapter.run {
            bindToRecyclerView(recyclerView)
            setOnLoadMoreListener(onRequestLoadMoreListener, recyclerView)
            // Child clicks act on the adapter's live list, so the position indexes the rows as
            // they are currently shown.
            setOnItemChildClickListener { adapter, view, position ->
                val data = adapter.data as MutableList<HotelOrder>
                when (view.id) {
                    R.id.btn_submit -> {

                    }
                    R.id.btn_view_order -> {
                        var orderId = data[position].ordersn

                        // Order numbers starting with "IS" open the detail screen with type 2, and
                        // all others use type 1.
                        var type = if (orderId.startsWith("IS")) 2 else 1

                        var intent = Intent(this@HotelBillManageActivity, HotelOrderDetailActivity::class.java)

                        intent.putExtra("id", orderId)
                        intent.putExtra("type", type)
                        startActivity(intent)

                    }
                    R.id.cb_order -> {
                        // Toggling isSelected on the row object is what the submit button later
                        // filters on, and the row is redrawn to show the new state.
                        data[position].isSelected = !data[position].isSelected
                        notifyItemChanged(position)
                    }
                }
            }

            setEmptyView(R.layout.search_empty_view)
        }

        swipeRefreshLayout.isRefreshing = false
        //刷新监听listener
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener)

        btn_search.setOnClickListener {
            // Switching to mode 3 lets later refresh and load-more calls repeat this search, until
            // a tab is selected again.
            mPageNum = 1
            mSelectTabPosition = 3
            mPresenter?.getOrderSettlementList(currentHotelId, et_bill_number.text.toString().trim(), mPageNum, mIsFinish)
        }

        configSpinner()

        // mSelectTabPosition is still 0 when the view is set up, so the button starts visible.
        // onTabSelected then switches it.
        btn_submit.visibility = if (mSelectTabPosition != 0) View.GONE else View.VISIBLE
        btn_submit?.setOnClickListener {
            // Sends the order numbers of every checked row on the loaded pages; with nothing
            // checked it still sends an empty list.
            var data = hotelBillManageAdapter.data as MutableList<HotelOrder>
            var ids = ArrayList<String>()
            data.filter { it.isSelected }.forEach {
                ids.add(it.ordersn)
            }
            mPresenter?.commitSettlement(currentHotelId, ids)
        }


    }

    private fun configSpinner() {
        val levelAdapter = ArrayAdapter<String>(this, R.layout.item_spiner_context, payTypeList)
        levelAdapter.setDropDownViewResource(R.layout.item_spiner_list)
        spinner_pay_type.adapter = levelAdapter
        spinner_pay_type.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>) {

            }

            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                // Only stores the choice. Nothing reloads until the search button is pressed or a
                // mode 3 reload happens.
                mIsFinish = position.toString()
            }
        }
    }

    private val onRefreshListener = SwipeRefreshLayout.OnRefreshListener {
        mPageNum = 1
        isRefresh = true
        start()
    }
    // With totalPage 3, pages 2 and 3 are requested in turn; at mPageNum 3 the adapter is told
    // there is no more data.
    private val onRequestLoadMoreListener = BaseQuickAdapter.RequestLoadMoreListener {
        if (mPageNum < totalPage) {
            mPageNum ++
            isRefresh = false
            start()
        } else {
            hotelBillManageAdapter.loadMoreEnd()
        }
    }


    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    // Selecting a tab always leaves search mode and restarts at page 1. It shows the search bar
    // only on the records tab and the submit button only on the unsettled tab.
    override fun onTabSelected(tab: TabLayout.Tab?) {
        if (tab != null) {
            mSelectTabPosition = tab.position
            mPageNum = 1
            when (tab.position) {
                0 -> {
                    ll_search.visibility = View.GONE
                    btn_submit.visibility = View.VISIBLE
                    start()
                }
                1 -> {
                    ll_search.visibility = View.GONE
                    btn_submit.visibility = View.GONE
                    start()
                }
                2 -> {
                    ll_search.visibility = View.VISIBLE
                    btn_submit.visibility = View.GONE
                    start()
                }

            }
        }
    }
}
