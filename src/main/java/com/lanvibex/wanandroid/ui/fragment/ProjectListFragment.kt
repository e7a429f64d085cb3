/*
 * Shows one page of projects for the category id taken from the cid argument. lazyLoad requests
 * page 1 of that category, whereas the article lists in this package start at page 0.
 * setProjectList stops the refresh spinner and replaces the rows. Pull-to-refresh reruns the same
 * request, and the collect callbacks are empty.
 */
package com.lanvibex.wanandroid.ui.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.adapter.ProjectAdapter
import com.lanvibex.wanandroid.base.BaseMvpFragment
import com.lanvibex.wanandroid.mvp.contract.ProjectListContract
import com.lanvibex.wanandroid.mvp.model.bean.ArticleResponseBody
import com.lanvibex.wanandroid.mvp.presenter.ProjectListPresenter
import kotlinx.android.synthetic.main.swipelayoutrefresh.*

/**
 * 项目分类下的项目列表
 */
class ProjectListFragment : BaseMvpFragment<ProjectListContract.View, ProjectListContract.Presenter>(), ProjectListContract.View {

    private val projectAdapter: ProjectAdapter by lazy { ProjectAdapter(activity, mutableListOf()) }

    override fun createPresenter(): ProjectListContract.Presenter = ProjectListPresenter()

    override fun attachLayoutRes(): Int = R.layout.swipelayoutrefresh

    override fun initView(view: View) {
        super.initView(view)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        projectAdapter.bindToRecyclerView(recyclerView)
        swipeRefreshLayout.setOnRefreshListener { lazyLoad() }
    }

    override fun lazyLoad() {
        // Page numbering for this request starts at 1, and with no cid argument the category is 0.
        mPresenter?.requestProjectList(1, arguments?.getInt("cid") ?: 0)
    }

    override fun setProjectList(articles: ArticleResponseBody) {
        swipeRefreshLayout.isRefreshing = false
        // Each response replaces the list, so only that single page is shown.
        projectAdapter.setNewData(articles.datas)
    }

    override fun showCollectSuccess(success: Boolean) {
    }

    override fun showCancelCollectSuccess(success: Boolean) {
    }

    companion object {
        /**
         * cid goes into the arguments so that lazyLoad can read it after recreation.
         */
        fun getInstance(cid: Int): ProjectListFragment = ProjectListFragment().apply {
            arguments = Bundle().apply { putInt("cid", cid) }
        }
    }
}
