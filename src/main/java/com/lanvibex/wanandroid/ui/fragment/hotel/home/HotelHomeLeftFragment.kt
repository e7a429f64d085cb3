/*
 * Shows the hotel's pending-order counters as a five-row list and sends taps on a row elsewhere
 * through EventBus. lazyLoad asks the presenter for the current hotel's data. onSuccess rebuilds
 * the shared list in place and notifies the adapter. A click posts a SwitchFragmentEvent carrying
 * a fixed index chosen by row position. Receiving the string "待办消息" on the main thread re-runs
 * lazyLoad, so other screens can force a refresh.
 */
package com.lanvibex.wanandroid.ui.fragment.hotel.home

import android.os.Bundle
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.adapter.HotelHomeLeftAdapter
import com.lanvibex.wanandroid.base.BaseMvpFragment
import com.lanvibex.wanandroid.model.RO.MapBean
import com.lanvibex.wanandroid.mvp.contract.HotelHomeLeftContract
import com.lanvibex.wanandroid.mvp.model.bean.HotelHomeLeft
import com.lanvibex.wanandroid.mvp.model.bean.HotelHomeLeftChild
import com.lanvibex.wanandroid.mvp.presenter.HotelHomeLeftPresenter
import com.lanvibex.wanandroid.event.SwitchFragmentEvent
import com.hk.event.EventBusUtil
import kotlinx.android.synthetic.main.fragment_hotel_home_left.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 类功能：酒店端首页左面Fragment 酒店通知消息
 */
class HotelHomeLeftFragment : BaseMvpFragment<HotelHomeLeftContract.View, HotelHomeLeftContract.Presenter>(), HotelHomeLeftContract.View {

    /**
     * The adapter is built on this same list, so updates must mutate it in place and notify;
     * assigning a new list would leave the adapter showing the old rows.
     */
    private var datas: MutableList<MapBean> = mutableListOf()

    private val onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
        override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
            // Row positions follow the insertion order in onSuccess, so each counter maps to its
            // own index; for example, tapping row 1 ("待确认") posts index 1 and row 3 ("待退款") posts
            // 8. Positions outside 0–4 return without posting anything.
            val index = when (position) {
                0 -> 7
                1 -> 1
                2 -> 3
                3 -> 8
                4 -> 9
                else -> return
            }

            EventBusUtil.post(SwitchFragmentEvent("订单中心", index))
        }

    }

    private val linearLayoutManager by lazy { LinearLayoutManager(activity) }

    /**
     * Lazy, so the adapter is first created in initView, when the fragment has an activity to pass
     * in.
     */
    private val homeLeftAdapter by lazy { HotelHomeLeftAdapter(activity, datas) }

    override fun onSuccess(data: Any) {
        if (data is HotelHomeLeft) {
            datas.clear()
            // Only the first entry of this list is read, so it must hold at least one element or
            // indexing throws.
            val source = data.view

            datas.add(MapBean("变更待确认", source[0].confirmedcount))
            datas.add(MapBean("待确认", source[0].pendingcount))
            datas.add(MapBean("待付款", source[0].payduecount))
            datas.add(MapBean("待退款", source[0].refundcount))
            datas.add(MapBean("待取消", source[0].cancellcount))

            // The layout of the list does not change, only its contents, so a full notify is
            // enough here.
            homeLeftAdapter.notifyDataSetChanged()

        }
    }

    override fun createPresenter(): HotelHomeLeftContract.Presenter {
        return HotelHomeLeftPresenter()
    }

    override fun attachLayoutRes(): Int {
        return R.layout.fragment_hotel_home_left
    }

    override fun initView(view: View) {
        super.initView(view)
        hotel_home_left_rv.layoutManager = linearLayoutManager
        hotel_home_left_rv.adapter = homeLeftAdapter
        hotel_home_left_rv.itemAnimator = DefaultItemAnimator()
        homeLeftAdapter.onItemClickListener = onItemClickListener
    }

    override fun lazyLoad() {
        // If mPresenter is null, no request is made and the list keeps its current rows.
        mPresenter?.getHotelHomeList(currentHotelId)
    }

    companion object {
        fun getInstance(view: List<HotelHomeLeftChild>) =
                HotelHomeLeftFragment().apply {
                    arguments = Bundle().apply {

                    }
                }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefresh(str: String) {
        // Any other string posted on the bus is ignored.
        if (str == "待办消息") {
            lazyLoad()
        }
    }

}
