/*
 * Shows MsgList items in a RecyclerView with pull-to-refresh and load-more, through
 * MsgCenterAdapter. The category and read indices come from the fragment's arguments, which are
 * read in initView. initView then wires the adapter and fills datas through onTest. datas is the
 * single list that the adapter and the click listeners share, so a row position always indexes it
 * directly. Tapping a row opens MsgDetailActivity with that message's id.
 */
package com.lanvibex.wanandroid.ui.activity.msg

import android.content.Intent
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.adapter.MsgCenterAdapter
import com.lanvibex.wanandroid.base.BaseMvpFragment
import com.lanvibex.wanandroid.mvp.contract.TestContract
import com.lanvibex.wanandroid.mvp.model.bean.MsgList
import com.lanvibex.wanandroid.mvp.presenter.TestPresenter
import com.lanvibex.wanandroid.widget.SpaceItemDecoration
import kotlinx.android.synthetic.main.swipelayoutrefresh.*

class MsgCenterFragment : BaseMvpFragment<TestContract.View, TestContract.Presenter>() ,TestContract.View  {

    companion object {
        fun getInstance(): MsgCenterFragment {
            return MsgCenterFragment()
        }
    }

    // Lazy creation delays the activity lookup until initView first uses this manager, after the
    // fragment is attached.
    private val linearLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(activity)
    }

    private val recyclerViewItemDecoration: SpaceItemDecoration? by lazy {
        activity?.let { SpaceItemDecoration(it) }
    }

    private var tabIndex = 0
    private var readIndex = 0
    override fun attachLayoutRes(): Int {
        return R.layout.swipelayoutrefresh
    }

    override fun initView(view: View) {
        super.initView(view)

        // arguments!! throws if the fragment was created without a Bundle. getInt returns 0 for a
        // missing key, so category 0 and read state 0 are the defaults.
        tabIndex = arguments!!.getInt("tabIndex")
        readIndex = arguments!!.getInt("read")
        // The spinner shows from the start and stays on until onTest turns it off.
        swipeRefreshLayout.isRefreshing = true
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener)

        recyclerView.layoutManager = linearLayoutManager
        // The read index goes to the adapter before the adapter is attached, so the first bind
        // already sees it.
        homeAdapter.readIndex = readIndex
        recyclerView.adapter = homeAdapter
        recyclerView.itemAnimator = DefaultItemAnimator()

        homeAdapter.apply {
            // Binding comes before setEmptyView(layout id), because inflating the empty view uses
            // the bound RecyclerView.
            bindToRecyclerView(recyclerView)
            setOnLoadMoreListener(onRequestLoadMoreListener, recyclerView)
            onItemClickListener = this@MsgCenterFragment.onItemClickListener
            onItemChildClickListener = this@MsgCenterFragment.onItemChildClickListener
            setEmptyView(R.layout.fragment_empty_layout)
        }

        onTest()
    }

    override fun lazyLoad() {
    }

    // True for a pull-to-refresh and false for a load-more; only the two listeners below set it.
    private var isRefresh = true

    // This is the same list instance handed to the adapter. Changing it and then calling
    // notifyDataSetChanged updates the rows.
    private val datas = mutableListOf<MsgList>()

    private val homeAdapter: MsgCenterAdapter by lazy {
        MsgCenterAdapter(activity, datas)
    }

    //刷新listener
    private val onRefreshListener = SwipeRefreshLayout.OnRefreshListener {
        isRefresh = true
        homeAdapter.setEnableLoadMore(false)  //这里的作用是防止下拉刷新的时候还可以上拉加载
        lazyLoad()
    }


    //加载更多listener
    private val onRequestLoadMoreListener = BaseQuickAdapter.RequestLoadMoreListener {
        // This only marks the next load as a page load rather than a refresh.
        isRefresh = false
    }

    //每条点击listener
    private val onItemClickListener = BaseQuickAdapter.OnItemClickListener { _, _, position ->
        if (datas.isNotEmpty()) {
            val msglist = datas[position]
            val intent = Intent(activity,MsgDetailActivity::class.java)
            // The message id travels under the key "id" to the detail screen.
            intent.putExtra("id",msglist.id)
            startActivity(intent)
        }
    }

    //每条点击子item listener
    private val onItemChildClickListener = BaseQuickAdapter.OnItemChildClickListener { _, view, position ->
        if (datas.isNotEmpty()) {
            val article = datas[position]
            when (view.id) {

            }
        }
    }

    override fun createPresenter(): TestContract.Presenter {
      return TestPresenter()
    }

    override fun test(data: Any) {

    }

    // Clears datas and adds five fixed messages, each tagged with readIndex as a string: readIndex
    // 1 gives "1" on every item. It then stops the spinner, ends the load-more state and redraws
    // the list.
    private fun onTest(){
        datas.clear()
        datas.add(MsgList("这是一条消息",readIndex.toString(),1))
        datas.add(MsgList("两行消息两行消息两行消息两行消息两行消息两行消息两行消息两行消息两行消息两行消息",readIndex.toString(),1))
        datas.add(MsgList("长消息长消息长消息长消息长消息长消息长消息长消息长消息长消息长消息长消息长消息长消息长消息长消息长消息长消息长消息长消息长消息长消息长消息长消息长消息长消息",readIndex.toString(),1))
        datas.add(MsgList("这是一条消息",readIndex.toString(),1))
        datas.add(MsgList("这是一条消息",readIndex.toString(),1))
        swipeRefreshLayout.isRefreshing = false
        homeAdapter.loadMoreComplete()

        homeAdapter.notifyDataSetChanged()
    }

}
