/*
 * Lets the user pick the hotel's service facilities from a grouped list and save the chosen ids as
 * one field. Loading is a chain of presenter callbacks into onSuccess: queryservice returns the
 * facility groups, which are shown and then trigger getservice for currentHotelId; that call's
 * list of id strings marks the matching sub-items as selected. Saving joins the adapter's listStr
 * and sends it through updatefield under the key "service".
 */
package com.lanvibex.wanandroid.ui.activity.hotel.me

import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.app.ActionBar
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.TextView

import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.adapter.HotelEditInfo3Adapter
import com.lanvibex.wanandroid.base.BaseMvpActivity
import com.lanvibex.wanandroid.ext.showToast
import com.lanvibex.wanandroid.mvp.contract.HotelEditInfoContract
import com.lanvibex.wanandroid.mvp.model.bean.HotelDetail
import com.lanvibex.wanandroid.mvp.model.bean.HotelServiceFacility
import com.lanvibex.wanandroid.mvp.presenter.HotelEditInfoPresent
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * @function:服务设施
 */

class HotelEditInfo3Activity : BaseMvpActivity<HotelEditInfoContract.View, HotelEditInfoContract.Presenter>(),
    HotelEditInfoContract.View {

    /**
     * The adapter is given these exact list instances, so onSuccess must change them in place with
     * clear and addAll for the adapter to see new data.
     */
    private val edit3adapter: HotelEditInfo3Adapter by lazy {
        HotelEditInfo3Adapter(this, list, datas)
    }
    private val linearLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(this)
    }
    private lateinit var hotel_service: List<String>

    override fun onSuccess(data: Any) {
        LogUtils.d(data.toString())
        if (data is HotelDetail) {
            var gson = Gson()
            val type = object : TypeToken<List<String>>() {}.type
            // Turns the JSON array text in hotel_service into a list of strings.
            hotel_service = gson.fromJson<List<String>>(data.hotel_service, type)
            mPresenter?.queryservice()
        }
        if (data is MutableList<*>) {
            // The branch is chosen by the type of the first element, so an empty result list
            // matches neither branch and leaves the current data and marks as they are.
            if (data.firstOrNull() is HotelServiceFacility) {
                datas.clear()
                datas.addAll(data as MutableList<HotelServiceFacility>)
                edit3adapter.notifyDataSetChanged()
                // Selected ids are only requested after the facilities arrive, because marking
                // needs the sub-items already in datas.
                mPresenter?.getservice(currentHotelId)
            }
            if (data.firstOrNull() is String) {
                // 标记已选中的服务设施
                for (d in datas) {
                    // Every sub-item in every group whose id equals a returned id is marked; marks
                    // are only ever set to true here, never cleared.
                    for (d2 in d.sublist) {
                        for (d3 in data) {
                            if (d3 == d2.id) {
                                d2.isSelected = true

                            }
                        }

                    }
                }
                list.clear()
                list.addAll(data as Collection<String>)
                edit3adapter.notifyDataSetChanged()
            }

        }


    }


    /**
     * These must stay the same objects for the adapter's lifetime: reassigning them would leave
     * the adapter showing the old lists.
     */
    private var datas = mutableListOf<HotelServiceFacility>()
    private var list = mutableListOf<String>()
    override fun createPresenter(): HotelEditInfoContract.Presenter {
        return HotelEditInfoPresent()
    }

    override fun attachLayoutRes(): Int {
        return R.layout.activity_hotel_edit_info3
    }

    override fun initView() {
        super.initView()
        //设置标题栏
        val toolbar = findViewById<Toolbar>(R.id.toolbar)

        toolbar.title = ""

        setSupportActionBar(toolbar)
        val actionBar: ActionBar? = supportActionBar
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true)
        }
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
        }

        val mTvTitle = findViewById<TextView>(R.id.tv_title)
        mTvTitle.text = "服务设施"
        mTvTitle.visibility = View.VISIBLE

        val b = findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        b.isRefreshing = false


        // Pull-to-refresh reruns the whole load chain through start.
        b.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                start()
            }

        })
        //设置recyclerview的布局管理器
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = linearLayoutManager
        //设置适配器

        findViewById<RecyclerView>(R.id.recyclerView).adapter = edit3adapter
        //设置动画
        findViewById<RecyclerView>(R.id.recyclerView).itemAnimator = DefaultItemAnimator()

        edit3adapter.apply {
            bindToRecyclerView(findViewById(R.id.recyclerView))
            // item子View的点击事件
            onItemChildClickListener = mOnItemChildClickListener
            setEmptyView(R.layout.empty_view)


        }


    }

    override fun initData() {

    }

    /**
     * item子View点击，保存选中的服务设施
     */
    private val mOnItemChildClickListener =
        BaseQuickAdapter.OnItemChildClickListener { _: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int ->
            LogUtils.d("点击了保存")
            if (checkArgs()) {

                var str = ""
                // For listStr ["1","3"] the loop builds "1,3,", and the substring drops the
                // trailing comma to give "1,3". checkArgs has already ensured at least one entry,
                // so the string is never empty before the cut.
                for (i in edit3adapter.listStr) {
                    str += i + ","
                }
                var str1 = str.substring(0, str.length - 1)
                LogUtils.d("str:" + str1)
                mPresenter?.updatefield(currentHotelId, "service", str1, "")
            }


        }

    /**
     * Blocks the save and shows a toast when no option is selected.
     */
    fun checkArgs(): Boolean {
        if (edit3adapter.listStr.size == 0) {
            showToast(this, "最少选一个选项")
            return false
        } else {
            return true
        }
    }

    override fun showLoading() {
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setRefreshing(true)
    }

    override fun hideLoading() {
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setRefreshing(false)
    }

    override fun start() {
        // Starts the chain at the facility list; it does not go through the HotelDetail branch.
        mPresenter?.queryservice()
    }
}
