/*
 * Lists operating posts in a RecyclerView and opens an edit screen for a tapped post. initData
 * wires the toolbar, the list and the adapter, then start() asks the presenter for the list. The
 * presenter answers through queryList, which hands the rows to the adapter. Because start() runs
 * again from onRestart, returning from the edit screen reloads the list.
 */
package com.lanvibex.wanandroid.ui.activity.hotel.me

import android.content.Intent
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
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

import java.util.ArrayList

class HotelOperatindtListActivity : BaseMvpSwipeBackActivity<OperatingPostContract.View, OperatingPostContract.Presenter>(), OperatingPostContract.View {
    /**
     * Only the adapter's starting list; later rows reach the adapter through setNewData and are
     * not written back here.
     */
    private var datas: List<OperatingPost> = ArrayList()
    /**
     * Lazy, so the adapter is first built when initData assigns it to the RecyclerView.
     */
    private val favHotelAdapter by lazy { OperatListAdapter(this, this.datas) }
    private val linearLayoutManager by lazy { LinearLayoutManager(this@HotelOperatindtListActivity) }
    private val recyclerViewItemDecoration by lazy { RecyclerViewItemDecoration(this@HotelOperatindtListActivity) }

    override fun createPresenter(): OperatingPostContract.Presenter = OperatindPostPresenter()

    /**
     * 列表项单击事件的监听器。
     */
    private val onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, _, position ->
        var intent = Intent(this, HotelOperatingPostUpdateActivity::class.java)
        // Reads the id from the adapter's current data, which queryList replaces, not from the
        // datas field, so the position matches the row the user sees.
        intent.putExtra("id",favHotelAdapter.data.get(position).id)
        startActivity(intent)
        // Swaps the default slide animation for a fade in both directions.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * 列表项中指定子控件的单击事件的监听器。
     */
    private val onItemChildClickListener = BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->

    }

    override fun attachLayoutRes(): Int {
        return R.layout.activity_hotel_fresh_list
    }

    override fun add(success: Boolean) {

    }

    override fun edit(success: Boolean) {

    }

    override fun initData() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.title = ""
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        findViewById<TextView>(R.id.tv_title).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_title).text = "管理岗位"
        // The down arrow in the shared layout is hidden because this list offers no drop-down.
        findViewById<ImageView>(R.id.icon_down).visibility = View.GONE

        findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = linearLayoutManager
            adapter = favHotelAdapter
            itemAnimator = DefaultItemAnimator()
            recyclerViewItemDecoration?.let { addItemDecoration(it) }
        }
        // Pull-to-refresh is switched off, so the list loads from start() and again in onRestart.
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isEnabled = false
        favHotelAdapter.apply {
            // Binding the adapter to the RecyclerView lets it show the empty view and the
            // load-more footer there.
            bindToRecyclerView(findViewById<RecyclerView>(R.id.recyclerView))
            onItemClickListener = this@HotelOperatindtListActivity.onItemClickListener
            setOnItemChildClickListener(this@HotelOperatindtListActivity.onItemChildClickListener)
            // Shown whenever the adapter holds no rows, including before the first answer from the
            // presenter and when that answer is an empty list.
            setEmptyView(R.layout.search_empty_view)
            // Marks loading as finished with no further page; false keeps the end footer visible
            // instead of hiding it.
            loadMoreEnd(false)
        }
    }

    override fun find(data: OperatingPost) {

    }

    /**
     * Called by the presenter with the full list; setNewData replaces every row, so a reload never
     * appends duplicates.
     */
    override fun queryList(datas: List<OperatingPost>) {
        favHotelAdapter.setNewData(datas)
    }

    override fun privilege(datas: List<Privileg>) {

    }

    override fun start() {
        // The safe call skips loading when no presenter is attached.
        mPresenter?.queryList()
    }

    /**
     * Reloads after the activity comes back to the foreground, for example after a post was
     * changed on the edit screen.
     */
    override fun onRestart() {
        super.onRestart()
        start()
    }
}
