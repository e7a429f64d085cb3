/*
 * Lists hotel administrators. start requests hotelaccountList from the presenter, and onSuccess
 * keeps only entries whose parent is not "0", then redraws the adapter that shares datas.
 * Pull-to-refresh and a matching EventBus string both rerun start. Tapping a row opens
 * HotelEditManagerActivity with that entry's id. Unlike the hotel list screen, the views are wired
 * in initData.
 */
package com.lanvibex.wanandroid.ui.activity.hotel.me

import android.content.Intent
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.view.Menu
import android.view.MenuItem
import android.view.View

import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.adapter.HotelMyHotelManagerAdapter
import com.lanvibex.wanandroid.base.BaseMvpActivity
import com.lanvibex.wanandroid.model.VO.HotelManagerList
import com.lanvibex.wanandroid.mvp.contract.HotelMyHotelManagerContract
import com.lanvibex.wanandroid.mvp.presenter.HotelMyHotelManagerPresenter
import kotlinx.android.synthetic.main.activity_hotel_myhotel_manager.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 *
 * @ Description:酒店管理员列表
 */

class HotelMyHotelManagerActivity : BaseMvpActivity<HotelMyHotelManagerContract.View, HotelMyHotelManagerContract.Presenter>(), HotelMyHotelManagerContract.View {
    /**
     * hotelAdapter is built on this list; it is cleared and refilled in place, never reassigned.
     */
    private val datas =arrayListOf<HotelManagerList.RootBean>()
    private var p=1
    override fun onSuccess(data: Any) {
        LogUtils.d(data.toString())
        when (data) {
            is HotelManagerList -> {
               // Example: root entries with parent "0", "3" and "3" leave two rows. The "0" entry
               // is dropped, and if nothing remains the empty layout shows.
               datas.clear()
                data.root.forEach{
                    if(it.parent!="0"){
                        datas.add(it)
                    }
                }
                hotelAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun createPresenter(): HotelMyHotelManagerContract.Presenter = HotelMyHotelManagerPresenter()
    override fun attachLayoutRes(): Int  =R.layout.activity_hotel_myhotel_manager

    override fun initData() {
        toolbar.title = ""
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)

        tv_title.visibility = View.VISIBLE
        tv_title.text = "酒店管理员"

        swipeRefreshLayout.isRefreshing = false
        // Pull-to-refresh reruns the same request as the first load.
        swipeRefreshLayout.setOnRefreshListener {
            start()
        }
        recyclerView.apply {
           layoutManager=LinearLayoutManager(this@HotelMyHotelManagerActivity)
            adapter=hotelAdapter
            itemAnimator= DefaultItemAnimator()
        }
        hotelAdapter.apply {
            bindToRecyclerView(recyclerView)
            // The listener object is created at construction, so it already exists here even
            // though it is declared below.
            onItemClickListener = this@HotelMyHotelManagerActivity.onItemClickListener
            setEmptyView(R.layout.fragment_empty_layout)
        }

    }

    /**
     * Item条目点击监听事件
     */
    private val onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
        override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, i: Int) {
            var intent= Intent(this@HotelMyHotelManagerActivity,HotelEditManagerActivity::class.java)
            // i is the row position, which indexes datas directly because the adapter is backed by
            // this same filtered list.
            intent.putExtra("id",datas[i].id)
            startActivity(intent)
        }
    }



    /**
     * 创建一个 RecyclerViewAdapter 实例，供 RecyclerView 设置数据源
     */
    private val hotelAdapter by lazy {
        // Lazy, so it is first created when initData sets up recyclerView.
        HotelMyHotelManagerAdapter(this, datas)
    }

    override fun start() {
        mPresenter?.hotelaccountList("0","1","")
    }

    private val ACTION_ADD = "添加酒店管理员成功"

    /**
     * Runs on the main thread, so start and the view updates it causes happen there. Only the
     * exact ACTION_ADD text triggers a reload; other strings are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefresh(str: String) {
        when (str) {
            ACTION_ADD -> {
                start()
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
        menuInflater.inflate(R.menu.menu_add, menu)
        return super.onCreateOptionsMenu(menu)
    }
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        return when (item?.itemId) {
            R.id.action_add -> {
                // Opens HotelAddManagerActivity. The list here reloads only when an ACTION_ADD
                // string reaches onRefresh.
                startActivity(Intent(this, HotelAddManagerActivity::class.java))
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
