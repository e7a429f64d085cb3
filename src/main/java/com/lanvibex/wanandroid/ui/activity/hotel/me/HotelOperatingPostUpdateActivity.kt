/*
 * Edits an existing hotel post's name and its set of privileges. The post id comes from the
 * intent, and loading runs as a chain. find loads the post and fills the name field. It then
 * requests the privilege list, and privilege pre-checks that list against the post's saved codes
 * before showing it. Check boxes change through OperatEvent messages that flip check flags in the
 * adapter's data. Save reads those flags back into a comma-joined code string and sends it with
 * the name and id to edit.
 */
package com.lanvibex.wanandroid.ui.activity.hotel.me

import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.EditText
import android.widget.TextView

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

import org.greenrobot.eventbus.Subscribe

class HotelOperatingPostUpdateActivity : BaseMvpSwipeBackActivity<OperatingPostContract.View, OperatingPostContract.Presenter>(), OperatingPostContract.View {
    override fun add(success: Boolean) {

    }

    /**
     * Zero when the intent has no "id" extra; the save handler then stops before calling edit.
     */
    var id: Int = 0
    /**
     * Assigned only in find, before privileges are requested, because getDoWithDatas reads it when
     * the privilege callback arrives.
     */
    lateinit var mData: OperatingPost
    override fun initData() {
        id = intent.getIntExtra("id", 0)
    }

    override fun createPresenter(): OperatingPostContract.Presenter {
        return OperatindPostPresenter()
    }

    override fun attachLayoutRes(): Int {
        return R.layout.activity_hotel_operatind_add
    }

    override fun start() {
    }

    override fun privilege(datas: List<Privileg>) {
        // Marks a mutable copy of the received list, then replaces the adapter's whole data with
        // it.
        favHotelAdapter.setNewData(getDoWithDatas(datas.toMutableList()))
    }

    /**
     * Marks in place each child privilege whose code appears in the post's comma-split
     * role_privilege_codes. For example, codes "a,b" set check to 1 on children with code a or b,
     * and other children keep their existing value. Matching is exact string equality on the split
     * parts.
     */
    private fun getDoWithDatas(datas: MutableList<Privileg>): MutableList<Privileg> {
        if (mData != null) {
            val codes = mData.role_privilege_codes.split(",")
            for (list in datas) {
                for (data in list.list) {
                    if (codes.contains(data.code)) {
                        data.check = 1
                    }
                }
            }
        }

        return datas
    }

    override fun edit(success: Boolean) {
        // Only a successful edit gives feedback and closes the screen; a failed result leaves it
        // open with its input intact.
        if (success) {
            showToast("修改成功")
            finish()
        }
    }

    override fun find(data: OperatingPost) {
        mData = data
        findViewById<EditText>(R.id.job_name).setText(data.role_name)
        mPresenter!!.getprivilege()
    }

    override fun queryList(datas: List<OperatingPost>) {

    }

    /**
     * Starts empty and is handed to the adapter; privilege later swaps in the loaded list through
     * setNewData.
     */
    private var datas = mutableListOf<Privileg>()
    private val favHotelAdapter by lazy { OperatingPostAdapter(this@HotelOperatingPostUpdateActivity, datas) }
    private val linearLayoutManager by lazy { LinearLayoutManager(this@HotelOperatingPostUpdateActivity) }
    private val recyclerViewItemDecoration by lazy { RecyclerViewItemDecoration(this@HotelOperatingPostUpdateActivity) }
    private val onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
    }
    private val onItemChildClickListener = BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
    }

    override fun initView() {
        super.initView()
        findViewById<Toolbar>(R.id.toolbar).run {
            title = ""
            setSupportActionBar(this)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
        findViewById<TextView>(R.id.tv_title).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_title).text = "编辑岗位"
        findViewById<TextView>(R.id.btn_save).text = "确认修改"
        findViewById<RecyclerView>(R.id.recyclerView).run {
            layoutManager = linearLayoutManager
            adapter = favHotelAdapter
            itemAnimator = DefaultItemAnimator()
            recyclerViewItemDecoration?.let {
                addItemDecoration(it)
            }
        }

        // Pull-to-refresh is turned off, so the list is filled only by the find-then-privilege
        // chain.
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).run {
            isRefreshing = false
            isEnabled = false
        }
        favHotelAdapter.run {
            bindToRecyclerView(findViewById<RecyclerView>(R.id.recyclerView))
            setOnItemClickListener(this@HotelOperatingPostUpdateActivity.onItemClickListener)
            setOnItemChildClickListener(this@HotelOperatingPostUpdateActivity.onItemChildClickListener)
            setEmptyView(R.layout.search_empty_view)
            loadMoreEnd(false)
        }
        // Checks run in order: a non-empty name, at least one checked privilege, then a positive
        // id. edit is called only if all three pass.
        findViewById<TextView>(R.id.btn_save).setOnClickListener {
            var text = findViewById<EditText>(R.id.job_name)
            if (text.length() == 0) {
                ToastUtils.showLong("请输入岗位名称")
                return@setOnClickListener
            }
            var ids = getCheckIds()
            if (ids.isEmpty()) {
                ToastUtils.showLong("请选择权限")
                return@setOnClickListener
            }
            if (id <= 0) {
                ToastUtils.showLong("请重新加载页面")
                return@setOnClickListener
            }
            mPresenter!!.edit(id.toString(), text.text.toString(), ids)
        }
        // Starts the load chain: find, then find calls getprivilege, then privilege fills the
        // list.
        mPresenter!!.find(id.toString())
    }

    /**
     * Appends each checked child's code and a comma across all groups, then cuts at the last
     * comma. For example, checked x and y give "x,y", and no checked child gives "".
     */
    fun getCheckIds(): String {
        val sb = StringBuffer()
        favHotelAdapter.data.forEach {
            it.list.forEach {
                if (it.check == 1) {
                    sb.append(it.code).append(",")
                }
            }
        }
        if (sb.contains(",")) {
            var s = sb.toString()
            return s.substring(0, s.lastIndexOf(","))
        }
        return ""
    }

    @Subscribe
    fun onOperatEvent(event: OperatEvent) {
        var positon = event.positon
        var item = favHotelAdapter.getItem(positon)
        var privileges = item!!.list
        if (event.item == null) {
            privileges.forEach {
                it.check = if (event.check) 1 else 0
            }
        } else {
            privileges.forEach {
                if (it.id == event.item.id) {
                    it.check = if (event.check) 1 else 0
                }
            }
        }
        favHotelAdapter.notifyItemChanged(positon);
    }

}
