/*
 * Shows the user's hotels in a pull-to-refresh list and lets them act on one. start asks the
 * presenter for the list, and showLoading and hideLoading drive the refresh spinner. onSuccess
 * refills mData in place, and the lazily built adapter, which holds that same list, redraws.
 * Tapping a row opens a two-option dialog: switch to that hotel and close, or call setoperate for
 * it. The toolbar's add item and the right radio tab each open another screen.
 */
package com.lanvibex.wanandroid.ui.activity.hotel.me

import android.content.DialogInterface
import android.content.Intent
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.view.Menu
import android.view.MenuItem
import android.view.View

import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.adapter.HotelAccountAdapter
import com.lanvibex.wanandroid.base.BaseMvpActivity
import com.lanvibex.wanandroid.event.SwitchHotelEvent
import com.lanvibex.wanandroid.mvp.contract.HotelAccountContract
import com.lanvibex.wanandroid.mvp.model.bean.HotelList
import com.lanvibex.wanandroid.mvp.presenter.HotelAccountPresenter
import com.lanvibex.wanandroid.utils.DialogUtil
import com.hk.event.EventBusUtil
import kotlinx.android.synthetic.main.activity_myhotel.*

class HotelMyHotelActivity : BaseMvpActivity<HotelAccountContract.View, HotelAccountContract.Presenter>(), HotelAccountContract.View {
    // hotelAdapter is built on this list, so change it in place and never reassign it, or the
    // adapter keeps showing the old rows.
    var mData: MutableList<HotelList> = ArrayList()

    private val hotelAdapter by lazy {
        HotelAccountAdapter(this, mData)
    }
    private val linearLayoutManager by lazy {
        LinearLayoutManager(this)
    }
    //-----------------------------methodList---------------------------------
    override fun createPresenter(): HotelAccountContract.Presenter = HotelAccountPresenter()

    // -------------------------RecyclerView 相关------------------------
    /**
     * Item条目点击监听事件
     */
    private val onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, i ->
        var items:Array<String> = arrayOf("管理酒店","设置管理员")
        // which follows the order of items: 0 switches hotel, 1 sets an administrator.
        DialogUtil.getSelectDialog(this@HotelMyHotelActivity, items, DialogInterface.OnClickListener { dialog, which ->
            dialog!!.dismiss()
            when(which){
                0-> {
                    // currentHotelId is overwritten before the events are posted, so anything
                    // reading it afterwards sees the newly chosen hotel.
                    currentHotelId = mData[i].id
                    val hotelname = mData[i].hotelname
                    val pname = mData[i].pname
                    val logo = mData[i].logo
                    finish()
                    // A bare string event goes out first, then a SwitchHotelEvent with the chosen
                    // row's hotelname, pname and logo for the same target tag.
                    EventBusUtil.post("HotelHomeFragment")
                    EventBusUtil.post(SwitchHotelEvent("HotelHomeFragment", hotelname, pname, logo))
                }
                1->{
                    // Passes currentHotelId unchanged together with the tapped row's id; this
                    // branch does not update currentHotelId.
                    mPresenter?.setoperate(currentHotelId,mData[i].id)
                }
            }
        }).show()
    }

    //-----------------------------methodList---------------------------------
    override fun attachLayoutRes(): Int = R.layout.activity_myhotel

    override fun initData() {
    }

    override fun initView() {
        super.initView()
        toolbar.title = ""
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)

        tv_title.visibility = View.VISIBLE
        tv_title.text = "我的酒店"
        rb_left.text="酒店列表"
        rb_right.text="酒店管理员"
        // The right tab works as a button: selecting it opens the manager list and snaps the group
        // back to the left tab. That re-check fires this listener again, but with the left id
        // checked, so it does not loop.
        rg_group.setOnCheckedChangeListener{ group,checkedId ->
            if (group.checkedRadioButtonId == com.lanvibex.ldt.R.id.rb_right) {
                startActivity(Intent(this@HotelMyHotelActivity,HotelMyHotelManagerActivity::class.java ))
                rb_left.isChecked=true
            }
        }

        swipeRefreshLayout.isRefreshing=false
        //下拉刷新
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener)
        //酒店列表recyclerView
        recyclerView.apply {
            layoutManager = linearLayoutManager
            adapter = hotelAdapter
            itemAnimator = DefaultItemAnimator()
        }

        // bindToRecyclerView comes before setEmptyView with a layout id, because the empty layout
        // is inflated against the bound RecyclerView.
        hotelAdapter.apply {
            bindToRecyclerView(recyclerView)
            setOnItemClickListener(this@HotelMyHotelActivity.onItemClickListener)
            setEmptyView(R.layout.fragment_empty_layout)
            //禁用加载更多
            setEnableLoadMore(false)
        }
    }

    override fun start() {
        // Pull-to-refresh also calls this, so every refresh re-requests the whole list; load-more
        // is disabled.
        mPresenter?.showHotelaccount()
    }

    override fun onError() {
    }

    /**
     * 下拉刷新事件
     */
    private val onRefreshListener = SwipeRefreshLayout.OnRefreshListener {
        start()
    }

    override fun onSuccess(data: Any) {
        LogUtils.d(data.toString())
        // Results that are not a List are logged and ignored. The cast is unchecked, so an element
        // that is not a HotelList would fail only when a row reads it.
        when (data) {
            is List<*> -> {
                mData.clear()
                mData.addAll(data as Collection<HotelList>)
                hotelAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun showLoading() {
        swipeRefreshLayout.isRefreshing=true
    }

    override fun hideLoading() {
        swipeRefreshLayout.isRefreshing=false
    }

    //-------添加-------------------------------------------------策略--------------------------------------------------
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Inflates the same add menu as the manager screen; here action_add opens
        // HotelAddActivity.
        menuInflater.inflate(R.menu.menu_add, menu)
        return super.onCreateOptionsMenu(menu)
    }
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        return when (item?.itemId) {
            R.id.action_add -> {
                startActivity(Intent(this,HotelAddActivity::class.java))
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
