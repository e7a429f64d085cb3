/*
 * Shows a paged list of child accounts for one source id and lets the user edit them or switch
 * their status. initView picks the source id, then loadData asks the presenter for the current
 * page. The presenter answers through queryList, which drops rows whose parent is 0 and either
 * replaces or appends to the adapter. Pull-to-refresh resets the shared page counter to 1, and
 * load-more increments it. Row buttons open an editor or change a row's status locally before
 * calling the presenter.
 */
package com.lanvibex.wanandroid.ui.activity.account

import android.content.Intent
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View

import com.blankj.utilcode.util.SPUtils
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
import com.lanvibex.wanandroid.ui.activity.info.InfoActivity
import com.lanvibex.wanandroid.widget.RecyclerViewItemDecoration
import kotlinx.android.synthetic.main.activity_fresh_list.*

import java.util.ArrayList

class ChildAcountListActivity : BaseMvpSwipeBackActivity<ChildAccountContract.View, ChildAccountContract.Presenter>(), ChildAccountContract.View {

    /**
     * Assigned in initView before the first loadData; because it is lateinit, reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var sourceid: String

    override fun add(success: Boolean) {
        TODO("not implemented")
    }

    /**
     * Only shows a toast, because the click handler has already changed and redrawn the row.
     */
    override fun userstatus(status: Int) {
        showToast(this, "操作成功")
    }

    override fun edit(success: Boolean) {
        TODO("not implemented")
    }

    override fun find(data: ChildAccount) {
        TODO("not implemented")
    }

    /**
     * Keeps only rows with a non-zero parent, so a root of 10 items with one parent-0 row shows 9.
     */
    override fun queryList(datas: PageData<ChildAccount>) {


        val list = ArrayList<ChildAccount>()
        for (item in datas.root) {
            if (item.parent != 0) {
                list.add(item)
            }
        }

        // Page 1 comes from the first load or a refresh, so it replaces the list and stops the
        // spinner; any later page is appended.
        if (datas.currPage == 1) {
            swipeRefreshLayout.isRefreshing = false
            favHotelAdapter.setNewData(list)
        } else {
            favHotelAdapter!!.addData(list)
            favHotelAdapter!!.loadMoreComplete()
        }
        // Compares against the unfiltered root size, so filtered-out rows do not end paging early.
        // With a pageSize of 10 and 7 rows returned, loading more stops and its footer is hidden.
        if (datas.pageSize > datas.root.size) {
            favHotelAdapter!!.loadMoreEnd(true)
        }
        // Turns refresh and load-more back on; loadData switched them off while the request was
        // running.
        swipeRefreshLayout.isEnabled = true
        favHotelAdapter!!.setEnableLoadMore(true)
    }

    override fun queryRole(datas: List<OperatingPost>) {
        TODO("not implemented")
    }

    override fun createPresenter(): ChildAccountContract.Presenter {
        return ChildAccountPresenter()
    }

    override fun attachLayoutRes(): Int {
        return R.layout.activity_fresh_list
    }

    override fun initData() {

    }

    override fun initView() {
        super.initView()
        toolbar.title = ""
        setSupportActionBar(toolbar)
        //启用Home按钮功能
        val actionbar = supportActionBar
        actionbar?.setDisplayHomeAsUpEnabled(true)
        tv_title.visibility = View.VISIBLE

        tv_title.text = "管理子账号"
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.adapter = favHotelAdapter
        //添加分割线
        recyclerView.addItemDecoration(recyclerViewItemDecoration)
        favHotelAdapter.bindToRecyclerView(recyclerView)
        //开启上拉加载
        favHotelAdapter.setOnLoadMoreListener(onRequestLoadMoreListener, recyclerView)
        favHotelAdapter.onItemClickListener = onItemClickListener
        favHotelAdapter.onItemChildClickListener = onItemChildClickListener
        //空数据页
        favHotelAdapter.setEmptyView(R.layout.search_empty_view)
        favHotelAdapter.setShowIM(false)
        swipeRefreshLayout.isRefreshing = true
        //下拉刷新
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener)
        // Starts from the hotel id. When not logged in as a hotel, it uses the "trave_tid"
        // preference instead, and an empty value sends the user to log in again without loading
        // anything.
        var tid = getCurrentHotelId()
        if (!isHotel()) {
            //酒店登陆的话，使用酒店code，否则使用客户的code
            tid = SPUtils.getInstance().getString("trave_tid", "")
            if (TextUtils.isEmpty(tid)) {
                loginAgain()
                return
            }
        }
        sourceid = tid
        loadData()
    }

    /**
     * 加载数据
     */
    fun loadData() {
        //加载数据时不让上拉加载
        favHotelAdapter!!.setEnableLoadMore(false)
        swipeRefreshLayout.isEnabled = false
        mPresenter!!.queryList(sourceid, page)

    }

    override fun onResume() {
        super.onResume()
    }

    override fun start() {
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    /**
     * Stops the spinner, re-enables refresh and marks load-more as ended, so the list stops asking
     * for more pages after this message.
     */
    override fun showDefaultMsg(msg: String) {
        swipeRefreshLayout.isRefreshing = false
        swipeRefreshLayout.isEnabled = true
        favHotelAdapter.loadMoreComplete()
        favHotelAdapter.loadMoreEnd()
    }

    // A failed request reaches showError (Ext.ss), not showDefaultMsg.
    override fun showError(errorMsg: String) {
        super.showError(errorMsg)
        swipeRefreshLayout.isRefreshing = false
        swipeRefreshLayout.isEnabled = true
    }

    /**
     * Resetting page to 1 makes queryList take the replace branch.
     */
    private val onRefreshListener = SwipeRefreshLayout.OnRefreshListener {
        page = 1
        loadData()
    }
    /**
     * Increments page before the request, so the response is appended.
     */
    private val onRequestLoadMoreListener = BaseQuickAdapter.RequestLoadMoreListener {
        page++
        loadData()
    }
    /**
     * Empty starting list handed to the adapter; rows arrive later through setNewData or addData.
     */
    private var datas: List<ChildAccount> = ArrayList()
    /**
     * Created lazily on first use in initView, after the activity exists.
     */
    private val favHotelAdapter by lazy {
        AccountListAdapter(this, datas)
    }
    private val linearLayoutManager by lazy {
        LinearLayoutManager(this)
    }

    private val recyclerViewItemDecoration by lazy {
        RecyclerViewItemDecoration(this)
    }

    /**
     * Shared by both listeners and loadData; it is the page number sent to the presenter.
     */
    var page = 1


    private val onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter2, view2, position2 ->
    }

    /**
     * Chooses the action from the id of the clicked child view inside the row at position.
     */
    private val onItemChildClickListener = BaseQuickAdapter.OnItemChildClickListener { adapter1, view, position ->
        if (view.id == R.id.iten_edit) {
            //编辑
            val data = favHotelAdapter.data[position]
            // A parent-0 row opens InfoActivity; any other row is passed as the "data" extra to
            // ChildAccountUpdateActivity.
            if (data.parent == 0) {
                val intent = Intent(this, InfoActivity::class.java)

                startActivity(intent)
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)

            } else {
                val intent = Intent(this, ChildAccountUpdateActivity::class.java)

                intent.putExtra("data", data)

                startActivity(intent)
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }

        } else if (view.id == R.id.iten_start) {
            // Sets status to 1 locally, sends "1" for that id, then redraws the row before the
            // server answers.
            favHotelAdapter.data[position].status = 1
            mPresenter!!.userstatus(favHotelAdapter.data[position].id, favHotelAdapter.getData().get(position).status.toString())

            favHotelAdapter.notifyItemChanged(position)

        } else if (view.id == R.id.iten_stop) {
            // Same as the start button, but with status 0.
            favHotelAdapter.data[position].status = 0
            mPresenter!!.userstatus(favHotelAdapter.data[position].id, favHotelAdapter.getData().get(position).status.toString())
            favHotelAdapter.notifyItemChanged(position)

        }

    }
}
