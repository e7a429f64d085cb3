/*
 * Shows the user's favourite hotels in a pull-to-refresh list driven by a presenter. initView sets
 * up the RecyclerView, refresh layout and adapter, then asks for page 1 through loadData. The
 * presenter answers through queryFavHotel, which either replaces or extends the list depending on
 * the shared page field, then stops the spinner. Tapping a row's root opens ContentActivity for
 * that hotel, and tapping its delete child asks the presenter to remove it. deleteFavHotel then
 * either empties the list locally or reloads from page 1.
 */
package com.lanvibex.wanandroid.ui.activity.hotel

import android.content.Intent
import android.graphics.Color
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.adapter.FavHotelAdapter
import com.lanvibex.wanandroid.base.BaseMvpSwipeBackActivity
import com.lanvibex.wanandroid.mvp.contract.FavHotelContract
import com.lanvibex.wanandroid.mvp.model.bean.PageHotel
import com.lanvibex.wanandroid.mvp.presenter.FavHotelPresenter
import com.lanvibex.wanandroid.ui.activity.ContentActivity
import com.lanvibex.wanandroid.widget.RecyclerViewItemDecoration
import org.jetbrains.anko.padding
import org.jetbrains.anko.textColor
import java.util.ArrayList

/**
 * 酒店 收藏
 */
class HotelFavActivity : BaseMvpSwipeBackActivity<FavHotelContract.View, FavHotelContract.Presenter>(),
        FavHotelContract.View {

    /**
     * Empty starting list handed to the adapter when it is first created; later results reach the
     * adapter through setNewData or addData.
     */
    private var datas: List<PageHotel> = ArrayList()
    private val favHotelAdapter by lazy { FavHotelAdapter(this, datas) }
    private val linearLayoutManager by lazy { LinearLayoutManager(this) }
    private val recyclerViewItemDecoration by lazy { RecyclerViewItemDecoration(this) }
    /**
     * A value of 1 makes the next result replace the list rather than append to it, so every full
     * reload resets it first.
     */
    var page: Int = 1

    override fun queryFavHotel(data: List<PageHotel>) {
        if (page == 1) {
            favHotelAdapter.setNewData(data)
        } else {
            favHotelAdapter.addData(data)
        }
        // Tells the adapter that no further pages follow, so its load-more footer stops asking for
        // more.
        favHotelAdapter.loadMoreEnd(true)
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
        favHotelAdapter.loadMoreComplete()
    }

    override fun addFavHotel(sccucess: Boolean, msg: String) {
    }

    override fun deleteFavHotel(sccucess: Boolean, msg: String) {
        // For example, with one row left the deleted hotel was that row, so the list is cleared in
        // place and the empty view shows, with no new request.
        if (favHotelAdapter.data.size == 1) {
            favHotelAdapter.data.clear()
            favHotelAdapter.notifyDataSetChanged()
        } else {
            // With more rows left, the list is fetched again from the first page, so the result
            // replaces the current rows instead of being appended to them.
            page = 1
            loadData()
        }
    }

    override fun createPresenter(): FavHotelContract.Presenter {
        return FavHotelPresenter()
    }

    override fun attachLayoutRes(): Int {
        return R.layout.activity_hotel_fav
    }

    override fun initData() {

    }

    /**
     * The adapter is attached before loadData so the first result has somewhere to go. The spinner
     * is switched on here and is only cleared by queryFavHotel or showDefaultMsg.
     */
    override fun initView() {
        super.initView()
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.title = ""
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        findViewById<TextView>(R.id.tv_title).text = "酒店收藏"
        findViewById<TextView>(R.id.tv_title).visibility = View.VISIBLE
        with(findViewById<RecyclerView>(R.id.recyclerView)) {
            layoutManager = linearLayoutManager
            adapter = favHotelAdapter
            itemAnimator = DefaultItemAnimator()
            addItemDecoration(recyclerViewItemDecoration)
        }
        with(findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)) {
            isRefreshing = true
            setOnRefreshListener(onRefreshListener)
        }
        with(favHotelAdapter) {
            // Binding first gives setEmptyView a parent RecyclerView to inflate its layout into.
            bindToRecyclerView(findViewById<RecyclerView>(R.id.recyclerView));
            setOnItemClickListener(this@HotelFavActivity.onItemClickListener)
            onItemChildClickListener = this@HotelFavActivity.onItemChildClickListener
            setOnLoadMoreListener(onRequestLoadMoreListener, findViewById<RecyclerView>(R.id.recyclerView))
            setEmptyView(R.layout.search_empty_view)
            addHeaderView(getHeaderView())
        }
        page = 1
        loadData()
    }

    private val onItemChildClickListener = object : BaseQuickAdapter.OnItemChildClickListener {
        override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            val data = adapter.getItem(position) as PageHotel
            if (view.id == R.id.item_root) {
                val intent = Intent(this@HotelFavActivity, ContentActivity::class.java)
                intent.putExtra("id", data.hid)
                intent.putExtra("title", data.hotel_name)
                startActivity(intent)
            } else if (view.id == R.id.del) {
                // Relies on the presenter built in createPresenter. The result comes back through
                // deleteFavHotel.
                mPresenter!!.deleteFavHotel(data.hid)
            }
        }
    }

    /**
     * Pull-to-refresh always starts again from page 1, so the reply replaces the whole list.
     */
    private val onRefreshListener = SwipeRefreshLayout.OnRefreshListener {
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = true
        page = 1
        loadData()

    }
    private val onRequestLoadMoreListener = BaseQuickAdapter.RequestLoadMoreListener {
    }

    private val onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->

    }

    /**
     * Non-scrolling header row above the items that tells the user to swipe left to delete.
     */
    private fun getHeaderView(): TextView {
        val view = TextView(this)
        view.width = ViewGroup.LayoutParams.MATCH_PARENT
        view.width = SizeUtils.dp2px(46f)
        view.gravity = Gravity.CENTER
        view.text = "提示：左滑删除"
        view.padding = SizeUtils.dp2px(10f)
        view.textColor = Color.GRAY
        return view
    }

    override fun onResume() {
        super.onResume()
    }

    override fun start() {
    }

    private fun loadData() {
        // Load-more is turned off while the request is running, so the footer cannot start a
        // second request at the same time.
        favHotelAdapter.setEnableLoadMore(false)
        mPresenter!!.queryFavHotel(page)
    }

    /**
     * Message path, which also clears the refresh spinner and load-more state so the list does not
     * stay busy.
     */
    override fun showDefaultMsg(msg: String) {
        super.showDefaultMsg(msg)
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false;
        favHotelAdapter.loadMoreComplete()
    }
}
