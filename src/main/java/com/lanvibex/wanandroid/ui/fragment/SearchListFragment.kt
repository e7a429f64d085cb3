/*
 * Shows the first page of search results for the search_key argument, using KnowledgeAdapter for
 * the rows. lazyLoad sends page 0 and the key to the presenter, and showArticles stops the refresh
 * spinner and replaces the rows. Pull-to-refresh reruns the same query.
 */
package com.lanvibex.wanandroid.ui.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.adapter.KnowledgeAdapter
import com.lanvibex.wanandroid.base.BaseMvpFragment
import com.lanvibex.wanandroid.mvp.contract.SearchListContract
import com.lanvibex.wanandroid.mvp.model.bean.ArticleResponseBody
import com.lanvibex.wanandroid.mvp.presenter.SearchListPresenter
import kotlinx.android.synthetic.main.swipelayoutrefresh.*

/**
 * 按 search_key 搜索的文章列表
 */
class SearchListFragment : BaseMvpFragment<SearchListContract.View, SearchListContract.Presenter>(), SearchListContract.View {

    // KnowledgeAdapter renders the result articles in the same row layout as the category lists.
    private val searchAdapter: KnowledgeAdapter by lazy { KnowledgeAdapter(activity, mutableListOf()) }

    override fun createPresenter(): SearchListContract.Presenter = SearchListPresenter()

    override fun attachLayoutRes(): Int = R.layout.swipelayoutrefresh

    override fun initView(view: View) {
        super.initView(view)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        searchAdapter.bindToRecyclerView(recyclerView)
        swipeRefreshLayout.setOnRefreshListener { lazyLoad() }
    }

    override fun lazyLoad() {
        // A missing key becomes an empty string, which is still sent as the query.
        mPresenter?.queryBySearchKey(0, arguments?.getString("search_key", "") ?: "")
    }

    override fun showArticles(articles: ArticleResponseBody) {
        swipeRefreshLayout.isRefreshing = false
        // Each result replaces the earlier rows rather than being appended.
        searchAdapter.setNewData(articles.datas)
    }

    override fun showCollectSuccess(success: Boolean) {
    }

    override fun showCancelCollectSuccess(success: Boolean) {
    }

    companion object {
        /**
         * The caller's bundle must carry search_key for the query to be non-empty.
         */
        fun getInstance(bundle: Bundle): SearchListFragment = SearchListFragment().apply { arguments = bundle }
    }
}
