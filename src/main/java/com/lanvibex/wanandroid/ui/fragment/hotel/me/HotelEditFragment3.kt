/*
 * Third step of the hotel editing flow: it lists service facilities grouped with sub-items, lets
 * the user pick some and writes the picks into the shared HotelAddModelRO. Loading runs as a chain
 * of presenter calls answered through onSuccess. queryservice returns the facility list, which
 * replaces the adapter data and, when a hotel id is present, triggers getservice. getservice
 * returns id strings that mark the matching sub-items as selected. Pull to refresh restarts this
 * chain through lazyLoad, and a child click in the list checks the picks, then posts the switch to
 * step four and the model.
 */
package com.lanvibex.wanandroid.ui.fragment.hotel.me

import android.os.Bundle
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.adapter.HotelEdit3Adapter
import com.lanvibex.wanandroid.base.BaseMvpFragment
import com.lanvibex.wanandroid.event.SwitchFragmentEvent
import com.lanvibex.wanandroid.ext.showToast
import com.lanvibex.wanandroid.model.RO.HotelAddModelRO
import com.lanvibex.wanandroid.mvp.contract.HotelEditInfoContract
import com.lanvibex.wanandroid.mvp.model.bean.HotelDetail
import com.lanvibex.wanandroid.mvp.model.bean.HotelServiceFacility
import com.lanvibex.wanandroid.mvp.presenter.HotelEditInfoPresent
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hk.event.EventBusUtil
import kotlinx.android.synthetic.main.swipelayoutrefresh.*

class HotelEditFragment3 : BaseMvpFragment<HotelEditInfoContract.View, HotelEditInfoContract.Presenter>(), HotelEditInfoContract.View {
    companion object {
        fun getInstance(hotelAddRO: HotelAddModelRO, hotelid: String): HotelEditFragment3 {
            val hotelEditFragment3 = HotelEditFragment3()
            val arg = Bundle()
            arg.putSerializable("hotel_add_ro", hotelAddRO)
            arg.putString("hotelid", hotelid)
            hotelEditFragment3.arguments = arg
            return hotelEditFragment3
        }
    }

    override fun onSuccess(data: Any) {
        when (data) {
            is HotelDetail -> {
                // A HotelDetail carries its services as a JSON array of strings, which is parsed
                // here before the facility list is requested again.
                val listType = object : TypeToken<List<String>>() {}.type
                hotel_service = Gson().fromJson<List<String>>(data.hotel_service, listType)
                mPresenter?.queryservice()
            }
        }
        when (data) {
            is MutableList<*> -> {
                // Results are told apart by their first element, so an empty list matches no
                // branch and leaves the shown data unchanged.
                when (data.firstOrNull()) {
                    is HotelServiceFacility -> {
                        datas.clear()
                        datas.addAll(data as MutableList<HotelServiceFacility>)
                        edit3adapter.notifyDataSetChanged()
                        // Selections are fetched only after the facilities are in datas, because
                        // the String branch marks items that are already in that list.
                        if (hotelid.isNotEmpty()) {
                            mPresenter?.getservice(currentHotelId)
                        }
                    }
                    is String -> {
                        datas.forEach {
                            it.sublist.forEach { big ->
                                //data 为分类的信息
                                data.filter { s -> s == big.id }.forEach { _ -> run { big.isSelected = true } }
                            }
                        }
                        edit3adapter.notifyDataSetChanged()

                    }
                    else -> {
                    }
                }
            }
        }
    }

    private var hotel_service: List<String>? = null
    // First used in initView, when the fragment is attached and activity is non-null.
    private val edit3adapter by lazy { HotelEdit3Adapter(activity!!, datas) }
    private val linearLayoutManager by lazy { LinearLayoutManager(activity) }
    private var datas: MutableList<HotelServiceFacility> = mutableListOf()
    // Index sent in the switch event for the next step.
    private val FRAGMENT_4 = 3
    var hotelAddRO = HotelAddModelRO()
    var hotelid = ""
    override fun createPresenter(): HotelEditInfoContract.Presenter {
        return HotelEditInfoPresent()
    }

    override fun initView(view: View) {
        super.initView(view)
        hotelid = arguments?.getString("hotelid") ?: ""
        //第一页传递学参数过来
        hotelAddRO = arguments?.getSerializable("hotel_add_ro") as HotelAddModelRO
        // Clears any spinner state left over before the first load.
        swipeRefreshLayout.isRefreshing = false
        swipeRefreshLayout.setOnRefreshListener { lazyLoad() }
        with(recyclerView) {
            layoutManager = linearLayoutManager
            adapter = edit3adapter
            itemAnimator = DefaultItemAnimator()
        }
        edit3adapter.bindToRecyclerView(recyclerView)
        edit3adapter.onItemChildClickListener = onItemChildClickListener
        edit3adapter.setEmptyView(R.layout.empty_view)
    }

    // A click on any child view in any row counts as the next-step action, because the adapter,
    // view and position are all ignored.
    private val onItemChildClickListener = BaseQuickAdapter.OnItemChildClickListener { _, _, _ ->
        run {
            LogUtils.d("点击了下一步")//如果服务设施没选择.,则不跳转
            if (checkArgs()) {
                //1.跳转到第四个fragment
                EventBusUtil.post(SwitchFragmentEvent("添加酒店", FRAGMENT_4))
                //2.传递参数
                EventBusUtil.post(hotelAddRO)
            }
        }
    }

    fun checkArgs(): Boolean {
        // This check also guards the trimming below, which would fail on an empty string.
        if (edit3adapter.listStr.size == 0) {
            showToast("最少选一个选项")
            return false
        } else {
            var str: String = ""
            edit3adapter.listStr.forEach { s -> str += "$s," }
            // Drops the trailing comma: ["a","b"] builds "a,b," and becomes "a,b".
            str = str.substring(0, str.length - 1)
            // The model is changed in place, so the object posted after this carries the joined
            // ids.
            hotelAddRO.service = str
            LogUtils.d("测试服务: ${hotelAddRO.service}")
        }
        return true
    }

    override fun attachLayoutRes(): Int {
        return R.layout.swipelayoutrefresh
    }

    override fun lazyLoad() {
        // Only the facility list is requested here, and the hotel's saved selections follow
        // through onSuccess once it arrives.
        mPresenter?.queryservice()
    }

    override fun showLoading() {
        // The presenter drives the refresh spinner through these two methods, so it also shows
        // during loads not started by a pull.
        swipeRefreshLayout.isRefreshing = true
    }

    override fun hideLoading() {
        swipeRefreshLayout.isRefreshing = false
    }
}
