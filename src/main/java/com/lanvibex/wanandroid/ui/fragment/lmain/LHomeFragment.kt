/*
 * Shows a home screen with a header for the signed-in user, a list of order-status counters and a
 * second list of hotels, all inside a swipe-to-refresh layout. A refresh sets step to 1 and asks
 * the presenter for travel info and hotels. A travel-info reply, or any error reported while step
 * is still 1, sets step to 2 and requests the to-be-done counts. Those counts are written into the
 * counter rows that initOrders built. Header text is also refreshed by an EventBus InfoAdd event.
 */
package com.lanvibex.wanandroid.ui.fragment.lmain

import android.content.Intent
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.SPUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.adapter.LHomeAdapter
import com.lanvibex.wanandroid.adapter.LHomeHotelAdapter
import com.lanvibex.wanandroid.base.BaseMvpFragment
import com.lanvibex.wanandroid.mvp.contract.LHomeContract
import com.lanvibex.wanandroid.mvp.model.bean.HomeNotice
import com.lanvibex.wanandroid.mvp.model.bean.HomeTOBeDone
import com.lanvibex.wanandroid.mvp.model.bean.HotelInfo
import com.lanvibex.wanandroid.mvp.model.bean.LoginData
import com.lanvibex.wanandroid.mvp.model.bean.Menu
import com.lanvibex.wanandroid.mvp.model.bean.PageData
import com.lanvibex.wanandroid.mvp.model.bean.TravelInfo
import com.lanvibex.wanandroid.mvp.model.bean.ViewDataFather
import com.lanvibex.wanandroid.mvp.presenter.LHomePresenter
import com.lanvibex.wanandroid.ui.activity.ContentActivity
import com.lanvibex.wanandroid.ui.activity.LoginActivity
import com.lanvibex.wanandroid.utils.ImageLoader
import com.lanvibex.wanandroid.utils.Preference
import com.lanvibex.wanandroid.widget.SpaceItemDecoration
import com.hk.event.EventBusUtil
import com.hk.event.InfoAdd
import com.hk.event.OrderEvent
import kotlinx.android.synthetic.main.swipelayoutrefresh_layout.*
import org.jetbrains.anko.find

import org.greenrobot.eventbus.Subscribe

class LHomeFragment : BaseMvpFragment<LHomeContract.View, LHomeContract.Presenter>(),
        LHomeContract.View {
    /**
     * Phase of a refresh: 1 while travel info is pending, 2 once the to-be-done request has been
     * issued. postErrer reads it so that it acts only on errors reported during phase 1.
     */
    var step = 1
    /**
     * Each RecyclerView gets its own LayoutManager because one LayoutManager cannot be attached to
     * two RecyclerViews at once.
     */
    private val linearLayoutManager2: LinearLayoutManager by lazy {
        LinearLayoutManager(activity)
    }
    private val linearLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(activity)
    }

    private val recyclerViewItemDecoration: SpaceItemDecoration? by lazy {
        activity?.let { SpaceItemDecoration(it) }
    }

    private var isRefresh = true
    private val datas = mutableListOf<HomeTOBeDone>()
    private val datas2 = mutableListOf<HotelInfo>()
    private val homeAdapter: LHomeAdapter by lazy { LHomeAdapter(activity, datas) }
    private val homeAdapter2: LHomeHotelAdapter by lazy { LHomeHotelAdapter(activity, datas2) }

    private var headerView: View? = null
    /**
     * Backed by the "username" preference, with an empty default; it is shown next to the travel
     * name in the header.
     */
    private var user: String by Preference("username", "")


    override fun createPresenter(): LHomeContract.Presenter = LHomePresenter()

    companion object {
        fun getInstance(): LHomeFragment {
            return LHomeFragment()
        }
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showError(errorMsg: String) {
        super.showError(errorMsg)
        postErrer()
    }

    override fun showDefaultMsg(msg: String) {
        super.showDefaultMsg(msg)
        postErrer()
    }

    private val onRefreshListener = SwipeRefreshLayout.OnRefreshListener {
        isRefresh = true
        homeAdapter.setEnableLoadMore(false)
        lazyLoad()
    }

    private val onRequestLoadMoreListener = BaseQuickAdapter.RequestLoadMoreListener {
        isRefresh = false
    }

    override fun attachLayoutRes(): Int = R.layout.swipelayoutrefresh_layout

    /**
     * Both lists are configured identically, and the single spacing decoration instance is added
     * to each of them. The pull-to-refresh gesture calls loadPostData directly.
     */
    override fun initView(view: View) {
        super.initView(view)
        swipeRefreshLayout.setOnRefreshListener { loadPostData() }
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.adapter = homeAdapter
        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerViewItemDecoration?.let { recyclerView.addItemDecoration(it) }
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.setHasFixedSize(false)
        recyclerView2.layoutManager = linearLayoutManager2
        recyclerView2.adapter = homeAdapter2
        recyclerView2.itemAnimator = DefaultItemAnimator()
        recyclerViewItemDecoration?.let { recyclerView2.addItemDecoration(it) }
        recyclerView2.isNestedScrollingEnabled = false
        recyclerView2.setHasFixedSize(false)
        // Inflated without a parent and kept in a field so that configHeader, travelInfo and
        // onAddInfoEvent can look up its child views later.
        headerView = layoutInflater.inflate(R.layout.header_lhome, null)
        // The adapter is bound to its RecyclerView before setEmptyView(layoutRes), which inflates
        // the empty view against that bound RecyclerView.
        homeAdapter.bindToRecyclerView(recyclerView)
        homeAdapter.setOnItemClickListener(onItemClickListener)
        homeAdapter.setOnItemChildClickListener(onItemChildClickListener)
        homeAdapter.setEmptyView(R.layout.fragment_empty_layout)
        homeAdapter.addHeaderView(headerView)
        homeAdapter2.bindToRecyclerView(recyclerView2)
        homeAdapter2.setOnItemClickListener(onItemClickListener2)
        // Counter rows must exist before loadPostData, because updateToBeDone writes into data
        // positions 0 to 4.
        initOrders()
        loadPostData()
    }

    /**
     * Builds one counter row per entry of the string array, taking the icon at the same index in
     * the drawable array and starting each count at 0.
     */
    private fun initOrders() {
        datas.clear()
        val arrays: Array<String> = resources.getStringArray(R.array.home_to_be_dones)
        val drawables = resources.obtainTypedArray(R.array.home_to_be_dones_drawable)
        val en = resources.getStringArray(R.array.home_to_be_dones)
        for ((index, value) in arrays.withIndex()) {
            val od = HomeTOBeDone(title = value, icon = drawables.getDrawable(index), ens = en[index], count = 0, id = index)
            datas.add(od)
        }
        // The TypedArray has to be recycled once its drawables have been read.
        drawables.recycle()
        swipeRefreshLayout.isRefreshing = false
        homeAdapter.loadMoreComplete()
        homeAdapter.notifyDataSetChanged()
    }


    override fun lazyLoad() {
        loadPostData()
    }

    fun loadPostData(){
        step = 1
        swipeRefreshLayout.isRefreshing = true
        mPresenter?.travelInfo()
        mPresenter?.loadHotel()
    }


    override fun scrollToTop() {
        // When more than 20 rows are above the view, it jumps straight to the top; from closer in,
        // it scrolls there smoothly.
        if (linearLayoutManager.findFirstVisibleItemPosition() > 20) {
            recyclerView.scrollToPosition(0)
        } else {
            recyclerView.smoothScrollToPosition(0)
        }
    }

    override fun updateUser(data: LoginData) {
    }

    override fun updateNotice(data: List<HomeNotice>) {
    }

    /**
     * The indicator is cleared before the null check, so a reply without viewdata still stops the
     * spinner.
     */
    override fun updateToBeDone(data: ViewDataFather) {
        swipeRefreshLayout.isRefreshing = false
        data.viewdata?:return
        // The fixed order is pending, confirmed, pay-due, cancelled and refund, matching the first
        // five rows from initOrders.
        homeAdapter.data[0].count  = data.viewdata.pendingcount
        homeAdapter.data[1].count  = data.viewdata.confirmedcount
        homeAdapter.data[2].count  = data.viewdata.payduecount
        homeAdapter.data[3].count  = data.viewdata.cancellcount
        homeAdapter.data[4].count  = data.viewdata.refundcount
        homeAdapter.notifyDataSetChanged()
    }

    override fun setregid(data: Any?) {

    }

    override fun loadHotel(data: PageData<HotelInfo>?) {
        // A null page, a null root or an empty root hides both the hotel title and the hotel list.
        // The backing list is cleared in every case.
        val isGone = data == null || data.root == null|| data.root!!.size == 0
       val  vg = if (isGone) View.GONE else View.VISIBLE
        second_title_layout.visibility = vg
        recyclerView2.visibility  = vg
        datas2.clear()
        if(!isGone){
            datas2.addAll(data!!.root)
            homeAdapter2.notifyDataSetChanged()
        }

    }

    // Maps the to-be-done item position to the order tab index
    private val onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
        var index = 1
        when(position){
            1 ->{index = 4}
            2 ->{index = 2}
            3 ->{index = 7}
            4 ->{index = 8}
        }
        EventBusUtil.post( OrderEvent(index))
    }
    /**
     * Opens ContentActivity, passing the clicked hotel's hid as "id" and its hotel_name as
     * "title".
     */
    private val onItemClickListener2 = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
        val g = adapter.getItem(position) as HotelInfo
        val intent = Intent(context, ContentActivity::class.java)
        intent.putExtra("id",g.hotelinfo.hid)
        intent.putExtra("title",g.hotelinfo.hotel_name)
        startActivity(intent)
    }

    private val onItemChildClickListener = BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
    }

    /**
     * With a null or empty travel name, the name field is cleared and no logo is loaded. The
     * stored username is always shown in the second text field.
     */
    fun configHeader(travelInfo : TravelInfo?){
        val iv_avatar = headerView?.find<ImageView>(com.lanvibex.ldt.R.id.user_header)
        val price  = headerView?.find<TextView>(com.lanvibex.ldt.R.id.user_jifen)
        var name   = headerView?.find<TextView>(com.lanvibex.ldt.R.id.lxs_name)
        if(travelInfo == null || travelInfo.travel_name == null || travelInfo.travel_name.length == 0){

            name?.text = ""
            price?.text = "${user}"
        }else {
            name?.text = "${travelInfo.travel_name}  "
            price?.text = "${user}"
            ImageLoader.load(activity, travelInfo.travel_logo, iv_avatar)
        }
        // Sign-out clears isLogin and pwd and sends an empty id through setregid. It then opens
        // LoginActivity and finishes the host activity.
        headerView!!.find<View>(com.lanvibex.ldt.R.id.bt_exit).setOnClickListener { view ->
            isLogin = false
            pwd = ""
            mPresenter!!.setregid("")
            startActivity(Intent(activity, LoginActivity::class.java))
            activity?.finish()
        }

    }
    /**
     * The text set here is overwritten by configHeader further down. With travel_name "A", the
     * name field ends as "A  " rather than "A | user".
     */
    override fun travelInfo(data: TravelInfo) {
        var name   = headerView?.find<TextView>(com.lanvibex.ldt.R.id.lxs_name)
        name?.text = data.travel_name+" | "+ user
        if(data.travel_name != null){
           // A leading HINT entry is dropped once a travel name exists. The notice area is hidden
           // when the list becomes empty.
           if(list.size > 0 && list[0].equals(HINT)) {
               list.removeAt(0)
           }
        }else {
            showRegistInfo()
        }
        if (list.size == 0) {
            headerView!!.find<View>(com.lanvibex.ldt.R.id.notice_layout).visibility = View.GONE
        }

        // The travel id and name are saved with SPUtils under "trave_tid" and "travel_name".
        SPUtils.getInstance().put("trave_tid",data.tid)
        SPUtils.getInstance().put("travel_name",data.travel_name)
        this.configHeader(data)
        // Moving to step 2 before the to-be-done request keeps a later error from repeating the
        // phase-1 fallback in postErrer.
        step = 2
        mPresenter!!.requestToBeDone(0)
    }
    fun showRegistInfo(){
       this.configHeader(null)
    }
    var list: ArrayList<CharSequence> = arrayListOf()

    override fun getMenus(data: List<Menu>?) {

    }

    /**
     * Called from both showError and showDefaultMsg. In step 1 it advances to step 2, shows the
     * header without travel data and still requests the counts, so the counters load even when
     * travel info fails. In any other step it only stops the refresh indicator.
     */
    fun postErrer(){
         swipeRefreshLayout.isRefreshing = false
         when(step){
             1->{
                 step++
                 this.showRegistInfo()
                 this.mPresenter!!.requestToBeDone(0)
             }
         }

    }

    /**
     * EventBus handler: it shows the event's name with the username and applies the same HINT
     * removal and notice hiding as travelInfo.
     */
    @Subscribe fun onAddInfoEvent(event : InfoAdd){

        val name   = headerView?.find<TextView>(com.lanvibex.ldt.R.id.lxs_name)
        name?.text = event.name+" | "+ user

        if(list.size > 0 && list[0].equals(HINT)) {
            list.removeAt(0)
        }

        if (list.size == 0) {
            headerView!!.find<View>(com.lanvibex.ldt.R.id.notice_layout).visibility = View.GONE
        }

    }
}
