/*
 * Lists the user's collected articles and removes one when a child view in its row is tapped.
 * lazyLoad requests page 0 from the presenter, and setCollectList replaces the whole adapter list
 * and stops the refresh spinner. A successful removal triggers lazyLoad again, so the list is
 * reloaded from the server. Pull-to-refresh also goes through lazyLoad, so every load in this
 * class asks for page 0.
 */
package com.lanvibex.wanandroid.ui.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.adapter.CollectAdapter
import com.lanvibex.wanandroid.base.BaseMvpFragment
import com.lanvibex.wanandroid.mvp.contract.CollectContract
import com.lanvibex.wanandroid.mvp.model.bean.CollectionArticle
import com.lanvibex.wanandroid.mvp.model.bean.CollectionResponseBody
import com.lanvibex.wanandroid.mvp.presenter.CollectPresenter
import kotlinx.android.synthetic.main.swipelayoutrefresh.*

/**
 * 收藏的文章列表，点红心取消收藏
 */
class CollectFragment : BaseMvpFragment<CollectContract.View, CollectContract.Presenter>(), CollectContract.View {

    // Lazy so that the adapter is created only after the fragment has an activity to pass in.
    private val collectAdapter: CollectAdapter by lazy { CollectAdapter(activity, mutableListOf()) }

    override fun createPresenter(): CollectContract.Presenter = CollectPresenter()

    override fun attachLayoutRes(): Int = R.layout.swipelayoutrefresh

    override fun initView(view: View) {
        super.initView(view)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        collectAdapter.bindToRecyclerView(recyclerView)
        // Any child click in a row removes that row's article, sending both its id and its
        // originId.
        collectAdapter.setOnItemChildClickListener { adapter, _, position ->
            val article = adapter.getItem(position) as CollectionArticle
            mPresenter?.removeCollectArticle(article.id, article.originId)
        }
        swipeRefreshLayout.setOnRefreshListener { lazyLoad() }
    }

    override fun lazyLoad() {
        mPresenter?.getCollectList(0)
    }

    override fun setCollectList(articles: CollectionResponseBody<CollectionArticle>) {
        // setNewData replaces the rows rather than appending, which matches loading page 0 each
        // time.
        swipeRefreshLayout.isRefreshing = false
        collectAdapter.setNewData(articles.datas)
    }

    override fun showRemoveCollectSuccess(success: Boolean) {
        // On failure nothing is reloaded, and the row stays.
        if (success) lazyLoad()
    }

    companion object {
        fun getInstance(bundle: Bundle): CollectFragment = CollectFragment().apply { arguments = bundle }
    }
}
