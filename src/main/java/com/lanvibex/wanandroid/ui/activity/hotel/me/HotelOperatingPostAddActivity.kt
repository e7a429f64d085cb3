/*
 * Screen for creating a post from a name and a set of ticked privileges. start() asks the
 * presenter for privilege groups, and privilege() puts them into the adapter. Check flags on the
 * adapter's items are the shared state: onOperatEvent changes them, and getCheckIds reads them.
 * The save button checks the input, then calls the presenter's add, and the add() callback closes
 * the screen on success.
 */
package com.lanvibex.wanandroid.ui.activity.hotel.me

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
import com.hk.event.OperatEvent
import kotlinx.android.synthetic.main.activity_hotel_operatind_add.*

import org.greenrobot.eventbus.Subscribe

/**
 * 新增岗位
 */
class HotelOperatingPostAddActivity: BaseMvpSwipeBackActivity<OperatingPostContract.View,OperatingPostContract.Presenter>(),
    OperatingPostContract.View{

    override fun createPresenter(): OperatingPostContract.Presenter {
        return OperatindPostPresenter()
    }
    override fun attachLayoutRes(): Int {
        return R.layout.activity_hotel_operatind_add
    }

    /**
     * Only the starting list. privilege() replaces the adapter data through setNewData, so
     * getCheckIds reads favHotelAdapter.data instead.
     */
    private var datas: MutableList<Privileg> = mutableListOf()

    private val favHotelAdapter: OperatingPostAdapter by lazy {
        OperatingPostAdapter(this, datas)
    }
    private val linearLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(this)
    }

    override fun initData() {
        toolbar.title = ""
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        //隐藏无用view
        tv_title.visibility = View.VISIBLE
        tv_title.text = "新增岗位"
        icon_down.visibility = View.GONE

        recyclerView.layoutManager = linearLayoutManager
        recyclerView.adapter = favHotelAdapter
        recyclerView.itemAnimator = DefaultItemAnimator()
        favHotelAdapter.run {
            bindToRecyclerView(recyclerView)
            onItemClickListener = this@HotelOperatingPostAddActivity.onItemClickListener
            onItemChildClickListener = this@HotelOperatingPostAddActivity.onItemChildClickListener
            setEmptyView(R.layout.search_empty_view)
        }
        // The list loads once, so load-more is ended and pull-to-refresh is turned off.
        favHotelAdapter.loadMoreEnd(false)
        swipeRefreshLayout.isRefreshing = false
        swipeRefreshLayout.isEnabled = false
        // The name is checked first, then the selection. add is called only when both are present.
        btn_save.setOnClickListener {
            val length = job_name.text.length
            if(length == 0) {
                ToastUtils.showLong("请输入岗位名称")
                return@setOnClickListener
            }else{
                // An empty string here means no privilege is ticked.
                val ids = getCheckIds()
                if(ids.isEmpty()) {
                    ToastUtils.showLong("请选择权限")
                    return@setOnClickListener
                }
                mPresenter!!.add(job_name.text.toString(),ids)
            }
        }
    }

    override fun start() {
        mPresenter!!.getprivilege()
    }

    override fun edit(success: Boolean) {

    }

    override fun find(data: OperatingPost) {

    }

    override fun queryList(datas: List<OperatingPost>) {

    }
    /**
     * On failure the screen stays open, so the user can try again.
     */
    override fun add(success: Boolean) {
        if (success) {
            showToast("添加成功")
            finish()
        } else {
            showToast("添加失败")
        }
    }
    override fun privilege(datas: List<Privileg>) {
        favHotelAdapter.setNewData(datas)
    }


    private val onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, _, position ->

    }
    private val onItemChildClickListener =
        BaseQuickAdapter.OnItemChildClickListener { _, _, _ ->

        }

    /**
     * Walks every group in adapter order and appends the code of each entry whose check is 1,
     * followed by a comma. For example, ticking codes A and C builds "A,C,".
     */
    fun getCheckIds():String{
        val stringBuffer = StringBuffer()
        val data = favHotelAdapter.data
        for (privileg in data) {
            val list = privileg.list
            for (blue in list) {
                if(blue.check == 1){
                    stringBuffer.append(blue.code)
                    stringBuffer.append(",")
                }
            }
        }
        // Cutting at the last comma turns "A,C," into "A,C". With nothing ticked there is no
        // comma, so "" is returned.
        if(stringBuffer.contains(",")){
            val substring = stringBuffer.toString().substring(0,stringBuffer.toString().lastIndexOf(","))
            return substring
        }else{
            return ""
        }
    }
    /**
     * A null event.item sets every entry in the group at positon to event.check. Otherwise only
     * the entries whose id matches event.item's id are changed.
     */
    @Subscribe
    fun onOperatEvent(event: OperatEvent) {
        /**
         * 点击全选
         */
        val positon = event.positon
        // positon must be the index of an existing group. Otherwise getItem gives null and the !!
        // throws.
        val item = favHotelAdapter.getItem(positon)
        val items = item!!.list
        if (event.item == null) {
            for (item in items) {
                item.check = if (event.check) 1 else 0
            }
        } else {
            for (item in items) {
                if (item.id == event.item.id) {
                    item.check = if (event.check) 1 else 0
                }
            }

        }

        // Only this group's row is rebound, so its checkboxes show the new flags.
        favHotelAdapter.notifyItemChanged(positon)
    }

}
