/*
 * Shows one tab of hotel orders as a paged list with pull-to-refresh, load-more and an empty view.
 * getInstance passes a status and a type in the arguments, and initView reads them back. lazyLoad
 * sends the current page number and the saved filter to one of two presenter queries, chosen by
 * type. The two success callbacks map their rows into OrderDetailBean and either replace the list
 * or append to it. EventBus events reset paging to page one, save a new filter or just reload, and
 * the shared p, totalPage and filter fields carry that state between calls.
 */
package com.lanvibex.wanandroid.ui.fragment.hotel.order

import android.content.Intent
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.adapter.HotelOrderDetailAdapter
import com.lanvibex.wanandroid.base.BaseMvpFragment
import com.lanvibex.wanandroid.event.HotelOrderDetailEvent
import com.lanvibex.wanandroid.model.VO.IPageBaseBean
import com.lanvibex.wanandroid.model.VO.OrderDetailBean
import com.lanvibex.wanandroid.model.VO.OrderHandworkList
import com.lanvibex.wanandroid.model.VO.OrderPlatformList
import com.lanvibex.wanandroid.mvp.contract.HotelOrderDetailContract
import com.lanvibex.wanandroid.mvp.presenter.HotelOrderDetailPresenter
import com.lanvibex.wanandroid.ui.activity.hotel.order.HotelOrderDetailActivity
import com.lanvibex.wanandroid.utils.ConfigFieldUtil
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.android.synthetic.main.swipelayoutrefresh.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HotelOrderDetaiFragment : BaseMvpFragment<HotelOrderDetailContract.View, HotelOrderDetailContract.Presenter>(),
    HotelOrderDetailContract.View {

    override fun createPresenter(): HotelOrderDetailContract.Presenter = HotelOrderDetailPresenter()

    /**
     * Read from the arguments in initView; it is sent as the last query argument and compared with
     * each event's stauts. lazyLoad's !! depends on getInstance having stored it.
     */
    private var stauts: String? = null
    /**
     * 1-based page number for the next request; refresh, filter events and string events reset it
     * to 1.
     */
    private var p = 1
    private var type = 0
    /**
     * Page count from the latest response, against which load-more compares p.
     */
    private var totalPage = 1
    private var bgtime = ""
    private var endtime = ""
    /**
     * The last event that matched this tab; its fields fill the query in every lazyLoad, and while
     * it is null each filter argument is an empty string.
     */
    private var filter: HotelOrderDetailEvent? = null
    /**
     * Each platform row becomes a bean whose status is converted by ConfigFieldUtil and whose type
     * is 1, which the click handler forwards to the detail screen. Page "1" replaces the list,
     * passing null when there are no rows; later pages close the load-more footer and append.
     */
    override fun onPlatformSuccess(data: IPageBaseBean<OrderPlatformList>) {
        LogUtils.d("onPlatformSuccess:  $data")
        val datas = arrayListOf<OrderDetailBean>()
        data.root.forEach {
            val bean = OrderDetailBean()
            bean.id = it.oid
            bean.amount = it.amount
            bean.groupno = it.groupno
            bean.indate = it.indate
            bean.name = it.name
            bean.ordersn = it.ordersn
            bean.outdate = it.outdate
            bean.isview = it.isview
            bean.reservnub = it.reservnub
            bean.status = ConfigFieldUtil.getPlatfromStatus(it.status)
            bean.type = 1
            datas.add(bean)
        }
        totalPage = data.totalPage
        if (data.currPage == "1") {
            detailAdapter.setNewData(if (datas.size > 0) datas else null)
        } else {
            detailAdapter.loadMoreComplete()
            detailAdapter.addData(datas)
        }
    }

    /**
     * Same mapping as the platform callback, but the name comes from reservname, status is copied
     * unchanged, isview is not set and type is 2. Page "1" passes the list through even when it is
     * empty.
     */
    override fun onHandworkSuccess(data: IPageBaseBean<OrderHandworkList>) {
        LogUtils.d("onHandworkSuccess:  $data")
        val datas = arrayListOf<OrderDetailBean>()
        data.root.forEach {
            val bean = OrderDetailBean()
            bean.id = it.ioid
            bean.amount = it.amount
            bean.groupno = it.groupno
            bean.indate = it.indate
            bean.name = it.reservname
            bean.ordersn = it.ordersn
            bean.outdate = it.outdate
            bean.reservnub = it.reservnub
            bean.status = it.status
            bean.type = 2
            datas.add(bean)
        }
        totalPage = data.totalPage
        if (data.currPage == "1") {
            detailAdapter.setNewData(datas)
        } else {
            detailAdapter.addData(datas)
            detailAdapter.loadMoreComplete()
        }
    }

    companion object {
        /**
         * A null status is stored as an empty string, so initView reads back a non-null value.
         */
        fun getInstance(status: String?, type: Int): HotelOrderDetaiFragment {
            val fragment = HotelOrderDetaiFragment()
            val bundle = Bundle()
            bundle.putString("stauts", status ?: "")
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }

    }

    private var isRefresh = false
    private val onRequestLoadMoreListener = object : BaseQuickAdapter.RequestLoadMoreListener {
        override fun onLoadMoreRequested() {
            // Example: with p = 2 and totalPage = 3, p becomes 3 and the next page is requested;
            // the next call sees 3 < 3 fail and ends load-more.
            if (p < totalPage) {
                p++
                isRefresh = false
                lazyLoad()
            } else {
                detailAdapter.loadMoreEnd()
            }
        }
    }
    private val onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
        override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
            // position indexes the adapter's current list, so the row's ordersn goes out as the
            // "id" extra and its type as 1 or 2.
            val item = adapter.data as MutableList<OrderDetailBean>
            val intent = Intent(activity, HotelOrderDetailActivity::class.java)
            intent.putExtra("id", item[position].ordersn)
            intent.putExtra("type", item[position].type)
            startActivity(intent)
        }
    }
    private val onItemChildClickListener = object : BaseQuickAdapter.OnItemChildClickListener {
        override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
        }
    }
    /**
     * Initial backing list handed to the adapter when it is created.
     */
    private var datas: MutableList<OrderDetailBean> = arrayListOf()

    /**
     * Built lazily because it needs the fragment's activity, and its first use is in initView.
     */
    private val detailAdapter: HotelOrderDetailAdapter by lazy {
        HotelOrderDetailAdapter(activity, datas)
    }
    private val onRefreshListener = object : SwipeRefreshLayout.OnRefreshListener {
        override fun onRefresh() {
            // A pull refresh starts again from page one but keeps the saved filter.
            p = 1
            isRefresh = true
            lazyLoad()
        }
    }


    override fun showLoading() {
        swipeRefreshLayout.isRefreshing = true
    }

    override fun hideLoading() {
        swipeRefreshLayout.isRefreshing = false
    }

    override fun attachLayoutRes(): Int {
        return R.layout.swipelayoutrefresh

    }

    override fun initView(view: View) {
        super.initView(view)
        // The !! fails if the fragment was created without getInstance's arguments.
        stauts = arguments!!.getString("stauts")
        type = arguments!!.getInt("type")
        swipeRefreshLayout.isRefreshing = false
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener)
        detailAdapter.loadMoreEnd(true)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = detailAdapter
        recyclerView.itemAnimator = DefaultItemAnimator()
        // The adapter is bound to the RecyclerView before the load-more listener and the layout-id
        // empty view are set on it.
        detailAdapter.bindToRecyclerView(recyclerView)
        detailAdapter.setEnableLoadMore(true)
        detailAdapter.setOnLoadMoreListener(onRequestLoadMoreListener, recyclerView)
        detailAdapter.onItemClickListener = onItemClickListener
        detailAdapter.onItemChildClickListener = onItemChildClickListener
        detailAdapter.setEmptyView(R.layout.fragment_empty_layout)
        // Both dates start as the same yyyy-MM-dd string for the current day.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
        bgtime = TimeUtils.date2String(Date(), simpleDateFormat)
        endtime = bgtime
    }

    /**
     * Builds the query from the page counter and the saved filter. Type 1 goes to insideorderlist;
     * any other type goes to querylistbyhotel together with this tab's status.
     */
    override fun lazyLoad() {
        val f = filter
        if (type == 1) {
            mPresenter?.insideorderlist(
                getCurrentHotelId(), p.toString(), "1", f?.bgtime ?: "", f?.endtime ?: "",
                f?.massno ?: "", f?.name ?: "", f?.orderno ?: ""
            )
        } else {
            mPresenter?.querylistbyhotel(
                getCurrentHotelId(), p.toString(), "0", "1", f?.bgtime ?: "", f?.endtime ?: "",
                f?.massno ?: "", f?.name ?: "", f?.orderno ?: "", stauts!!
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loadData(bean: HotelOrderDetailEvent) {
        // Both dates are stored from every event, even one that matches neither branch below.
        bgtime = bean.bgtime
        endtime = bean.endtime
        // Only a platform page (type 0) whose status matches the event runs the hotel query, so
        // sibling tabs and the manual page ignore it. A page that reloads is cleared first because
        // the filtered query always asks for page "1" and replaces whatever was shown.
        if (type == 0 && stauts == bean.stauts) {
            p = 1
            // Saving the event lets later load-more and refresh calls reuse its criteria through
            // lazyLoad.
            filter = bean
            detailAdapter.setNewData(null)
            mPresenter?.querylistbyhotel(
                getCurrentHotelId(), "1", "0", "1", bean.bgtime, bean.endtime,
                bean.massno, bean.name, bean.orderno, stauts!!
            )
        }
        // Type 0 never takes part in the manual query, even when the event's type is 0.
        if (type != 0 && type == bean.type) {
            p = 1
            filter = bean
            detailAdapter.setNewData(null)
            mPresenter?.insideorderlist(
                getCurrentHotelId(), "1", "1", bean.bgtime, bean.endtime,
                bean.massno, bean.name, bean.orderno
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refresh(event: String) {
        // These string events reload from page one.
        if (event == "添加手工订单") {
            p = 1
            // lazyLoad still applies the saved filter, so this reload keeps the last filter
            // criteria.
            lazyLoad()
        }
        if (event == "HotelHomeFragment") {
            p = 1
            lazyLoad()
        }
    }
}
