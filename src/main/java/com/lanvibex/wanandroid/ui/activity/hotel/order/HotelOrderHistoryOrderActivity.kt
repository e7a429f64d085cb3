/*
 * Screen that lists the history of one order, keyed by the order_sn extra. initData stores
 * order_sn, and start passes it to the presenter's orderhistory request. The result comes back
 * through onConfirmSuccess(data), which swaps the rows in the shared datas list and tells the
 * adapter to redraw. Pull-to-refresh runs start again, and a row click toasts that row's text.
 */
package com.lanvibex.wanandroid.ui.activity.hotel.order

import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.adapter.HotelOrderHistoryOrderAdapter
import com.lanvibex.wanandroid.base.BaseMvpActivity
import com.lanvibex.wanandroid.ext.showToast
import com.lanvibex.wanandroid.mvp.contract.HotelOrderConfirmOnlineContract
import com.lanvibex.wanandroid.mvp.presenter.HotelOrderConfirmOnlinePresent
import kotlinx.android.synthetic.main.hotel_activity_order_history.*

class HotelOrderHistoryOrderActivity : BaseMvpActivity<HotelOrderConfirmOnlineContract.View,
        HotelOrderConfirmOnlineContract.Presenter>(),HotelOrderConfirmOnlineContract.View {

    override fun onConfirmSuccess() {

    }

    // The entries replace the rows in datas, the list the adapter and the row click read.
    override fun onConfirmSuccess(data: Any?) {
        // Clearing first makes each response, including one after pull-to-refresh, replace the
        // list rather than append to it.
        datas.clear()
        // The cast expects the presenter to deliver a List, whose items become the adapter's rows
        // unchanged.
        datas.addAll(data as List<Any>)
        hotelAdapter.notifyDataSetChanged()
    }

    private var order_sn:String=""
    private val linearLayoutManager: LinearLayoutManager by lazy { LinearLayoutManager(this) }
    // The adapter below holds this same list object, so it must be changed in place and never
    // reassigned.
    private val datas: MutableList<Any> = mutableListOf()
    // Lazy, so the adapter is built on first use in initView, wrapping datas.
    private val hotelAdapter: HotelOrderHistoryOrderAdapter by lazy { HotelOrderHistoryOrderAdapter(this, datas) }
    override fun createPresenter(): HotelOrderConfirmOnlineContract.Presenter {
        return HotelOrderConfirmOnlinePresent()
    }

    override fun attachLayoutRes(): Int {
        return R.layout.hotel_activity_order_history
    }

    override fun initData() {
        // start sends this value to the presenter, so it must be set before start runs.
        order_sn=intent.getStringExtra("order_sn")

    }

    override fun start() {
        mPresenter?.orderhistory(order_sn)
    }

    override fun initView() {
        super.initView()
        toolbar.title = ""
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)
        with(tv_title){
            visibility = View.VISIBLE
            text = "历史订单"
        }
        with(swipeRefreshLayout) {
            isRefreshing = false
            setOnRefreshListener(onRefreshListener)
        }

        with(recyclerView) {
            layoutManager = linearLayoutManager
            adapter = hotelAdapter
            itemAnimator = DefaultItemAnimator()
            // Binding here lets the quick adapter manage its own RecyclerView, and the row click
            // listener is attached right after.
            hotelAdapter.bindToRecyclerView(recyclerView)
            hotelAdapter.onItemClickListener = onItemClickListener
        }
    }

    /**
     * 下拉刷新
     */
    private val onRefreshListener = SwipeRefreshLayout.OnRefreshListener {
       // Refreshing repeats the same orderhistory request for the stored order_sn.
       start()
    }

    // position indexes datas directly, so the toast shows the row that was tapped.
    private val onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
        showToast(this,datas[position].toString())
    }


}
