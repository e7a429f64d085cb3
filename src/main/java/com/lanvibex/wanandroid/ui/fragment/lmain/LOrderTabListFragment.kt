/*
 * Shows a paged, filterable order list in a RecyclerView with pull-to-refresh and load-more, fed
 * by an OrderPresenter. The filters (date range, target id, group number, order number, hotel
 * name, status) and the page number are kept in mutable fields. Refresh, load-more, the search
 * button, tab changes, the date picker result, setId and setOrderIndex each change some of those
 * fields and then call loadData, which packs them into a request map. Results come back through
 * querylistbyuser, which replaces or appends rows. initView must run first, because it binds the
 * adapter and header views that loading uses.
 */
package com.lanvibex.wanandroid.ui.fragment.lmain

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.blankj.utilcode.util.KeyboardUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.adapter.OrderAdapter
import com.lanvibex.wanandroid.base.BaseMvpFragment
import com.lanvibex.wanandroid.model.VO.PlatformOrderDetail
import com.lanvibex.wanandroid.mvp.contract.OrderContract
import com.lanvibex.wanandroid.mvp.model.bean.OrderList
import com.lanvibex.wanandroid.mvp.model.bean.OrderMonthPage
import com.lanvibex.wanandroid.mvp.model.bean.PageOrder
import com.lanvibex.wanandroid.mvp.presenter.OrderPresenter
import com.lanvibex.wanandroid.ui.activity.order.OrderDetailActivity
import com.lanvibex.wanandroid.ui.view.TabLiner
import com.lanvibex.wanandroid.widget.SpaceItemDecoration
import com.hk.ralrazo.CalenderRangerActivity
import com.hk.event.EventBusUtil
import com.hk.event.LMainEvent
import kotlinx.android.synthetic.main.fragment_order_tab_list.*

class LOrderTabListFragment : BaseMvpFragment<OrderContract.View, OrderContract.Presenter>(), OrderContract.View {
    override fun createPresenter(): OrderContract.Presenter {
        return OrderPresenter();
    }

    override fun showLoading() {

    }


    companion object {
        /**
         * The index is stored in the arguments bundle and read back in initHeaderView to pick the
         * first selected tab, so it must be a valid position in the order_tab_pay tabs, or
         * getTabAt returns null and the !! throws.
         */
        fun getInstance(tabflag: Int): LOrderTabListFragment {
            val fragment = LOrderTabListFragment()
            val bundle = Bundle()
            bundle.putInt("tabflag", tabflag)
            fragment.arguments = bundle
            return fragment
        }
    }

    var tabflag = 0

    override fun scrollToTop() {
        val linearLayout = linearLayoutManager;
        // With more than 20 rows above the first visible one (say position 50), it jumps straight
        // to the top; only shorter distances are smooth-scrolled.
        if (linearLayout.findFirstVisibleItemPosition() > 20) {
            recyclerView.scrollToPosition(0);
        } else {
            recyclerView.smoothScrollToPosition(0);
        }
    }

    private val linearLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(activity)
    }
    // This is null when the fragment has no activity, and initView then adds no decoration.
    private val recyclerViewItemDecoration: SpaceItemDecoration? by lazy {
        activity?.let { SpaceItemDecoration(it) }
    }

    private var isRefresh = true

    override fun attachLayoutRes(): Int = R.layout.fragment_order_tab_list

    override fun initView(view: View) {
        super.initView(view)
        swipeRefreshLayout.isRefreshing = true
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener)
        recyclerView.layoutManager = linearLayoutManager;
        recyclerView.adapter = homeAdapter
        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerViewItemDecoration?.let {
            recyclerView.addItemDecoration(it)
        }
        // The adapter is bound to the RecyclerView before setEmptyView, since inflating the empty
        // layout from a resource id needs the bound view.
        homeAdapter.bindToRecyclerView(recyclerView);
        homeAdapter.setOnLoadMoreListener(onRequestLoadMoreListener, recyclerView)
        homeAdapter.onItemClickListener = onItemClickListener
        homeAdapter.onItemChildClickListener = onItemChildClickListener
        homeAdapter.setEmptyView(R.layout.fragment_empty_layout);
        initHeaderView()
        loadData()
    }

    override fun onResume() {
        super.onResume()
    }

    // The adapter's backing list; the adapter's own data is cleared and refilled in place.
    private val datas: MutableList<OrderList> = arrayListOf()

    private val homeAdapter: OrderAdapter by lazy {
        OrderAdapter(activity, datas)
    }
    override fun showDetail(data: PlatformOrderDetail) {
        TODO("not implemented")
    }

    override fun lazyLoad() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        if (data == null) {
            return
        }
        // Request code 1 is the one toSelectDate uses. The picker's two values are shown without
        // their first five characters, one per line, and the list reloads with the new range.
        if (requestCode == 1) {
            begintime = data.getStringExtra("start_time")
            endtime = data.getStringExtra("end_time")
            when (datetype) {
                1 -> {
                }
            }
            datapicker_time!!.setText(begintime.substring(5, begintime.length) + "\n" + endtime.substring(5, endtime.length))
            loadData()
        }
    }

    // A pull-to-refresh restarts at the first page.
    private val onRefreshListener = SwipeRefreshLayout.OnRefreshListener {
        isRefresh = true
        page = 1
        loadData()
    }

    // Each load-more advances one page; querylistbyuser appends the result.
    private val onRequestLoadMoreListener = BaseQuickAdapter.RequestLoadMoreListener {
        isRefresh = false
        page += 1;
        loadData()
    }

    fun loadData() {
        // Load-more stays off until querylistbyuser or showDefaultMsg turns it back on, so no
        // further page request fires while this one is pending.
        swipeRefreshLayout.isRefreshing = false
        homeAdapter.setEnableLoadMore(false)
        // The filters go under bracketed data[...] keys; the page number goes under p.
        val params = mutableMapOf<String, Any>()
        params["data[datetype]"] = datetype
        params["data[targetid]"] = targetid
        params["data[begintime]"] = begintime
        params["data[endtime]"] = endtime
        params["data[groupno]"] = groupno
        params["data[ordersn]"] = ordersn
        params["data[status]"] = status
        params["data[hotelname]"] = hotelname
        params["p"] = page

        mPresenter!!.querylistbyuser(params);

    }

    override fun querylistbyuser(data: PageOrder, status: String) {
        // Answers for a status other than the current one are dropped, for example a status "0"
        // response that arrives after the user has switched to the tab for status "2".
        if (this.status != status) {
            return
        }
        // The returned current page decides the mode: page 1 replaces all rows, and any later page
        // is appended.
        if (data.orderlist.currPage == 1) {
            homeAdapter.setNewData(data.orderlist.root)
        } else {
            homeAdapter.addData(data.orderlist.root)
        }
        homeAdapter.setEnableLoadMore(true)
        homeAdapter.loadMoreComplete()
        // The end is reached once totalPage is not above currPage; with totalPage 3 and currPage
        // 3, loadMoreEnd(false) shows the end footer instead of hiding it.
        val isEnd = if (data.orderlist.totalPage > data.orderlist.currPage) false else true
        if (isEnd) {
            homeAdapter.loadMoreEnd(false)
        }
        swipeRefreshLayout.isRefreshing = false
    }

    // Resets every filter except status to its default, clears the date label and the three search
    // inputs, then reloads from page 1.
    fun onRefresh() {
        datetype = 1
        begintime = ""
        endtime = ""
        page = 1
        groupno = ""
        ordersn = ""
        hotelname = ""
        targetid = "0"
        datapicker_time.setText("日期\n选择")
        tv_mass_no.setText("")
        tv_order_no.setText("")
        tv_name.setText("")
        loadData()
    }

    override fun ordercancel(data: Boolean) {
        TODO("not implemented")
    }

    override fun refundcancel(data: Boolean) {
        TODO("not implemented")
    }

    override fun refund(data: Boolean) {
        TODO("not implemented")
    }

    override fun othercalendar(data: List<OrderMonthPage>, key: String) {
        TODO("not implemented")
    }

    /**
     * 详情
     */
    private val onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
        val list = adapter.data[position] as OrderList
        val intent = Intent(activity, OrderDetailActivity::class.java)
        // Rows with an empty order number open no detail screen; otherwise the number is passed as
        // the "id" extra.
        if (list.ordersn.length == 0) {
            return@OnItemClickListener
        }
        intent.putExtra("id", list.ordersn);
        activity?.startActivity(intent);
        activity?.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)

    }

    private val onItemChildClickListener = BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->

    }

    // Filter state read by loadData. The defaults datetype 1 and targetid "0" are the same values
    // onRefresh restores.
    var datetype = 1
    var begintime = ""
    var endtime = ""
    var page = 1
    var groupno = ""
    var ordersn = ""
    var hotelname = ""
    var status = ""
    var targetid = "0"

    private fun toSelectDate() {
        // The title and id extras configure the range picker, and its result returns to
        // onActivityResult under request code 1.
        var intent = Intent(activity, CalenderRangerActivity::class.java);
        intent.putExtra("title", "订单日期选择");
        intent.putExtra("id", 1);
        startActivityForResult(intent, 1);
    }


    public fun initHeaderView() {
        datapicker_icon.setOnClickListener {
            toSelectDate();
        }
        datapicker_time.setText("日期\n选择")
        datapicker_time.setOnClickListener {
            toSelectDate();
        }
        // Search copies the three text inputs into the filters, hides the keyboard and restarts at
        // page 1.
        bt_seacher.setOnClickListener {
            groupno = tv_mass_no.text.toString()
            ordersn = tv_order_no.text.toString()
            hotelname = tv_name.text.toString()
            page = 1
            KeyboardUtils.hideSoftInput(activity)
            loadData()
        }
        // Picking an entry in the upper tab strip only posts an LMainEvent, which carries true for
        // the first entry alone.
        tab_liner.addChilds(resources.getStringArray(R.array.order_tab), TabLiner.OnItemClickLister { view, index -> EventBusUtil.post(LMainEvent(index == 0)) })
        tab_liner.setDefSeleted(0, false)
        tabflag = arguments!!.getInt("tabflag")
        // Tabs are added unselected, and the listener is attached only after the initial tab is
        // selected, so that selection fires no onTabSelected. initStatus is therefore called
        // directly, and initView's loadData makes the first request.
        val stringArray = resources.getStringArray(R.array.order_tab_pay);
        for (tabTitle in stringArray) {
            tabLayout?.addTab(tabLayout.newTab(), false)
            tabLayout?.getTabAt(tabLayout.tabCount - 1)!!.text = tabTitle
        }
        tabLayout.getTabAt(tabflag)!!.select()
        initStatus(tabflag)
        tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(p0: TabLayout.Tab?) {
            }

            override fun onTabUnselected(p0: TabLayout.Tab?) {
            }

            override fun onTabSelected(p0: TabLayout.Tab?) {
                page = 1
                initStatus(p0!!.position)
                loadData()
            }
        })
    }

    // Maps a tab position to the status code sent to the server; for example, index 3 gives "1".
    // Index 0 and any position not listed give an empty status.
    fun initStatus(index: Int) {
        when (index) {
            1 -> status = "0"
            2 -> status = "2"
            3 -> status = "1"
            4 -> status = "6"
            5 -> status = "3"
            6 -> status = "4"
            7 -> status = "8"
            8 -> status = "7"
            9 -> status = "5"
            else -> status = ""
        }
    }

    // On a message from the presenter, the list is emptied, load-more is turned back on and the
    // spinner stops, so the user can retry.
    override fun showDefaultMsg(msg: String) {
        super.showDefaultMsg(msg)
        homeAdapter.data.clear()
        homeAdapter.notifyDataSetChanged()
        homeAdapter.setEnableLoadMore(true)
        homeAdapter.loadMoreComplete()
        swipeRefreshLayout.isRefreshing = false
    }

    // Changing the target id clears the rows at once and requests page 1 for the new id.
    fun setId(s: String) {
        targetid = s
        page = 1
        homeAdapter.data.clear()
        homeAdapter.notifyDataSetChanged()
        loadData()
    }

    // Selecting a different tab here also fires onTabSelected, which loads on its own. Index 0
    // additionally resets all filters through onRefresh before the final loadData.
    fun setOrderIndex(orderIndex: Int) {
        tabflag = orderIndex
        page = 1
        tabLayout.getTabAt(tabflag)!!.select()
        initStatus(orderIndex)
        if (orderIndex == 0) {
            onRefresh()
        }
        loadData()
    }


}
