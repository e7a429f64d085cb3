/*
 * Shows a pull-to-refresh list of room-type records and lets the user edit a record or switch its
 * status. lazyLoad asks the presenter for rows using currentHotelId, and the presenter answers
 * through onSuccess and the loading hooks. A String reply is shown as a toast and triggers a
 * reload; any other reply replaces the shared list the adapter draws from. Tapping a row opens a
 * two-option dialog whose choice either posts an edit event or calls the presenter's operate.
 */
package com.lanvibex.wanandroid.ui.fragment.hotel.me

import android.content.DialogInterface
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.adapter.HotelHouseManageAdapter
import com.lanvibex.wanandroid.base.BaseMvpFragment
import com.lanvibex.wanandroid.event.HotelHouseEvent
import com.lanvibex.wanandroid.ext.showToast
import com.lanvibex.wanandroid.model.VO.HotelHouseListVO
import com.lanvibex.wanandroid.mvp.contract.HotelHouseManageContract
import com.lanvibex.wanandroid.mvp.presenter.HotelHouseManagePresenter
import com.lanvibex.wanandroid.utils.DialogUtil
import com.hk.event.EventBusUtil

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @desc: 我的酒店 - 房型管理
 */

class HotelHouseManageFragment : BaseMvpFragment<HotelHouseManageContract.View, HotelHouseManageContract.Presenter>(),
    HotelHouseManageContract.View {

    /**
     * The adapter is built on this same list instance, so it is only ever changed in place with
     * clear and addAll; assigning a new list would leave the adapter showing the old rows.
     */
    private var datas = mutableListOf<HotelHouseListVO>()

    companion object {
        fun getInstance(): HotelHouseManageFragment = HotelHouseManageFragment()
    }

    private val onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
        override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
            val arrays: Array<String>
            var status = ""
            // 选择第二项时切换到的目标状态
            if (datas[position].status == "1") {
                arrays = arrayOf("编辑", "禁用")
                status = "-1"
            } else {
                arrays = arrayOf("编辑", "启用")
                status = "1"
            }
            DialogUtil.getSelectDialog(
                activity!!, arrays,
                DialogInterface.OnClickListener { dialog, which ->
                    if (which == 0) {
                        // Editing is not done here; it is passed on as an event carrying the row's
                        // rid.
                        EventBusUtil.post(HotelHouseEvent("房型编辑", datas[position].rid))
                    } else {
                        // If the reply comes back as a String, onSuccess reloads the list, so the
                        // switched row shows its new status.
                        mPresenter?.operate(currentHotelId, datas[position].rid, status)
                    }
                    dialog.dismiss()
                }
            ).show()
        }
    }
    /**
     * Pull-to-refresh takes the same path as the first load.
     */
    private val OnRefreshListener = SwipeRefreshLayout.OnRefreshListener {
        lazyLoad()
    }

    /**
     * The adapter is created lazily, so it only needs activity when it is first used.
     */
    private val adapter: HotelHouseManageAdapter by lazy { HotelHouseManageAdapter(activity, datas) }
    private val linearLayoutManager: LinearLayoutManager by lazy { LinearLayoutManager(activity) }
    override fun onSuccess(data: Any) {
        LogUtils.d(data.toString())
        // The type of the reply tells an operation message apart from a fresh list.
        if (data is String) {
            showToast(data.toString())
            lazyLoad()
        } else {
            datas.clear()
            datas.addAll(data as MutableList<HotelHouseListVO>)
            adapter.notifyDataSetChanged()
        }
    }

    override fun createPresenter(): HotelHouseManageContract.Presenter =
        HotelHouseManagePresenter()

    override fun attachLayoutRes(): Int = R.layout.fragment_hotel_house_manage

    override fun initView(view: View) {
        super.initView(view)
        this.view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
            .apply {
                // The spinner starts hidden; showLoading and hideLoading drive it from now on.
                isRefreshing = false
                setOnRefreshListener(OnRefreshListener)
            }
        this.view!!.findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = linearLayoutManager
            adapter = this@HotelHouseManageFragment.adapter
            itemAnimator = DefaultItemAnimator()
        }
        // The click listener is set on the adapter after the RecyclerView is wired up.
        adapter.onItemClickListener = onItemClickListener
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshData(event: String) {
        // Any other String event is ignored.
        if (event == "刷新数据") {
            lazyLoad()
        }
    }

    /**
     * Presenter loads and the pull gesture share this one spinner.
     */
    override fun showLoading() {
        view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
            .isRefreshing = true
    }

    override fun hideLoading() {
        view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
            .isRefreshing = false
    }

    override fun lazyLoad() {
        mPresenter?.roomIndex(currentHotelId)
    }

}
