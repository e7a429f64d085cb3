/*
 * Shows order detail rows in a vertical RecyclerView. initView binds a lazily built layout manager
 * and HotelOrderDetailAdapter to the rv view from the layout named by attachLayoutRes. The adapter
 * is given the datas list, which starts empty.
 */
package com.lanvibex.wanandroid.ui.fragment.hotel.order

import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.adapter.HotelOrderDetailAdapter
import com.lanvibex.wanandroid.base.BaseFragment
import com.lanvibex.wanandroid.model.VO.OrderDetailBean

import kotlinx.android.synthetic.main.fragment_hotel_order_relevan_order.*

//订单明细
class HotelOrderRelevantOrderFragment : BaseFragment() {

    // Handed to the adapter when the adapter is first built in initView, and it starts with no
    // rows.
    private var datas: MutableList<OrderDetailBean> = mutableListOf()


    private val linearLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(activity)
    }

    // Built lazily so that it is created inside initView, when the fragment's activity is
    // attached.
    private val homeLeftAdapter: HotelOrderDetailAdapter by lazy {
        HotelOrderDetailAdapter(activity, datas)
    }


    companion object {
        fun getInstance(): HotelOrderRelevantOrderFragment {
            return HotelOrderRelevantOrderFragment()
        }
    }

    override fun attachLayoutRes(): Int {
        return R.layout.fragment_hotel_order_relevan_order
    }

    override fun initView(view: View) {
        rv.layoutManager = linearLayoutManager
        rv.adapter = homeLeftAdapter
        rv.itemAnimator = DefaultItemAnimator()

    }


    override fun lazyLoad() {
    }

}
