/*
 * Lists a hotel's child accounts page by page and lets the user edit them or switch them on and
 * off. start asks the presenter for the current page, and the presenter answers through queryList.
 * queryList drops entries whose parent is 0, replaces the adapter's rows when the page is 1 and
 * appends them otherwise. The page field is shared: pull-to-refresh resets it to 1, and load-more
 * increments it before calling start. Row buttons either open an edit screen or change an
 * account's status locally and report it through userstatus.
 */
package com.lanvibex.wanandroid.ui.activity.hotel.me

import android.content.Intent
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.adapter.AccountListAdapter
import com.lanvibex.wanandroid.base.BaseMvpSwipeBackActivity
import com.lanvibex.wanandroid.ext.showToast
import com.lanvibex.wanandroid.mvp.contract.ChildAccountContract
import com.lanvibex.wanandroid.mvp.model.bean.ChildAccount
import com.lanvibex.wanandroid.mvp.model.bean.OperatingPost
import com.lanvibex.wanandroid.mvp.model.bean.PageData
import com.lanvibex.wanandroid.mvp.presenter.ChildAccountPresenter
import com.lanvibex.wanandroid.widget.RecyclerViewItemDecoration

class HotelChildAcountListActivity : BaseMvpSwipeBackActivity<ChildAccountContract.View, ChildAccountContract.Presenter>(), ChildAccountContract.View {

    private var datas: List<ChildAccount> = ArrayList()
    private val favHotelAdapter by lazy { AccountListAdapter(this, datas) }
    private val linearLayoutManager by lazy { LinearLayoutManager(this) }
    private val recyclerViewItemDecoration by lazy { RecyclerViewItemDecoration(this) }
    /**
     * Resetting page to 1 asks for the first page again; queryList replaces the rows rather than
     * appending when the response's currPage is 1.
     */
    private val onRefreshListener = SwipeRefreshLayout.OnRefreshListener {
        page = 1
        start()
    }
    private val onRequestLoadMoreListener = BaseQuickAdapter.RequestLoadMoreListener {
        page++
        start()
    }
    var page = 1
    override fun createPresenter(): ChildAccountContract.Presenter {
        return ChildAccountPresenter()
    }

    override fun attachLayoutRes(): Int {
        return R.layout.activity_hotel_fresh_list
    }

    override fun initData() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.title = ""
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val tv_title = findViewById<TextView>(R.id.tv_title)
        tv_title.visibility = View.VISIBLE
        tv_title.text = "管理子账号"
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.adapter = favHotelAdapter
        recyclerView.addItemDecoration(recyclerViewItemDecoration)
        favHotelAdapter.bindToRecyclerView(recyclerView)
        favHotelAdapter.setOnLoadMoreListener(onRequestLoadMoreListener, recyclerView)
        favHotelAdapter.onItemClickListener = onItemClickListener
        favHotelAdapter.onItemChildClickListener = onItemChildClickListener
        favHotelAdapter.setEmptyView(R.layout.search_empty_view)
        val swipeRefreshLayout = findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        // The first load shows the spinner with refresh and load-more turned off. queryList or
        // showError turns both back on, so these gestures cannot start a second request while the
        // first is pending.
        swipeRefreshLayout.isRefreshing = true
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener)
        favHotelAdapter.setEnableLoadMore(false)
        swipeRefreshLayout.setEnabled(false)
    }

    /**
     * item 点击
     */
    private val onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position -> }

    /**
     * item 中孩子 点击
     */
    private val onItemChildClickListener = BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
        if (view.id == R.id.iten_edit) {
            val data = favHotelAdapter.data[position]
            // Rows whose parent is 0 open HotelMyInformationActivity without extras. Any other row
            // opens the update screen with the account under "data", which that screen casts back
            // to ChildAccount.
            if (data.parent == 0) {
                val intent = Intent(this, HotelMyInformationActivity::class.java)
                startActivity(intent)
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            } else {
                val intent = Intent(this, HotelChildAccountUpdateActivity::class.java)
                intent.putExtra("data", data)
                startActivity(intent)
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }
        } else if (view.id == R.id.iten_start) {
            // The status is changed and the row redrawn before any reply arrives, so the row shows
            // as started at once; the presenter gets the id and the status as the string "1".
            favHotelAdapter.data[position].status = 1
            mPresenter!!.userstatus(favHotelAdapter.data[position].id, favHotelAdapter.data[position].status.toString())
            favHotelAdapter.notifyItemChanged(position)
        } else if (view.id == R.id.iten_stop) {
            // Same as starting, but the status is 0 and is sent as "0".
            favHotelAdapter.data[position].status = 0
            mPresenter!!.userstatus(favHotelAdapter.data[position].id, favHotelAdapter.data[position].status.toString())
            favHotelAdapter.notifyItemChanged(position)
        }

    }

    override fun start() {
        mPresenter!!.queryList(currentHotelId, page)

    }

    override fun queryList(datas: PageData<ChildAccount>) {
        val data: MutableList<ChildAccount> = ArrayList<ChildAccount>()
        // Accounts with parent 0 are left out, so a page whose root holds 10 accounts, one of them
        // with parent 0, shows 9 rows.
        for (account in datas.root) {
            if (account.parent != 0) {
                data.add(account)
            }
        }
        if (datas.currPage == 1) {
            findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
            favHotelAdapter.setNewData(data)
        } else {
            favHotelAdapter.addData(data)
            favHotelAdapter.loadMoreComplete()
        }
        // The end of the list is judged on the unfiltered root size. With pageSize 10, a root of 7
        // ends loading and hides the footer, while a root of 10 keeps load-more going even if
        // filtering left only 9 rows.
        if (datas.pageSize > datas.root.size) {
            favHotelAdapter.loadMoreEnd(true)
        }
        // Every successful answer turns refresh and load-more back on after initData turned them
        // off.
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isEnabled = true
        favHotelAdapter.setEnableLoadMore(true)

    }

    override fun add(success: Boolean) {
    }

    override fun edit(success: Boolean) {
    }

    override fun find(data: ChildAccount) {
    }

    override fun userstatus(status: Int) {
        showToast(this, "操作成功")
    }

    override fun queryRole(datas: List<OperatingPost>) {
    }

    // A failed request reaches showError; the spinner stops and pull-to-refresh is switched on.
    override fun showError(errorMsg: String) {
        super.showError(errorMsg)
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isEnabled = true
    }
}
