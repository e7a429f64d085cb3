/*
 * Lists the areas under a parent id passed in the intent and hands the tapped area back over the
 * event bus. initView sets up the toolbar, the title and the RecyclerView, then asks the presenter
 * for CityLinkage items using the "pid" extra. onSuccess refills the shared datas list and
 * refreshes the adapter. A tap posts an AreaEvent that carries the "type" extra, then closes the
 * screen.
 */
package com.lanvibex.wanandroid.ui.activity

import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.Menu
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.adapter.AreaAdapter
import com.lanvibex.wanandroid.base.BaseMvpSwipeBackActivity
import com.lanvibex.wanandroid.mvp.contract.CityLinkageContract
import com.lanvibex.wanandroid.mvp.model.bean.CityLinkage
import com.lanvibex.wanandroid.mvp.presenter.CityLinkagePresenter
import com.lanvibex.wanandroid.widget.RecyclerViewItemDecoration
import com.hk.event.AreaEvent
import com.hk.event.EventBusUtil

class SelectAraeActivity : BaseMvpSwipeBackActivity<CityLinkageContract.View, CityLinkageContract.Presenter>(), CityLinkageContract.View {

    /**
     * The adapter is created over this list, so onSuccess clears and refills this same list
     * instead of assigning a new one, then notifies the adapter.
     */
    private val datas = arrayListOf<CityLinkage>()

    private val searchHistoryAdapter by lazy { AreaAdapter(this, datas) }

    private val linearLayoutManager by lazy { LinearLayoutManager(this) }

    private val recyclerViewItemDecoration by lazy { RecyclerViewItemDecoration(this) }

    override fun onSuccess(data: List<CityLinkage>) {
        // Clearing first makes each result replace the previous one rather than append to it. An
        // empty result leaves the list empty.
        datas.clear()
        datas.addAll(data)
        searchHistoryAdapter.notifyDataSetChanged()
    }

    override fun onFail() {
    }

    override fun createPresenter(): CityLinkageContract.Presenter = CityLinkagePresenter()

    override fun attachLayoutRes(): Int = R.layout.activity_area

    override fun initData() {
    }

    override fun initView() {
        super.initView()
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // If the caller passed no "title" extra, getStringExtra returns null.
        findViewById<TextView>(R.id.tv_title).text = intent.getStringExtra("title")
        findViewById<RecyclerView>(R.id.rv_history_search).apply {
            layoutManager = linearLayoutManager
            adapter = searchHistoryAdapter
            itemAnimator = DefaultItemAnimator()
        }
        searchHistoryAdapter.apply {
            bindToRecyclerView(findViewById<RecyclerView>(R.id.rv_history_search))
            // The this@SelectAraeActivity qualifier points to the activity's listener properties.
            // Inside apply, the bare names would resolve to the adapter's own properties.
            onItemClickListener = this@SelectAraeActivity.onItemClickListener
            onItemChildClickListener = this@SelectAraeActivity.onItemChildClickListener
            setEmptyView(R.layout.search_empty_view)
        }
        val pid = intent.getStringExtra("pid")
        // mPresenter is nullable. If it is null, no request is made and the list stays empty.
        mPresenter?.getCityLinkage(pid)
    }

    // Selecting an area posts it with the requested type and closes the screen
    private val onItemClickListener = BaseQuickAdapter.OnItemClickListener { _, _, position ->
        if (searchHistoryAdapter.data.size != 0) {
            val cityLinkage = searchHistoryAdapter.data[position]
            // If the caller passed no "type" extra, the event carries 0 as the type.
            EventBusUtil.post(AreaEvent(cityLinkage, intent.getIntExtra("type", 0)))
            finish()
        }
    }

    private val onItemChildClickListener = BaseQuickAdapter.OnItemChildClickListener { _, view, position ->
        if (searchHistoryAdapter.data.size != 0) {
            val hostiry = searchHistoryAdapter.data[position]
            when (view.id) {
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun start() {
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        return super.onCreateOptionsMenu(menu)
    }
}
