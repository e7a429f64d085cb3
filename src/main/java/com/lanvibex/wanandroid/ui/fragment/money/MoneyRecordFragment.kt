/*
 * Shows one tab of paginated money records. The fragment reads its tab index from its arguments,
 * turns it into a query code, and asks the presenter for one page limited by start and end. The
 * querylogmoney callback then either replaces or extends the adapter's list. Pull-to-refresh,
 * load-more and both EventBus handlers all set page, and sometimes the range, before calling
 * lazyLoad. A refresh event reloads a tab only when its index matches this tab's index.
 */
package com.lanvibex.wanandroid.ui.fragment.money

import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.adapter.MoneyRecordAdapter
import com.lanvibex.wanandroid.base.BaseMvpFragment
import com.lanvibex.wanandroid.ext.showToast
import com.lanvibex.wanandroid.mvp.contract.QuerylogmoneyContract
import com.lanvibex.wanandroid.mvp.model.bean.MoneyRecord
import com.lanvibex.wanandroid.mvp.model.bean.PageData
import com.lanvibex.wanandroid.mvp.presenter.QueryLogMoneyPresenter
import com.lanvibex.wanandroid.widget.SpaceItemDecoration
import com.hk.event.MoneyRecordEvent
import com.hk.event.MoneyRecordRefreshEvent

import kotlinx.android.synthetic.main.swipelayoutrefresh.*
import org.greenrobot.eventbus.Subscribe

class MoneyRecordFragment : BaseMvpFragment<QuerylogmoneyContract.View, QuerylogmoneyContract.Presenter>(), QuerylogmoneyContract.View {

    /**
     * Tab index read from the "cid" argument in initView; it picks the query code and decides
     * which events this tab reacts to.
     */
    var tabIndx:Int = 0;


    /**
     * Start of the range sent with every query, empty until a MoneyRecordEvent sets it; lazyLoad
     * applies !! to both fields, so a null would throw.
     */
    private var start:String? = ""
    private var end:String? =""



    /**
     * Page 1 replaces the list and later pages are appended. Once the loaded count reaches total,
     * load-more is ended; with total 25 and pages of 10, the third page brings the size to 25 and
     * ends it.
     */
    override fun querylogmoney(data: PageData<MoneyRecord>) {
        if (data.currPage == 1) {
            homeAdapter.setNewData(data.root)
        } else {
            homeAdapter.addData(data.root)
        }
        swipeRefreshLayout.isRefreshing=false
        if (homeAdapter.data.size >= data.total) {
            homeAdapter.loadMoreEnd(true)
        }
        homeAdapter.loadMoreComplete()
        homeAdapter.setEnableLoadMore(true)
    }
    /**
     * Current page, starting at 1; refresh and the events reset it to 1, and load-more increments
     * it before each request.
     */
    var  page = 1
    companion object {
        /**
         * Stores the index under "cid", the key initView reads with arguments!!, so the fragment
         * must be created here.
         */
        fun getInstance(index:Int): MoneyRecordFragment {
            val fragment = MoneyRecordFragment()
            val bundle = Bundle()
            bundle.putInt("cid",index)
            fragment.arguments = bundle
            return fragment
        }
    }
    override fun attachLayoutRes(): Int = R.layout.swipelayoutrefresh

    override fun initView(view: View) {
        super.initView(view)
        tabIndx = arguments!!.getInt("cid")
        // The spinner stays visible until querylogmoney or showDefaultMsg clears it.
        swipeRefreshLayout.isRefreshing=true
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener)
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.adapter = homeAdapter
        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerViewItemDecoration?.apply {
            recyclerView.addItemDecoration(this)
        }
        homeAdapter.bindToRecyclerView(recyclerView)
        homeAdapter.setOnLoadMoreListener(onRequestLoadMoreListener, recyclerView)
        homeAdapter.onItemClickListener = onItemClickListener
        homeAdapter.onItemChildClickListener = onItemChildClickListener
        homeAdapter.setEmptyView(R.layout.fragment_empty_layout)

    }

    /**
     * Maps tab to query code: tab 0 gives 2, tab 1 gives 1, tab 2 gives 5, and any other index
     * gives 3.
     */
    override fun lazyLoad() {
        var code = 3;
        if(tabIndx == 0 ) {
            code=2
        }else if(tabIndx == 1){
            code=1
        }else if(tabIndx == 2){
            code=5
        }
        mPresenter!!.querylogmoney(page, code, start!!,end!!)
    }

    override fun createPresenter(): QuerylogmoneyContract.Presenter = QueryLogMoneyPresenter()

    override fun showLoading() {

    }


    override fun hideLoading() {

    }

    private val linearLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(activity)
    }
    private val recyclerViewItemDecoration: SpaceItemDecoration? by lazy {
        activity?.let {
            SpaceItemDecoration(it)
        }
    }

    private var isRefresh: Boolean = true
    /**
     * Backing list handed to the adapter; the click listeners index into it by position.
     */
    private val datas = mutableListOf<MoneyRecord>()
    private val homeAdapter: MoneyRecordAdapter by lazy {
        MoneyRecordAdapter(activity, datas)
    }

    /**
     * Load-more is switched off during a refresh so that no page request overlaps the reload;
     * querylogmoney switches it back on.
     */
    private val onRefreshListener = SwipeRefreshLayout.OnRefreshListener {
        isRefresh = true
        homeAdapter.setEnableLoadMore(false)
        page = 1
        lazyLoad()
    }
    private val onRequestLoadMoreListener = BaseQuickAdapter.RequestLoadMoreListener {
        isRefresh = false
        this.page++
        lazyLoad()
    }
    /***
     * item 点击事件
     */
    private val onItemClickListener = BaseQuickAdapter.OnItemClickListener { _, _, position ->
        if (datas.size != 0) {
            val bean = datas[position]
        }
    }
    /***
     * item 子控件点击事件
     */
    private val onItemChildClickListener = BaseQuickAdapter.OnItemChildClickListener { _, view, position ->
        if (datas.size != 0) {
            val bean = datas[position]
            when (view.id) {
                else -> {
                }
            }
        }
    }

    // 通知列表刷新
    @Subscribe
    fun onReocrdTimeUpdate(event: MoneyRecordRefreshEvent) {
        if (tabIndx == event.index) {
            page=1;
            lazyLoad()
        }
    }
    // 通知列表刷新
    @Subscribe
    fun onReocrdTimeUpdate(event: MoneyRecordEvent) {
        start = event.start;
        end = event.end;
        // Only the matching tab resets its page and reloads now; another tab does both when it is
        // selected again (MoneyRecordRefreshEvent).
        if (tabIndx == event.index) {
            page=1;
            lazyLoad()
        }
    }

    /**
     * On an error, the handler stops the spinner and the load-more footer so that the user can
     * retry, then shows the message as a toast.
     */
    override fun showDefaultMsg(msg: String) {
        super.showDefaultMsg(msg)
        swipeRefreshLayout.isRefreshing=false
        homeAdapter.loadMoreComplete()
        homeAdapter.notifyDataSetChanged()
        showToast(msg)
    }



}
