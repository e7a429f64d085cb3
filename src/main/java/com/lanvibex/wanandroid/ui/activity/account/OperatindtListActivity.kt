/*
 * Shows a list of operating posts and opens an editor for a tapped post. The presenter fetches the
 * list and hands it back through queryList, which swaps the whole data set into the adapter.
 * Tapping a row starts OperatingPostUpdateActivity with that row's id. The list is requested while
 * the view is set up and again on every resume. The other view callbacks have empty bodies.
 */
package com.lanvibex.wanandroid.ui.activity.account

import android.content.Intent
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.adapter.OperatListAdapter
import com.lanvibex.wanandroid.base.BaseMvpSwipeBackActivity
import com.lanvibex.wanandroid.mvp.contract.OperatingPostContract
import com.lanvibex.wanandroid.mvp.model.bean.OperatingPost
import com.lanvibex.wanandroid.mvp.model.bean.Privileg
import com.lanvibex.wanandroid.mvp.presenter.OperatindPostPresenter
import com.lanvibex.wanandroid.widget.RecyclerViewItemDecoration

/**
 * Serves as the contract's View, but only queryList changes what is on screen.
 */
class OperatindtListActivity:BaseMvpSwipeBackActivity<OperatingPostContract.View, OperatingPostContract.Presenter>(), OperatingPostContract.View {

    override fun privilege(datas: List<Privileg>) {
    }

    override fun add(success: Boolean) {

    }

    override fun find(data: OperatingPost) {
    }

    override fun queryList(datas: List<OperatingPost>) {
        // setNewData replaces the adapter's list rather than appending, so repeated loads do not
        // duplicate rows.
        favHotelAdapter?.setNewData(datas)
    }

    override fun edit(success: Boolean) {

    }

    override fun start() {
    }


    /**
     * Starts empty and is handed to the adapter as its first backing list; later loads give the
     * adapter the presenter's list instead.
     */
    private var datas: MutableList<OperatingPost> = mutableListOf()
    override fun createPresenter() = OperatindPostPresenter()
    /**
     * 适配器布局项
     */
    private val favHotelAdapter by lazy { OperatListAdapter(this@OperatindtListActivity, datas) }

    private val linearLayoutManager by lazy {
        LinearLayoutManager(this)
    }

    override fun attachLayoutRes(): Int {
        return R.layout.activity_fresh_list

    }
    /**
     * item 间距
     */
    private val recyclerViewItemDecoration by lazy {
        RecyclerViewItemDecoration(this)
    }

    /**
     * 列表项点击事件
     */
    private val onItemClickListener = BaseQuickAdapter.OnItemClickListener { _, _, position ->
        val intent = Intent(this@OperatindtListActivity, OperatingPostUpdateActivity::class.java)
        // The id comes from the adapter's current data, so it matches the row shown at that
        // position after the latest setNewData.
        intent.putExtra("id", favHotelAdapter.data[position].id)
        startActivity(intent)
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }
    private val onItemChildClickListener = BaseQuickAdapter.OnItemChildClickListener { _, _, _ ->
    }

    override fun initView() {
        super.initView()
        // The toolbar's own title is blanked and the centred tv_title carries the screen name
        // instead.
        val toolbar = findViewById<android.support.v7.widget.Toolbar>(R.id.toolbar) as android.support.v7.widget.Toolbar
        toolbar?.setTitle("")
        setSupportActionBar(toolbar)
        if (getSupportActionBar() != null) {
            getSupportActionBar()!!.setDisplayHomeAsUpEnabled(true)
        }  //为左上角图标加上返回箭头
        findViewById<TextView>(R.id.tv_title).visibility = View.VISIBLE;
        findViewById<TextView>(R.id.tv_title).text = "管理岗位"
        findViewById<ImageView>(R.id.icon_down).visibility = View.GONE;
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = linearLayoutManager
        findViewById<RecyclerView>(R.id.recyclerView).adapter = favHotelAdapter
        findViewById<RecyclerView>(R.id.recyclerView).itemAnimator = DefaultItemAnimator()
        recyclerViewItemDecoration?.let { findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(it) }
        // Pull-to-refresh is switched off, so the list loads here in initView and again on each resume.
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isEnabled=false
        favHotelAdapter.apply {
            // Binding first gives the adapter its RecyclerView, which the layout-id form of
            // setEmptyView needs to inflate the empty view.
            bindToRecyclerView(findViewById(R.id.recyclerView))

            setOnItemClickListener(this@OperatindtListActivity.onItemClickListener)

            setOnItemChildClickListener(onItemChildClickListener)

            setEmptyView(R.layout.search_empty_view)

            // Marks the list as having no further pages, so no load-more request follows a scroll
            // to the bottom.
            loadMoreEnd(false)
        }
        mPresenter?.queryList()
    }

    override fun onResume() {
        super.onResume()
        // Reloading on resume lets changes saved in the update screen appear when the user comes
        // back.
        mPresenter?.queryList()
    }
    override fun initData() {
    }
}
