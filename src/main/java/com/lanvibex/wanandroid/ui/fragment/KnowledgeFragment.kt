/*
 * Shows the first page of articles for one category id, passed as the cid argument through
 * getInstance. lazyLoad asks the presenter for page 0 of that category, and setKnowledgeList stops
 * the refresh spinner and replaces the adapter's rows. Pull-to-refresh repeats the same request,
 * and the two collect callbacks do nothing here.
 */
package com.lanvibex.wanandroid.ui.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.adapter.KnowledgeAdapter
import com.lanvibex.wanandroid.base.BaseMvpFragment
import com.lanvibex.wanandroid.mvp.contract.KnowledgeContract
import com.lanvibex.wanandroid.mvp.model.bean.ArticleResponseBody
import com.lanvibex.wanandroid.mvp.presenter.KnowledgePresenter
import kotlinx.android.synthetic.main.swipelayoutrefresh.*

/**
 * 知识体系下一个分类的文章列表
 */
class KnowledgeFragment : BaseMvpFragment<KnowledgeContract.View, KnowledgeContract.Presenter>(), KnowledgeContract.View {

    private val knowledgeAdapter: KnowledgeAdapter by lazy { KnowledgeAdapter(activity, mutableListOf()) }

    override fun createPresenter(): KnowledgeContract.Presenter = KnowledgePresenter()

    override fun attachLayoutRes(): Int = R.layout.swipelayoutrefresh

    override fun initView(view: View) {
        super.initView(view)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        knowledgeAdapter.bindToRecyclerView(recyclerView)
        swipeRefreshLayout.setOnRefreshListener { lazyLoad() }
    }

    override fun lazyLoad() {
        // Without a cid argument, the category id defaults to 0.
        mPresenter?.requestKnowledgeList(0, arguments?.getInt("cid") ?: 0)
    }

    override fun setKnowledgeList(articles: ArticleResponseBody) {
        swipeRefreshLayout.isRefreshing = false
        // Replacing the rows rather than appending means a refresh discards the earlier ones.
        knowledgeAdapter.setNewData(articles.datas)
    }

    override fun showCollectSuccess(success: Boolean) {
    }

    override fun showCancelCollectSuccess(success: Boolean) {
    }

    companion object {
        /**
         * cid is kept in the arguments Bundle, so lazyLoad can still read it after the framework
         * recreates the fragment.
         */
        fun getInstance(cid: Int): KnowledgeFragment = KnowledgeFragment().apply {
            arguments = Bundle().apply { putInt("cid", cid) }
        }
    }
}
