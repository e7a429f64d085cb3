/*
 * Shows the current hotel's room types in a pull-to-refresh list and lets the user add or edit a
 * room type, or toggle its status. Loading goes through the presenter: start() asks for the room
 * list, and the reply comes back through onSuccess. That method either refills the shared datas
 * list behind the adapter or, for a String reply, shows it as a toast and loads again. A refresh
 * swipe, a matching EventBus string event and that toast path all end in start(). Tapping a row
 * opens a two-option dialog whose second option sends the toggled status to the presenter.
 */
package com.lanvibex.wanandroid.ui.activity.hotel.me

import android.content.DialogInterface
import android.content.Intent
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.adapter.HotelHouseManageAdapter
import com.lanvibex.wanandroid.base.BaseMvpActivity
import com.lanvibex.wanandroid.ext.showToast
import com.lanvibex.wanandroid.model.VO.HotelHouseListVO
import com.lanvibex.wanandroid.mvp.contract.HotelHouseManageContract
import com.lanvibex.wanandroid.mvp.presenter.HotelHouseManagePresenter
import com.lanvibex.wanandroid.utils.DialogUtil

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HotelHouseTypeActivity : BaseMvpActivity<HotelHouseManageContract.View, HotelHouseManageContract.Presenter>(), HotelHouseManageContract.View {
    override fun onSuccess(data: Any) {
        LogUtils.d(data.toString())
        // A String reply is shown as a toast and then followed by a new list request; any other
        // value goes through an unchecked cast to a list of HotelHouseListVO, so a non-list value
        // would throw here.
        if (data is String) {
            showToast(this, data.toString())
            start()
        } else {
            // The list is cleared and refilled in place rather than reassigned, because the
            // adapter was built from this same object; notifyDataSetChanged then redraws every
            // row.
            datas.clear()
            datas.addAll(data as MutableList<HotelHouseListVO>)
            adapter!!.notifyDataSetChanged()
        }
    }


    /**
     * Backing rows for the adapter; the position handed to the item click listener indexes into
     * this list.
     */
    var datas: MutableList<HotelHouseListVO> = ArrayList()

    override fun createPresenter(): HotelHouseManageContract.Presenter {
        return HotelHouseManagePresenter()
    }

    override fun attachLayoutRes(): Int {
        return R.layout.fragment_hotel_house_manage
    }

    override fun initData() {
    }

    /**
     * Sets up the toolbar with a back arrow, wires the refresh listener and the list, and hides
     * tv_edit and tv_forbidden, which this screen leaves unused.
     */
    override fun initView() {
        super.initView()
        val mToolbar = findViewById<Toolbar>(R.id.toolbar)
        // The toolbar's own title is blanked so that only the tv_title text shows.
        mToolbar.title = ""
        setSupportActionBar(mToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        findViewById<TextView>(R.id.tv_title).apply {
            visibility = View.VISIBLE
            text = "房型管理"
        }

        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).apply {
            isRefreshing = false
            setOnRefreshListener(OnRefreshListener)
        }
        findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = linearLayoutManager
            adapter = this@HotelHouseTypeActivity.adapter
            itemAnimator = DefaultItemAnimator()
        }

        findViewById<TextView>(R.id.tv_edit).visibility = View.GONE
        findViewById<TextView>(R.id.tv_forbidden).visibility = View.GONE

        adapter.setOnItemClickListener(onItemClickListener)
    }

    private val linearLayoutManager by lazy {
        LinearLayoutManager(this)
    }

    /**
     * Created on first access in initView, by which point datas is already initialised because it
     * is declared above.
     */
    private val adapter: HotelHouseManageAdapter by lazy {
        HotelHouseManageAdapter(this, datas)
    }

    private val OnRefreshListener = object : SwipeRefreshLayout.OnRefreshListener {
        override fun onRefresh() {
            start()
        }
    }

    private val onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
        override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
            val arrays: Array<String>
            // status the room type is switched to when toggled
            val status: String
            // A status of "1" offers the switch to "-1"; any other value, for example "0" or "-1",
            // offers the switch to "1".
            if (datas[position].status == "1") {
                arrays = arrayOf("编辑", "禁用")
                status = "-1"
            } else {
                arrays = arrayOf("编辑", "启用")
                status = "1"
            }
            DialogUtil.getSelectDialog(this@HotelHouseTypeActivity, arrays,
                    object : DialogInterface.OnClickListener {
                        override fun onClick(dialogInterface: DialogInterface?, i: Int) {
                            // Index 0 opens the room editor with this row's rid; any other index
                            // sends the toggled status for this row, and the reply arrives later
                            // in onSuccess.
                            when (i) {
                                0 -> startActivity(Intent(this@HotelHouseTypeActivity, HotelAddHouseActivitiy::class.java)
                                        .putExtra("title", "编辑房型")
                                        .putExtra("id", datas[position].rid))
                                else -> {
                                    mPresenter?.operate(currentHotelId, datas[position].rid, status)
                                }
                            }
                            // The dialog is dismissed after either choice, once its action has
                            // been started.
                            dialogInterface!!.dismiss()
                        }

                    }).show()
        }

    }

    /**
     * EventBus delivers String events here on the main thread; only the exact refresh string
     * reloads the list, and any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshData(event: String) {
        if (event == "刷新数据") {
            start()
        }
    }

    /**
     * Reuses the swipe layout's spinner as the loading indicator, looking the view up again on
     * each call.
     */
    override fun showLoading() {
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = true
    }

    override fun hideLoading() {
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_add, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        return when (item?.itemId) {
            // Adding opens the same editor as editing but without an id extra, which is what tells
            // the two cases apart in the intents shown here.
            R.id.action_add -> {
                startActivity(Intent(this, HotelAddHouseActivitiy::class.java)
                        .putExtra("title", "添加房型"))
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * Requests the room list for currentHotelId; the reply comes back through onSuccess.
     */
    override fun start() {
        mPresenter?.roomIndex(currentHotelId)
    }
}
