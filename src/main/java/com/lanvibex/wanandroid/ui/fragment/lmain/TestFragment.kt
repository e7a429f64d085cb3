/*
 * Shows a pull-to-refresh list of HomeTOBeDone items through LHomeAdapter, with a banner header
 * and an empty-state layout. initView wires the RecyclerView, its adapter, decoration and all
 * listeners once the view exists. The refresh listener and load-more listener only set isRefresh
 * and hand off to lazyLoad. The adapter is built around the datas list, and the click listeners
 * read items from datas by the clicked position.
 */
package com.lanvibex.wanandroid.ui.fragment.lmain

import android.content.Intent
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.support.v4.widget.SwipeRefreshLayout
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.adapter.LHomeAdapter
import com.lanvibex.wanandroid.base.BaseMvpFragment
import com.lanvibex.wanandroid.mvp.contract.TestContract
import com.lanvibex.wanandroid.mvp.model.bean.HomeTOBeDone
import com.lanvibex.wanandroid.mvp.presenter.TestPresenter
import com.lanvibex.wanandroid.ui.activity.ContentActivity
import com.lanvibex.wanandroid.widget.SpaceItemDecoration
import kotlinx.android.synthetic.main.swipelayoutrefresh.*

class TestFragment : BaseMvpFragment<TestContract.View, TestContract.Presenter>(), TestContract.View {
    override fun test(data: Any) {
        TODO("not implemented")
    }

    companion object {
        /**
         * Each read builds a new TestFragment, so callers never share one instance.
         */
        val instance: TestFragment
            get() = TestFragment()
    }

    override fun attachLayoutRes(): Int {
        return R.layout.swipelayoutrefresh
    }

    override fun createPresenter(): TestContract.Presenter {
        return TestPresenter()
    }

    private val linearLayoutManager by lazy { LinearLayoutManager(activity) }
    // Null when the fragment has no activity yet; initView then adds no decoration.
    private val recyclerViewItemDecoration by lazy { activity?.let { SpaceItemDecoration(it) } }
    private var headerView: View? = null
    // True while the next load comes from pull-to-refresh, false when it comes from load-more.
    private var isRefresh = true
    private val datas: MutableList<HomeTOBeDone> = arrayListOf()

    // Lazy, so the adapter is first built inside initView, where the fragment already has its
    // activity for the constructor.
    private val homeAdapter: LHomeAdapter by lazy { LHomeAdapter(activity, datas) }

    override fun initView(view: View) {
        super.initView(view)
        // The spinner is shown straight away, so the first load looks like a refresh.
        swipeRefreshLayout.isRefreshing = true
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener)
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.adapter = homeAdapter
        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerViewItemDecoration?.let {
            recyclerView.addItemDecoration(it)
        }

        headerView = layoutInflater?.inflate(R.layout.item_home_banner, null)
        // The adapter is bound to the RecyclerView before its load-more listener, click listeners,
        // empty view and header are set.
        homeAdapter.run {
            bindToRecyclerView(recyclerView)
            setOnLoadMoreListener(onRequestLoadMoreListener, recyclerView)
            onItemClickListener = this@TestFragment.onItemClickListener
            onItemChildClickListener = this@TestFragment.onItemChildClickListener
            setEmptyView(R.layout.fragment_empty_layout)
            addHeaderView(headerView)
        }
    }

    override fun lazyLoad() {
    }

    // Marks the coming load as a refresh, then reloads through lazyLoad, the same entry point the
    // first load uses.
    private val onRefreshListener = SwipeRefreshLayout.OnRefreshListener {
        isRefresh = true
        homeAdapter.setEnableLoadMore(false)//这里的作用是防止下拉刷新的时候还可以上拉加载
        lazyLoad()
    }

    // Only records that the coming load is a continuation rather than a refresh.
    private val onRequestLoadMoreListener = BaseQuickAdapter.RequestLoadMoreListener {
        isRefresh = false

    }

    // Returns early on an empty list, so datas[position] is never read when there are no items.
    private val onItemClickListener = BaseQuickAdapter.OnItemClickListener { _, _, position ->
        if (datas.size == 0) return@OnItemClickListener
        val datasBean = datas[position]
        val intent = Intent(activity, ContentActivity::class.java)

        startActivity(intent)
    }

    // Uses the same empty-list guard as item clicks, then branches on the id of the clicked child
    // view.
    private val onItemChildClickListener = BaseQuickAdapter.OnItemChildClickListener { _, view, position ->
        if (datas.size == 0) return@OnItemChildClickListener
        val datasBean = datas[position]
        when (view.id) {
        }


    }
}
