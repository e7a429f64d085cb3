/*
 * Shows a paged list of child accounts for the sourceid passed in the intent, with pull-to-refresh
 * and load-more backed by IMAccountListAdapter. loadData sends the current page to the presenter
 * and locks refresh and load-more while the request runs. The result comes back through queryList,
 * and an error comes back through showDefaultMsg; both unlock the list again. The page counter and
 * sourceid are shared by every request. Row buttons open an edit screen, block or unblock an
 * account, or create an IM user id, which reloads the list from page 1.
 */
package com.lanvibex.wanandroid.ui.activity.account

import android.content.Intent
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.adapter.IMAccountListAdapter
import com.lanvibex.wanandroid.base.BaseMvpSwipeBackActivity
import com.lanvibex.wanandroid.ext.showToast
import com.lanvibex.wanandroid.mvp.contract.IMAccountContract
import com.lanvibex.wanandroid.mvp.model.bean.ChildAccount
import com.lanvibex.wanandroid.mvp.model.bean.OperatingPost
import com.lanvibex.wanandroid.mvp.model.bean.PageData
import com.lanvibex.wanandroid.mvp.presenter.IMAccountPresenter
import com.lanvibex.wanandroid.ui.activity.info.InfoActivity
import com.lanvibex.wanandroid.widget.RecyclerViewItemDecoration

import kotlinx.android.synthetic.main.activity_fresh_list.*

class ChildIMAcountListActivity : BaseMvpSwipeBackActivity<IMAccountContract.View, IMAccountContract.Presenter>(),
        IMAccountContract.View {
    override fun add(success: Boolean) {
        TODO("not implemented")
    }

    override fun find(data: ChildAccount) {
        TODO("not implemented")
    }

    override fun edit(success: Boolean) {
        TODO("not implemented")
    }

    override fun queryRole(datas: List<OperatingPost>) {
        TODO("not implemented")
    }

    override fun createPresenter(): IMAccountContract.Presenter {
        return IMAccountPresenter()
    }

    override fun attachLayoutRes(): Int {
        return R.layout.activity_fresh_list
    }

    // Read in initData. Any loadData call before it is assigned throws, because the property is
    // lateinit.
    lateinit var sourceid:String

    private var datas: MutableList<ChildAccount> = mutableListOf()
    private val favHotelAdapter by lazy { IMAccountListAdapter(this, datas) }

    // Page 1 replaces the list and ends the refresh spinner. Later pages are appended.
    override fun queryList(datas: PageData<ChildAccount>) {
        if (datas.currPage==1){
            swipeRefreshLayout.isRefreshing = false
            favHotelAdapter.setNewData(filterAccount(datas.root))

        }else{
            favHotelAdapter.addData(filterAccount(datas.root))
            favHotelAdapter.loadMoreComplete()
        }
        // This compares the unfiltered page size with pageSize. For example, with pageSize 10 and
        // 7 rows returned, no further page is requested.
        if (datas.pageSize  > datas.root!!.size) {
            favHotelAdapter.loadMoreEnd(true)
        }
        swipeRefreshLayout.isEnabled = true
        favHotelAdapter.setEnableLoadMore(true)
    }

    override fun blockuserid(datas: String) {
        showToast(datas)

    }

    override fun unblockuserid(datas: String) {
        showToast(datas)

    }

    // A successful creation reloads the list from page 1 so the new id is shown.
    override fun createuserid(datas: String) {
        page = 1
        loadData()

    }

    override fun userstatus(status: Int) {
        showToast("操作成功")
    }

    override fun initData() {

        // A missing extra becomes an empty string. That sends the user to log in again and skips
        // the rest of the setup.
        sourceid= intent.getStringExtra("sourceid") ?: ""
        if (TextUtils.isEmpty(sourceid)){
            loginAgain()
            return
        }
    }

    // Keeps only sub-accounts (those with a parent)
    fun filterAccount(mutableList:List<ChildAccount>):MutableList<ChildAccount>{
        val data : MutableList<ChildAccount> = mutableListOf()
        for (item in mutableList) {
            // A parent of 0 marks a top-level account, which is dropped. For example, parents [0,
            // 5, 5] keep two rows.
            if (item.parent!=0){
                data.add(item)
            }
        }
        return data
    }

    private val linearLayoutManager by lazy { LinearLayoutManager(this) }
    private val recyclerViewItemDecoration by lazy { RecyclerViewItemDecoration(this)}
    override fun initView() {
        super.initView()
        toolbar.title=""
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        tv_title.visibility=View.VISIBLE
        tv_title.text="IM设置"
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.adapter = favHotelAdapter
        recyclerView.addItemDecoration(recyclerViewItemDecoration)
        // The adapter is bound before setEmptyView, because setEmptyView with a layout id inflates
        // against the bound RecyclerView.
        favHotelAdapter.bindToRecyclerView(recyclerView)
        favHotelAdapter.setOnLoadMoreListener(onRequestLoadMoreListener,recyclerView)
        favHotelAdapter.onItemClickListener = onItemClickListener
        favHotelAdapter.onItemChildClickListener = onItemChildClickListener
        favHotelAdapter.setEmptyView(R.layout.search_empty_view)
        // Shows the spinner for the first load. queryList clears it when page 1 arrives.
        swipeRefreshLayout.isRefreshing = true
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener)
        loadData()
    }

    // The page number is 1-based. Load-more increments it, and refresh and createuserid reset it
    // to 1.
    var page=1
    fun loadData() {
        // Both triggers stay off until queryList or showDefaultMsg turns them back on, so only one
        // request runs at a time.
        favHotelAdapter.setEnableLoadMore(false)
        swipeRefreshLayout.isEnabled = false
        mPresenter!!.queryList(sourceid, page)

    }

    private val onRefreshListener = SwipeRefreshLayout.OnRefreshListener {
        page = 1
        loadData()
    }
    private val onRequestLoadMoreListener = BaseQuickAdapter.RequestLoadMoreListener {
        page++
        loadData()
    }

    private val onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->

    }
    private val onItemChildClickListener = BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
        if (view.id==R.id.iten_edit){
         // A parent of 0 means the main account, which is edited in InfoActivity. A sub-account is
         // passed as the "data" extra to ChildAccountUpdateActivity.
         val data=   favHotelAdapter.data[position]
            if (data.parent== 0) {
                var intent = Intent(this, InfoActivity::class.java)
                startActivity(intent)
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)

            }else{
                var intent = Intent(this, ChildAccountUpdateActivity::class.java)
                intent.putExtra("data",data)
                startActivity(intent)
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)

            }

        }else  if (view.id==R.id.iten_start){
            // The row is updated and redrawn before the presenter call returns.
            favHotelAdapter.data[position].isblock="0"
            mPresenter!!.unblockuserid(favHotelAdapter.data[position].accid)
            favHotelAdapter.notifyItemChanged(position)
        }else  if (view.id==R.id.iten_stop){
            favHotelAdapter.data[position].isblock="1"
            mPresenter!!.blockuserid(favHotelAdapter.data[position].accid)
            favHotelAdapter.notifyItemChanged(position)
        }else  if (view.id==R.id.item_im){
            mPresenter!!.createuserid(favHotelAdapter.data[position].id)
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun start() {

    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun showDefaultMsg(msg: String) {
        swipeRefreshLayout.isRefreshing = false
        // A disabled refresh control means a loadData request was in flight. If that request was a
        // later page, the page number is stepped back so the next load-more asks for the same page
        // again. For example, a failure on page 3 sets page to 2, and the next load-more returns
        // it to 3.
        val listLoading = !swipeRefreshLayout.isEnabled
        swipeRefreshLayout.isEnabled = true
        favHotelAdapter.setEnableLoadMore(true)
        favHotelAdapter.loadMoreComplete()
        if (listLoading && page > 1) {
            page--
        }
        showToast(msg)
    }

    // A failed request reaches showError (Ext.ss), not showDefaultMsg, which already shows the
    // message.
    override fun showError(errorMsg: String) {
        // Errors go through the same unlock, page rollback and toast as showDefaultMsg.
        showDefaultMsg(errorMsg)
    }

}
