/*
 * Shows a paged, filterable hotel list and drives the startup sequence that loads its filter
 * options. After the activity is created it fills in a one-night date range starting today and
 * asks the presenter for cities. The showCity, showLevel and showPrice callbacks each start the
 * next request, ending in the first hotel query, and showError advances the same chain, using the
 * *Loading flags to tell which step failed. The title city depends on both the city list and the
 * location result, so whichever of showCity or the location path finishes second calls nextload.
 * Filter changes, refreshes, searches and date picks reset page to 1 and call loadData, which
 * reads the current filters from view tags.
 */
package com.lanvibex.wanandroid.ui.fragment.lmain

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.CacheDiskUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.adapter.LReservationAdapter
import com.lanvibex.wanandroid.base.BaseMvpFragment
import com.lanvibex.wanandroid.ext.showToast
import com.lanvibex.wanandroid.mvp.contract.HotelQueryContract
import com.lanvibex.wanandroid.mvp.model.bean.Area
import com.lanvibex.wanandroid.mvp.model.bean.City
import com.lanvibex.wanandroid.mvp.model.bean.LevelRange
import com.lanvibex.wanandroid.mvp.model.bean.OrderRange
import com.lanvibex.wanandroid.mvp.model.bean.PageData
import com.lanvibex.wanandroid.mvp.model.bean.PageHotel
import com.lanvibex.wanandroid.mvp.model.bean.PriceRange
import com.lanvibex.wanandroid.mvp.presenter.HotelQueryPresenter
import com.lanvibex.wanandroid.ui.activity.ContentActivity
import com.lanvibex.wanandroid.ui.view.PopBottomListView
import com.lanvibex.wanandroid.widget.SpaceItemDecoration
import com.hk.map.LocationUtil
import com.hk.event.LocationEvent
import com.hk.ralrazo.CalenderRangerActivity
import com.tbruyelle.rxpermissions2.RxPermissions

import java.text.SimpleDateFormat
import java.util.Locale

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.sdk27.coroutines.onClick

class LReservationFragment : BaseMvpFragment<HotelQueryContract.View, HotelQueryContract.Presenter>(), HotelQueryContract.View {
    private var headerView: View? = null

    /**
     * Bound in onActivityCreated to the hosting activity's tv_title view; its tag holds the
     * selected city's aid, which loadData sends as the city filter.
     */
    lateinit var titleTextView: TextView
    /**
     * Keeps the selected city name so setTitle can restore it into the shared activity title view.
     */
    var titleString:String = ""

    var dateTextView: TextView? = null
    var daysTextView: TextView? = null
    var seacherTextView: TextView? = null

    /**
     * The four filter labels also store the selected filter value in their tag; an empty tag is
     * sent as an empty string in the query.
     */
    lateinit var areaText: TextView
    lateinit var startText: TextView
    lateinit var priceText: TextView
    lateinit var orderText: TextView

    /**
     * The 1-based page requested by loadData: reset to 1 for any new query, and increased only by
     * the load-more listener.
     */
    var page: Int = 1

    /**
     * Each option list except citys starts with a placeholder entry (for example the area with aid
     * -1), so picking it clears that filter.
     */
    var citys = mutableListOf<City>()
    var areas = mutableListOf<Area>()
    var starsData = mutableListOf<LevelRange>()
    var priceData = mutableListOf<PriceRange>()
    var orderData = mutableListOf<OrderRange>()
    var popBottomListView: PopBottomListView<PopBottomListView.PopData> = PopBottomListView()

    private val linearLayoutManager by lazy {
        LinearLayoutManager(activity)
    }

    private val recyclerViewItemDecoration by lazy {
        activity?.run {
            SpaceItemDecoration(this)
        }
    }

    private val datas = ArrayList<PageHotel>()

    private val homeAdapter: LReservationAdapter by lazy {
        LReservationAdapter(activity, datas)
    }

    /**
     * Set once the location step has settled, whether from a LocationEvent or a fallback in
     * multPermission; with citys it decides who calls nextload.
     */
    var loactioned: Boolean = false

    /**
     * These flags mark the request in flight so showError can resume the startup chain at the
     * right step.
     */
    var cityLoading: Boolean = false
    var priceLoading: Boolean = false
    var levelLoading: Boolean = false
    var listLoading: Boolean = false

    /**
     * Check-in and check-out dates as yyyy-MM-dd strings, set at startup, by onRefresh and by the
     * date picker result.
     */
    var bgtime: String = ""
    var endtime: String = ""

    /**
     * Pull-to-refresh reloads page 1 with the current filters. Unlike onRefresh, it leaves the
     * filters unchanged.
     */
    private var onRefreshListener: SwipeRefreshLayout.OnRefreshListener = SwipeRefreshLayout.OnRefreshListener {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).run {
            isRefreshing = true
            page = 1
            loadData()
        }
    }

    private var onRequestLoadMoreListener = BaseQuickAdapter.RequestLoadMoreListener {
        page += 1
        loadData()
    }

    /**
     * Opens the hotel detail screen. The id passed is hotelid, or hid when hotelid is empty.
     */
    private var onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, _, position ->
        if (adapter.data.size != 0) {
            val data = adapter.data[position] as PageHotel
            Intent(activity, ContentActivity::class.java).run {
                putExtra("id", if (TextUtils.isEmpty(data.hotelid)) data.hid else data.hotelid)
                putExtra("title", data.hotel_name)
                startActivity(this)
            }
        }
    }

    private var onItemChildClickListener = BaseQuickAdapter.OnItemChildClickListener { _, view, position ->
        if (datas.size != 0) {
            datas[position]
            view.id
        }
    }

    /**
     * Cities arrive before the location may be known. nextload runs here only if the location step
     * already finished. Otherwise onLocationEvent or multPermission runs it when it does.
     */
    override fun showCity(data: MutableList<City>) {
        cityLoading = false
        citys.clear()
        citys.addAll(data)
        var city: String? = "张家界"

        // On this path the cached location_city value replaces the hard-coded default name.
        if (loactioned){
            city = CacheDiskUtils.getInstance().getString("location_city")
        }

        if (loactioned) nextload(city ?: "")

    }

    /**
     * Chooses the city in order: the last city whose name contains the given text, then the entry
     * with aid 430800, then the first city. It fills the title and the area list from that city,
     * and also starts the star-level request, which continues the loading chain.
     */
    fun nextload(city:String){
        loadLevel()
        var def: City? = null
        var defCity: City? = null
        citys.forEach {
            // An empty search text skips name matching, so the choice falls to the aid or
            // first-entry fallback.
            if (city.isNotEmpty() && it.area_name.contains(city)){
                titleTextView.text = it.area_name
                titleTextView.tag = it.aid
                titleString = titleTextView.text.toString()
                defCity = it
            }
            // fallback city when nothing matches
            if (it.aid == "430800") {
                def = it
            }
        }

        if (defCity != null) def = defCity

        if (def == null && citys.isNotEmpty()) def = citys[0]

        if (def != null) {
            titleTextView.text = def!!.area_name
            titleString = titleTextView.text.toString()
            titleTextView.tag = def!!.aid
            configArea( def!!.list)
        }
    }

    /**
     * A null list returns early and keeps the previous areas and area label. Otherwise the area
     * filter is cleared and the list is rebuilt behind the "区域" placeholder.
     */
    fun configArea(areaData:List<Area>?){
        if (areaData == null) return
        areaText.text = ""
        areaText.tag = ""
        areas.clear()
        areas.add(Area(-1,"区域",""))
        areas.addAll(areaData)
    }

    /**
     * Starts the price request before filling starsData. The request is asynchronous, so the list
     * is ready long before the price callback.
     */
    override fun showLevel(data: MutableList<LevelRange>) {
        levelLoading = false
        loadPrice()
        starsData.clear()
        starsData.add(LevelRange("","星级"))
        starsData.addAll(data)
    }

    /**
     * The last setup step. It enables pull-to-refresh, which stays disabled in initView until now,
     * and starts the first hotel query.
     */
    override fun showPrice(data: MutableList<PriceRange>) {
        priceLoading = false
        page = 1
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isEnabled = true
        loadData()
        priceData.clear()
        priceData.add(PriceRange("","价格",""))
        priceData.addAll(data)
    }

    /**
     * currPage 1 replaces the list; any later page is appended.
     */
    override fun showHotels(data: PageData<PageHotel>) {
        if (data.currPage == 1) {
            homeAdapter.setNewData(data.root)
        } else {
            homeAdapter.addData(data.root)
        }
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
        homeAdapter.setEnableLoadMore(true)
        homeAdapter.loadMoreComplete()
        // For example, totalPage 3 with currPage 3 ends paging. totalPage 0 also ends it, because
        // 0 <= 1.
        val isEnd =  data.totalPage <= data.currPage
        if (isEnd) {
            homeAdapter.loadMoreEnd(false)
        }

    }

    override fun attachLayoutRes(): Int = R.layout.fragment_reservation

    /**
     * Refresh and load-more stay disabled here. showPrice and showHotels enable them once the
     * filter options and first page have loaded.
     */
    override fun initView(view: View) {
        super.initView(view)

        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).apply {
            isRefreshing = true
            setOnRefreshListener(onRefreshListener)
        }
        requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = linearLayoutManager
            adapter = homeAdapter
            recyclerViewItemDecoration?.let {
                addItemDecoration(it!!)
            }
        }

        // The filter bar and date header live in this header view; configSpiner and configHeader
        // bind its children, so it must be found first.
        headerView = getView()?.findViewById<View>(R.id.header_lreservation) as View

        configSpiner()

        configHeader()

        homeAdapter.apply {
            bindToRecyclerView(requireView().findViewById<RecyclerView>(R.id.recyclerView))
            setOnLoadMoreListener(onRequestLoadMoreListener,requireView().findViewById<RecyclerView>(R.id.recyclerView))
            onItemClickListener = this@LReservationFragment.onItemClickListener
            onItemChildClickListener = this@LReservationFragment.onItemChildClickListener
            setEmptyView(R.layout.fragment_empty_layout)
        }

        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isEnabled = false

        homeAdapter.setEnableLoadMore(false)

        multPermission();
    }

    /**
     * requestCode 1 is the calendar request from toSelectDate. Cancelled results and results
     * without data are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        if (data == null) {
            return
        }
        if (requestCode == 1){
            bgtime = data.getStringExtra("start_time")
            endtime = data.getStringExtra("end_time")

            val days = data.getIntExtra("days",0)
            daysTextView!!.text = "$days"+"晚"

            // substring(5) drops the "yyyy-" prefix, so each date shows as MM-dd on its own line.
            dateTextView!!.text = bgtime.substring(5,bgtime.length) + "\n" + endtime.substring(5,endtime.length)

            page = 1

            loadData()
        }
    }

    /**
     * Runs after initView, so dateTextView already exists here. loadCity at the end starts the
     * filter-loading chain.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        titleTextView = activity!!.findViewById(R.id.tv_title)

        activity!!.findViewById<View>(R.id.icon_down)
                .setOnClickListener {

                    popBottomListView.show(activity!!,requireView().findViewById<LinearLayout>(R.id.root),citys,object: PopBottomListView.Call{
                        override fun dismiss() {
                        }

                        override fun onCall(data: PopBottomListView.PopData) {
                            titleTextView.text = data.showText
                            titleString = titleTextView.text.toString()
                            titleTextView.tag = (data as City).aid

                            configArea(data.list)
                            page = 1
                            loadData()
                        }

                    })

                }

        var childreenTime = System.currentTimeMillis()

        bgtime = TimeUtils.millis2String(childreenTime,SimpleDateFormat("yyyy-MM-dd",Locale.getDefault()))
        // Check-out is one day later: 1000*60*60*24 = 86,400,000 ms, which fits in Int before
        // being added to the Long time.
        endtime = TimeUtils.millis2String(childreenTime + 1000 * 60 * 60 * 24,SimpleDateFormat("yyyy-MM-dd",Locale.getDefault()))

        dateTextView!!.text = bgtime.substring(5,bgtime.length) + "\n" + endtime.substring(5,endtime.length)
        daysTextView?.text = "1"+"晚"

        loadCity()
    }

    fun loadCity(){
        cityLoading = true
        mPresenter!!.getCity()
    }

    fun loadLevel() {
        levelLoading = true
        mPresenter!!.getLevelRange()
    }

    fun loadPrice() {
        priceLoading = true
        mPresenter!!.getPriceRange()
    }


    /**
     * Uses request code 1, which onActivityResult matches to read back the chosen range.
     */
    private fun toSelectDate(){
        var intent = Intent(activity,CalenderRangerActivity::class.java).apply {
            putExtra("title","入住日期选择")
            putExtra("id",1)
        }
        startActivityForResult(intent,1)
    }

    /**
     * The date icon, the date text and the night count all open the same picker. The search button
     * starts a new query from page 1.
     */
    private fun configHeader() {

        headerView!!.findViewById<View>(R.id.datapicker_icon).onClick {
            toSelectDate()
        }

        dateTextView = headerView!!.findViewById<TextView>(R.id.datapicker_time)
        dateTextView!!.text = "日期\n选择"
        dateTextView!!.onClick {
            toSelectDate()
        }

        daysTextView = headerView!!.findViewById<TextView>(R.id.datapicker_days)
        daysTextView!!.onClick {
            toSelectDate()
        }

        headerView!!.findViewById<View>(R.id.bt_seacher).onClick {
            page = 1
            KeyboardUtils.hideSoftInput(activity)
            loadData()
        }
        seacherTextView = headerView!!.findViewById(R.id.seacher_text)


    }

    private fun configSpiner() {
        areaText = headerView!!.findViewById(R.id.area)
        startText = headerView!!.findViewById(R.id.stars)
        priceText = headerView!!.findViewById(R.id.price)
        orderText = headerView!!.findViewById(R.id.oder)

        headerView!!.findViewById<View>(R.id.area_layout).setOnClickListener {
            popBottomListView.show(activity!!,requireView()!!.findViewById<LinearLayout>(R.id.root),areas,object: PopBottomListView.Call{
                override fun dismiss() {
                }

                override fun onCall(data: PopBottomListView.PopData) {
                    areaText.text = data.showText
                    val id = (data as Area).aid
                    // The placeholder area has aid -1, so choosing it stores an empty tag and
                    // removes the area filter.
                    areaText.tag = if (id > 0) id.toString() else ""

                    page = 1
                    loadData()
                }

            })
        }

        headerView!!.findViewById<View>(R.id.stars_layout).setOnClickListener {
            popBottomListView.show(activity!!,requireView()!!.findViewById<LinearLayout>(R.id.root),starsData,object: PopBottomListView.Call{
                override fun dismiss() {
                }

                override fun onCall(data: PopBottomListView.PopData) {
                    startText.text = data.showText
                    startText.tag = (data as LevelRange).id

                    page = 1
                    loadData()
                }

            })
        }

        headerView!!.findViewById<View>(R.id.price_layout).setOnClickListener {
            popBottomListView.show(activity!!,requireView().findViewById<LinearLayout>(R.id.root),priceData,object: PopBottomListView.Call{
                override fun dismiss() {
                }

                override fun onCall(data: PopBottomListView.PopData) {
                    priceText.text = data.showText
                    priceText.tag = (data as PriceRange).id
                    page = 1
                    loadData()
                }

            })
        }

        headerView!!.findViewById<View>(R.id.order_layout).setOnClickListener {
            popBottomListView.show(activity!!,requireView().findViewById<LinearLayout>(R.id.root),orderData,object: PopBottomListView.Call{
                override fun dismiss() {
                }

                override fun onCall(data: PopBottomListView.PopData) {
                    orderText.text = data.showText
                    orderText.tag = (data as OrderRange).text
                    page = 1
                    loadData()
                }

            })
        }

        // Sort options are fixed rather than loaded. Their text value ("asc"/"desc") becomes the
        // order tag.
        orderData.add(OrderRange("价格升序","asc"))
        orderData.add(OrderRange("价格降序","desc"))
    }

    override fun lazyLoad() {
    }

    /**
     * Past position 20 it jumps directly, avoiding a long smooth scroll; closer positions scroll
     * smoothly.
     */
    override fun scrollToTop() {
        requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
            if (linearLayoutManager.findFirstVisibleItemPosition() > 20) {
                scrollToPosition(0)
            } else {
                smoothScrollToPosition(0)
            }
        }
    }

    /**
     * Load-more is switched off while a request is in flight and turned on again in showHotels.
     * Every filter comes from a view tag, with null sent as an empty string.
     */
    fun loadData(){
        listLoading = true
        homeAdapter.setEnableLoadMore(false)
        KeyboardUtils.hideSoftInput(activity)

        val city = titleTextView.tag as String? ?: ""
        val country = areaText.tag as String? ?: ""
        val stars = startText.tag as String? ?: ""
        val price = priceText.tag as String? ?: ""
        val order = orderText.tag as String? ?: ""


        mPresenter!!.queryHotels(page,city,country,bgtime,endtime, seacherTextView!!.text.toString(),stars, price, order)
    }

    /**
     * Full reset: restores every filter label to its placeholder, sets the dates back to tonight's
     * one-night stay, clears the search text, then queries page 1.
     */
    fun onRefresh(){
        areaText.tag = ""
        areaText.text = "区域"
        startText.tag = ""
        startText.text = "星级"
        priceText.tag = ""
        priceText.text = "价格"
        orderText.tag = ""
        orderText.text = "排序"

        var childreenTime = System.currentTimeMillis()

        bgtime = TimeUtils.millis2String(childreenTime,SimpleDateFormat("yyyy-MM-dd",Locale.getDefault()))
        endtime = TimeUtils.millis2String(childreenTime + 1000 * 60 * 60 * 24,SimpleDateFormat("yyyy-MM-dd",Locale.getDefault()))

        dateTextView!!.text = bgtime.substring(5,bgtime.length) + "\n" + endtime.substring(5,endtime.length)
        daysTextView?.text = "1"+"晚"

        seacherTextView?.text = ""

        page = 1
        loadData()
    }

    override fun showError(errorMsg: String) {
        super.showError(errorMsg)
        showError()
    }

    /**
     * Default messages go through the same error chain, so the startup sequence also advances
     * after them.
     */
    override fun showDefaultMsg(msg: String) {
        super.showError(msg)
        showError()
    }

    /**
     * Checked in chain order. A failed city request moves on to star levels, a failed level
     * request to prices, and a failed price request to the first hotel query. Setup therefore
     * reaches the list even if an option request fails.
     */
    fun showError() {
        if (cityLoading) {
            cityLoading = false
            loadLevel()
        } else if (levelLoading) {
            levelLoading = false
            loadPrice()
        } else if (priceLoading) {
            priceLoading = false
            page = 1
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isEnabled = true
            loadData()
        } else if (listLoading) {
            listLoading = false
            // A failed first page empties the list. A failed later page ends load-more for this
            // list.
            if (page == 1) {
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
                homeAdapter.setNewData(ArrayList<PageHotel>())
            } else{
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
                homeAdapter.loadMoreEnd(true)
                homeAdapter.notifyDataSetChanged()
            }
        }
    }

    fun setTitle(){
        titleTextView.text = if (TextUtils.isEmpty(titleString)) "" else titleString
    }

    /**
     * Only the first event counts. If the cities have not arrived yet, showCity calls nextload
     * with the cached city instead.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLocationEvent(event:LocationEvent){
        if (!loactioned){
            loactioned = true
            if (citys.size != 0){
                val city = event.city
                nextload(city)
            }
        }
    }

    /**
     * Each failure path (location service off, permission denied, request error) marks the
     * location step done with the default city name. The success paths start LocationUtil instead.
     */
    fun multPermission(){

        if (!LocationUtil.isLocServiceEnable(context)){
            var city: String? = "张家界";
            if (loactioned){
                city = CacheDiskUtils.getInstance().getString("location_city")
            }
            if (!loactioned){
                loactioned = true
                if (citys.size != 0) nextload(city ?: "")
            }

            return
        }

        RxPermissions(this).apply {
            // On SDK N and above the location and phone-state permissions are requested first.
            // Below N, LocationUtil starts directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ) {
                request(Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS, Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                        .subscribe({
                            if (!it) {
                                this@LReservationFragment.showToast("获取定位相关权限失败")
                                var city: String? = "张家界";
                                if (loactioned){
                                    city = CacheDiskUtils.getInstance().getString("location_city")
                                }
                                // If the city list is still empty here, showCity runs nextload
                                // once it loads.
                                if (!loactioned){
                                    loactioned = true
                                    if (citys.size != 0) nextload(city ?: "")
                                }
                            } else {
                                LocationUtil.getInstance().start()
                            }
                        }, {
                            this@LReservationFragment.showToast("获取定位异常")
                            var city: String? = "张家界";
                            if (loactioned){
                                city = CacheDiskUtils.getInstance().getString("location_city")
                            }
                            if (!loactioned){
                                loactioned = true
                                if (citys.size != 0) nextload(city ?: "")
                            }
                        }, {})
            } else {
                LocationUtil.getInstance().start()
            }
        }
    }

    override fun showLoading() { }

    override fun hideLoading() { }

    override fun createPresenter(): HotelQueryContract.Presenter = HotelQueryPresenter()

    companion object {
        // Returns a new fragment on every call.
        fun getInstance(): LReservationFragment = LReservationFragment()
    }

}
