/*
 * Edits an existing role: its id comes from the intent, its record and name are loaded, and its
 * privilege list is shown with the role's current codes pre-checked. `initView` asks the presenter
 * to `find` the id. The `find` callback stores the record in `mData` and then requests privileges.
 * The privilege callback marks codes and feeds the adapter, so it relies on `mData` being set
 * first. EventBus `OperatEvent`s toggle check flags in the adapter's groups. Save collects the
 * checked codes, validates them and calls the presenter's `edit`, whose success toasts and closes
 * the screen.
 */
package com.lanvibex.wanandroid.ui.activity.account

import android.support.v7.app.ActionBar
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.View

import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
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

class OperatingPostUpdateActivity : BaseMvpSwipeBackActivity<OperatingPostContract.View,OperatingPostContract.Presenter>(), OperatingPostContract.View {
    override fun add(success: Boolean) {

    }

    override fun privilege(datas: List<Privileg>) {
        // Copies the incoming list to a mutable one, marks the role's existing codes, and replaces
        // the adapter's whole data set.
        favHotelAdapter.setNewData(getDoWithDatas(datas.toMutableList()))
    }
    /**
     * Stays 0 when the intent has no "id" extra; the save handler refuses any id of 0 or less.
     */
    var id=0
    /**
     * Splits the role's comma-separated codes and sets `check` to 1 on every entry whose code is
     * listed. For example, codes "a,b" check entries "a" and "b". Entries not listed keep whatever
     * `check` they already had. `mData` must already be set by `find`, or the lateinit read
     * throws.
     */
    private fun getDoWithDatas(datas: MutableList<Privileg>): MutableList<Privileg> {
        val roles = mData.role_privilege_codes.split(",")
        datas.forEach { privileg ->
            privileg.list.forEach {  bean ->
                if (roles.contains(bean.code)) {
                    bean.check = 1
                }
            }
        }
        return datas
    }

    override fun edit(success: Boolean) {
        if (success) {
           // Only success is handled; on failure the screen stays open with no message.
           showToast("修改成功")
          finish()
        }
    }

    lateinit var mData: OperatingPost
    /**
     * `mData` is assigned before `getprivilege` is called, because the privilege callback reads
     * it.
     */
    override fun find(data: OperatingPost) {
        mData=data
        job_name.setText(data.role_name)
        mPresenter!!.getprivilege()
    }

    override fun queryList(datas: List<OperatingPost>) {

    }

    override fun initView() {
        super.initView()
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.title = ""
        setSupportActionBar(toolbar)
        val actionBar: ActionBar? = supportActionBar
        actionBar.let {
            it?.setDisplayHomeAsUpEnabled(true)
        }
        tv_title.visibility=View.VISIBLE
        tv_title.text="编辑岗位"
        btn_save.text="确认修改"
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        //这里全局给Item添加间距
        recyclerView.layoutManager=linearLayoutManager
        recyclerView.adapter=favHotelAdapter
        recyclerView.itemAnimator =DefaultItemAnimator()
        recyclerView.addItemDecoration(recyclerViewItemDecoration)
        //下拉刷新
        swipeRefreshLayout.isRefreshing=false
        swipeRefreshLayout.isEnabled = false
        favHotelAdapter.apply {
            bindToRecyclerView(recyclerView)
            setOnItemClickListener(onItemClickListener)
            setOnItemChildClickListener(onItemChildClickListener)
            setEmptyView(R.layout.search_empty_view)
            // Ends load-more straight away because there is no paging.
            loadMoreEnd(false)
        }
        // Checks run in order: a non-empty name, then at least one checked code, then a positive
        // id. Each failure shows a toast and stops the save.
        btn_save.setOnClickListener {
            val length = job_name.text.length
            if (length==0){
                ToastUtils.showLong("请输入岗位名称")
                return@setOnClickListener
            }
            val ids=getCheckIds()
            if (ids.length==0){
                ToastUtils.showLong("请选择权限")
                return@setOnClickListener
            }
            if (id<=0){
                ToastUtils.showLong("请重新加载页面")
                return@setOnClickListener
            }
            // Sends the id as a string, the typed name, and the comma-joined checked codes.
            mPresenter!!.edit(id.toString(),job_name.text.toString(),ids)
        }
        mPresenter!!.find(id.toString())
    }
    // Comma-separated codes of all checked privileges, without the trailing comma
    fun getCheckIds():String{
        val sb=StringBuffer()
        favHotelAdapter.data.forEach {privileg ->
            privileg.list.forEach {  bean ->
                if (bean.check==1){
                    sb.append(bean.code)
                    sb.append(",")
                }
            }
        }
        if (sb.contains(",")){
            // For example, checked codes a and b build "a,b,", and cutting at the last comma gives
            // "a,b".
            return  sb.toString().substring(0,sb.toString().lastIndexOf(","))
        }else{
            return ""
        }
    }
    override fun attachLayoutRes(): Int {
        return R.layout.activity_operatind_add
    }

    override fun createPresenter(): OperatingPostContract.Presenter {
        return OperatindPostPresenter()
    }

    override fun initData() {
        id=intent.getIntExtra("id",0)

    }

    override fun start() {

    }
    private var datas:MutableList<Privileg> = mutableListOf()
    /**
     * Built lazily on the initially empty `datas` list; `setNewData` swaps in the real list later.
     */
    private val favHotelAdapter:OperatingPostAdapter by lazy {
        OperatingPostAdapter(this,datas)
    }
    private val linearLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(this)
    }
    private val recyclerViewItemDecoration: RecyclerViewItemDecoration by lazy {
        RecyclerViewItemDecoration(this)
    }

    private val onItemClickListener: BaseQuickAdapter.OnItemClickListener= object: BaseQuickAdapter.OnItemClickListener {
        override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {

        }
    }
    private val onItemChildClickListener= object : BaseQuickAdapter.OnItemChildClickListener {
        override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {

        }
    }

    /**
     * A null `event.item` applies the check state to every entry in the group at `positon`.
     * Otherwise only entries whose id matches `event.item` change. The row is then redrawn so its
     * checkboxes reflect the new flags.
     */
    @Subscribe
    fun onOperatEvent(event: OperatEvent) {
        val positon = event.positon
        val item = favHotelAdapter.getItem(positon)
        val datas = item?.list
        if (event.item==null){
            datas!!.forEach {  bean->
                bean.check= if (event.check)  1 else  0
            }
        }else{
            datas!!.forEach {  bean->
                if (bean.id==event.item.id){
                    bean.check= if (event.check)  1 else  0
                }
            }
        }
        favHotelAdapter.notifyItemChanged(positon)
    }

}
