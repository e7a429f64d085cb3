/*
 * Shows a fixed list of hotel star levels on a swipe-back screen and returns the tapped choice to
 * the calling activity. initView sets up the toolbar and the RecyclerView and binds the adapter to
 * the shared datas list. onTest then fills that list with five entries and refreshes the adapter.
 * Tapping a row puts a value under the "level" extra, sets RESULT_OK and closes the screen.
 */
package com.lanvibex.wanandroid.ui.activity.hotel

import android.app.Activity
import android.content.Intent
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar

import com.chad.library.adapter.base.BaseQuickAdapter
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.adapter.HotelLevelAdapter
import com.lanvibex.wanandroid.base.BaseMvpSwipeBackActivity
import com.lanvibex.wanandroid.mvp.contract.LevelContract
import com.lanvibex.wanandroid.mvp.model.bean.HotelLevel
import com.lanvibex.wanandroid.mvp.presenter.LevelPresenter
import com.lanvibex.wanandroid.widget.RecyclerViewItemDecoration

/**
 * @description 酒店星级
 */
class LevelActivity : BaseMvpSwipeBackActivity<LevelContract.View,LevelContract.Presenter>(), LevelContract.View {
    /**
     * The adapter is built from this list on first access, so onTest clears and refills this same
     * list in place and then notifies the adapter.
     */
    private var datas : MutableList<HotelLevel> = ArrayList()
    /**
     * Lazy creation defers building the adapter until initView first touches it.
     */
    private val favHotelAdapter: HotelLevelAdapter by lazy { HotelLevelAdapter(this, datas) }
    private val linearLayoutManager: LinearLayoutManager by lazy { LinearLayoutManager(this) }
    private val recyclerViewItemDecoration: RecyclerViewItemDecoration by lazy { RecyclerViewItemDecoration(this) }
    override fun createPresenter(): LevelContract.Presenter = LevelPresenter()

    override fun attachLayoutRes(): Int = R.layout.activity_hotel_fav

    override fun initData() {

    }

    override fun showLevels(data: List<HotelLevel>) {

    }

    override fun start() {

    }
    override fun initView() {
        super.initView()
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.title="酒店星级"
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.adapter = favHotelAdapter
        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerViewItemDecoration?.let {
            recyclerView.addItemDecoration(it)
        }
        favHotelAdapter.run {
            // setEmptyView with a layout id inflates against the bound RecyclerView, so binding
            // must come before it.
            bindToRecyclerView(findViewById(R.id.recyclerView))
            onItemClickListener = this@LevelActivity.onItemClickListener
            onItemChildClickListener = this@LevelActivity.onItemChildClickListener
            setEmptyView(R.layout.search_empty_view)
        }
        // Runs last, once the adapter is attached, so the refill and notify reach the visible
        // list.
        onTest()
    }
    override fun onResume() {
        super.onResume()
    }



    /**
     * Property initializers run at construction, before initView reads this listener, so the
     * adapter never receives null.
     */
    private val onItemClickListener =  BaseQuickAdapter.OnItemClickListener { _, _, position ->
        // 参数是id
        val intent= Intent()
        intent.putExtra("level",favHotelAdapter.getItemId(position))
        // The caller reads the chosen value from the "level" extra.
        this.setResult(Activity.RESULT_OK, intent)
        finish();
    }

    private val onItemChildClickListener = BaseQuickAdapter.OnItemChildClickListener { _, view, position ->
    }

    private fun onTest(){
        // Clearing first keeps repeated calls from duplicating the five rows.
        datas.clear()
        datas.add(HotelLevel("一星",1))
        datas.add(HotelLevel("二星",2))
        datas.add(HotelLevel("三星",3))
        datas.add(HotelLevel("四星",4))
        datas.add(HotelLevel("五星",5))
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
        favHotelAdapter.loadMoreComplete()
        favHotelAdapter.run { notifyDataSetChanged() }
        // The five levels are the complete list, so paging is switched off.
        favHotelAdapter.setEnableLoadMore(false)

    }


}
