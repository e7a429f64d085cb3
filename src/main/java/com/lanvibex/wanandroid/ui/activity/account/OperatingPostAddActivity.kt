/*
 * Screen for creating a job post: the user types a name, ticks privileges in a grouped list, and
 * saves. initView sets up the toolbar, list and adapter, then asks the presenter for privileges;
 * privilege() puts the groups it receives into the adapter. Tick changes arrive as OperatEvent
 * objects in the @Subscribe handler, which edits the check flags in the adapter's own data. Save
 * reads those flags through getCheckIds, and the add callback shows a toast and closes the screen.
 */
package com.lanvibex.wanandroid.ui.activity.account

import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.adapter.OperatingPostAdapter
import com.lanvibex.wanandroid.base.BaseMvpSwipeBackActivity
import com.lanvibex.wanandroid.ext.showToast
import com.lanvibex.wanandroid.mvp.contract.OperatingPostContract
import com.lanvibex.wanandroid.mvp.model.bean.OperatingPost
import com.lanvibex.wanandroid.mvp.model.bean.Privileg
import com.lanvibex.wanandroid.mvp.presenter.OperatindPostPresenter
import com.lanvibex.wanandroid.widget.RecyclerViewItemDecoration
import com.hk.event.OperatEvent
import kotlinx.android.synthetic.main.activity_operatind_add.*

import org.greenrobot.eventbus.Subscribe

class OperatingPostAddActivity : BaseMvpSwipeBackActivity<OperatingPostContract.View, OperatingPostContract.Presenter>(), OperatingPostContract.View {



    /**
     * Only the adapter's starting list; once setNewData runs, getCheckIds and onOperatEvent read
     * favHotelAdapter.data instead.
     */
    private var datas = mutableListOf<Privileg>()
    private val favHotelAdapter: OperatingPostAdapter by lazy {
        OperatingPostAdapter(this, datas)
    }
    private val linearLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(this)
    }

    private val recyclerViewItemDecoration: RecyclerViewItemDecoration by lazy {
        RecyclerViewItemDecoration(this)
    }

    override fun createPresenter(): OperatingPostContract.Presenter {
        return OperatindPostPresenter()
    }

    override fun attachLayoutRes(): Int {
        return R.layout.activity_operatind_add
    }

    override fun initData() {

    }

    override fun initView() {
        super.initView()
        toolbar.run {
            title = ""
            setSupportActionBar(this)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
        tv_title.visibility=View.VISIBLE
        tv_title.text="新增岗位"
        icon_down.visibility=View.GONE

        recyclerView.apply {
            layoutManager = linearLayoutManager
            adapter = favHotelAdapter
            itemAnimator = DefaultItemAnimator()
        }

        favHotelAdapter.apply {
            bindToRecyclerView(recyclerView)
            onItemClickListener = this@OperatingPostAddActivity.onItemClickListener
            onItemChildClickListener = this@OperatingPostAddActivity.onItemChildClickListener
            setEmptyView(R.layout.search_empty_view)
        }
        // The privileges load in one request, so load-more is ended and pull-to-refresh is turned
        // off.
        favHotelAdapter.loadMoreEnd(false)
        swipeRefreshLayout.isRefreshing = false
        swipeRefreshLayout.isEnabled = false

        // Privileges are requested only once, while the view is being built.
        mPresenter!!.getprivilege()

        // The name is checked before the privileges, and each failed check shows a toast and
        // returns before add is called.
        btn_save.setOnClickListener {
           if(job_name.text.isEmpty()){
               ToastUtils.showLong("请输入岗位名称")
                return@setOnClickListener
           }
            val ids=getCheckIds()
            if(ids.isEmpty()){
                ToastUtils.showLong("请选择权限")
                return@setOnClickListener
            }
            mPresenter!!.add(job_name.text.toString(),ids)
       }

    }

    override fun start() {

    }

    private val onItemClickListener = BaseQuickAdapter.OnItemClickListener { _, _, position ->
       print(position)
    }


    private val onItemChildClickListener = BaseQuickAdapter.OnItemChildClickListener { _, _, _ ->
    }


    /**
     * The success flag is not read, so every call shows the toast and finishes the activity.
     */
    override fun add(success: Boolean) {
        showToast("添加成功")
        finish()
    }

    override fun edit(success: Boolean) {

    }

    override fun find(data: OperatingPost) {

    }

    override fun queryList(datas: List<OperatingPost>) {

    }

    /**
     * Replaces the whole list, and any earlier check state goes with it.
     */
    override fun privilege(datas: List<Privileg>) {
        favHotelAdapter.setNewData(datas)
    }

    /**
     * Comma-separated codes of all checked child privileges.
     */
    fun getCheckIds(): String {
        // Example: two checked children with codes A and B build "A,B,", and the last comma is cut
        // off to give "A,B".
        val ids = StringBuffer()
        favHotelAdapter.data.forEach {
            it.list.forEach { item->
                if(item.check==1){
                    ids.append(item.code).append(",")
                }
            }
        }
        // With nothing checked the buffer has no comma, so the result is "", which save treats as
        // no selection.
        return  if (ids.contains(",")) ids.toString().substring(0,ids.lastIndexOf(","))else ""
    }


    @Subscribe
    fun onOperatEvent(event: OperatEvent) {

        // The position picks a group row, and the check flags are set on that group's child list.
        val positon = event.positon
        val datas = favHotelAdapter.getItem(positon)?.list

        // A null item means the group-level toggle, so every child takes the event's check state;
        // otherwise only the child whose id matches changes.
        if(event.item==null) {
            datas!!.forEach {
                it.check = if (event.check) 1 else 0
            }
        }else{
            datas!!.forEach {
                if(it.id==event.item.id) {
                    it.check = if (event.check) 1 else 0
                }
            }
        }

        // Only the changed group row is redrawn.
        favHotelAdapter.notifyItemChanged(positon)
    }

}
