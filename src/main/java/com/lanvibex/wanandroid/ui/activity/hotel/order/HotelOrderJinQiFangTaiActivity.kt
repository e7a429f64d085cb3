/*
 * Shows the recent room status for a stay window. initData turns the check-in and check-out
 * extras, given in epoch seconds, into yyyy-MM-dd strings. start asks the presenter for a stock
 * calendar over that range, and pull-to-refresh runs it again. On success, notifyRv rebuilds a
 * horizontal date strip from every day, and for the day at selectPosition it fills a room table
 * and two order lists. Tapping a date changes selectPosition and rebuilds them. Tapping an order
 * opens HotelOrderDetailActivity. The lists handed to the adapters are cleared and refilled in
 * place, never replaced.
 */
package com.lanvibex.wanandroid.ui.activity.hotel.order

import android.content.Intent
import android.graphics.Color
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.adapter.HotelOrderDetailAdapter
import com.lanvibex.wanandroid.adapter.HotelOrderFangTaiAdapter
import com.lanvibex.wanandroid.adapter.HotelOrderFangTaiDateAdapter
import com.lanvibex.wanandroid.base.BaseMvpActivity
import com.lanvibex.wanandroid.model.VO.HotelOrderFangTaiVO
import com.lanvibex.wanandroid.model.VO.HotelOrderJinQiFangTaiVO
import com.lanvibex.wanandroid.model.VO.OrderDetailBean
import com.lanvibex.wanandroid.mvp.contract.HotelOrderJinQiFangTaiContract
import com.lanvibex.wanandroid.mvp.presenter.HotelOrderJinQiFangTaiPresent
import com.lanvibex.wanandroid.utils.TimeUtil

/*
 * @Description 近期房态
 */
class HotelOrderJinQiFangTaiActivity
    : BaseMvpActivity<HotelOrderJinQiFangTaiContract.View, HotelOrderJinQiFangTaiContract.Presenter>(),
        HotelOrderJinQiFangTaiContract.View {

    // Index into datas of the day whose details are shown; it starts at 0 so the first day shows
    // after loading. New data does not reset it, so if fewer days come back than this index, no
    // day matches and the count and detail lists keep their old contents.
    private var selectPosition: Int = 0
    // yyyy-MM-dd range sent to the presenter; empty until initData runs.
    private var check_indate: String = ""
    private var check_outdate: String = ""

    // One entry per calendar day from the server; every other list is derived from it in notifyRv.
    private var datas = mutableListOf<HotelOrderJinQiFangTaiVO>()
    // Date labels for the strip; substring(5) drops the leading "yyyy-" of a "yyyy-MM-dd" date,
    // leaving "MM-dd".
    private var datas_horizontal = mutableListOf<String>()
    private var datas1 = mutableListOf<HotelOrderFangTaiVO>()
    // datas2 is filled from the selected day's order.out entries, datas3 from its order.inside
    // entries.
    private var datas2 = mutableListOf<OrderDetailBean>()
    private var datas3 = mutableListOf<OrderDetailBean>()

    // Lazy, so each is built on first use in initRvAndAdapter, when the Activity can serve as
    // context.
    private val linearLayoutManager_horizontal by lazy { LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) }
    private val linearLayoutManager1 by lazy { LinearLayoutManager(this) }
    private val linearLayoutManager2 by lazy { LinearLayoutManager(this) }
    private val linearLayoutManager3 by lazy { LinearLayoutManager(this) }
    private val hotelOrderDetailAdapter_horizontal by lazy { HotelOrderFangTaiDateAdapter(this, datas_horizontal) }
    private val hotelOrderDetailAdapter1 by lazy { HotelOrderFangTaiAdapter(this, datas1) }
    private val hotelOrderDetailAdapter2 by lazy { HotelOrderDetailAdapter(this, datas2) }
    private val hotelOrderDetailAdapter3 by lazy { HotelOrderDetailAdapter(this, datas3) }


    // Requests the same date range again, with the current selectPosition kept.
    private val OnRefreshListener = SwipeRefreshLayout.OnRefreshListener {
        start()
    }


    //点击时间
    private val onItemClickListener_horizontal: BaseQuickAdapter.OnItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
        //之前的颜色还原
        selectPosition = position
        // The adapter keeps its own copy of the selection, so both must be updated; notifyRv then
        // refills the details for the new day.
        hotelOrderDetailAdapter_horizontal.selectPosition = position
        notifyRv()
        //当前的背景色
        val hotel_order_date_tv = view.findViewById<TextView>(R.id.hotel_order_date_tv)
        // Applied after notifyRv to the tapped row view directly, so the highlight shows at once.
        hotel_order_date_tv.setBackgroundColor(resources.getColor(R.color.Orange))
        hotel_order_date_tv.setTextColor(Color.WHITE)
    }
    private val onItemClickListener2: BaseQuickAdapter.OnItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
        val intent = Intent(this@HotelOrderJinQiFangTaiActivity, HotelOrderDetailActivity::class.java)
        // position indexes datas2 directly, because datas2 is the list behind this adapter's rows.
        intent.putExtra("id", datas2[position].ordersn)
        intent.putExtra("type", datas2[position].type)
        startActivity(intent)
    }
    private val onItemClickListener3: BaseQuickAdapter.OnItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
        val intent = Intent(this@HotelOrderJinQiFangTaiActivity, HotelOrderDetailActivity::class.java)
        intent.putExtra("id", datas3[position].ordersn)
        intent.putExtra("type", datas3[position].type)
        startActivity(intent)
    }


    // Swaps in the whole calendar and rebuilds all lists for the current selection.
    override fun onStockCalendarSuccess(data: List<HotelOrderJinQiFangTaiVO>) {
        datas.clear()
        datas.addAll(data)
        notifyRv()
    }


    override fun createPresenter(): HotelOrderJinQiFangTaiContract.Presenter {
        return HotelOrderJinQiFangTaiPresent()
    }

    override fun attachLayoutRes(): Int {
        return R.layout.hotel_activity_order_jinqifangtai
    }


    // Both extras are required: a missing one gives null, and toLong then throws.
    override fun initData() {
        val check_indate = intent.getStringExtra("check_indate")
        val check_outdate = intent.getStringExtra("check_outdate")
        // Seconds times 1000 gives milliseconds; for example "1700000000" becomes 1700000000000
        // before formatting. The local vals shadow the fields, hence this.
        this.check_indate = TimeUtil.longToString(check_indate.toLong() * 1000, "yyyy-MM-dd")
        this.check_outdate = TimeUtil.longToString(check_outdate.toLong() * 1000, "yyyy-MM-dd")
    }

    override fun initView() {
        super.initView()

        /**
         * toolbar
         */
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        // Emptied so the toolbar's own title stays blank; tv_title carries the screen name.
        toolbar.title = ""
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)
        findViewById<TextView>(R.id.tv_title).run {
            visibility = View.VISIBLE
            text = "近期房态"
        }


        val swipeRefreshLayout = findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        swipeRefreshLayout.isRefreshing = false
        swipeRefreshLayout.setOnRefreshListener(OnRefreshListener)


        //没有数据时显示
        findViewById<TextView>(R.id.hotel_order_room_num).text = "订房总数"

        initRvAndAdapter()
    }


    // setEmptyView with a layout id inflates against the bound RecyclerView, so bindToRecyclerView
    // must run before it.
    private fun initRvAndAdapter() {
        findViewById<RecyclerView>(R.id.hotel_order_rv_horizontal).apply {
            layoutManager = linearLayoutManager_horizontal
            adapter = hotelOrderDetailAdapter_horizontal
            itemAnimator = DefaultItemAnimator()
        }
        findViewById<RecyclerView>(R.id.hotel_order_rv1).apply {
            layoutManager = linearLayoutManager1
            adapter = hotelOrderDetailAdapter1
            itemAnimator = DefaultItemAnimator()
        }

        findViewById<RecyclerView>(R.id.hotel_order_rv2).apply {
            layoutManager = linearLayoutManager2
            adapter = hotelOrderDetailAdapter2
            itemAnimator = DefaultItemAnimator()
        }

        findViewById<RecyclerView>(R.id.hotel_order_rv3).apply {
            layoutManager = linearLayoutManager3
            adapter = hotelOrderDetailAdapter3
            itemAnimator = DefaultItemAnimator()
        }

        hotelOrderDetailAdapter_horizontal.apply {
            bindToRecyclerView(findViewById(R.id.hotel_order_rv_horizontal))
            setOnItemClickListener(onItemClickListener_horizontal)
            // Starts the strip's highlight at the activity's selection, 0 on first load.
            selectPosition = this@HotelOrderJinQiFangTaiActivity.selectPosition
        }
        hotelOrderDetailAdapter1.apply {
            bindToRecyclerView(findViewById(R.id.hotel_order_rv1))
        }
        hotelOrderDetailAdapter2.apply {
            bindToRecyclerView(findViewById(R.id.hotel_order_rv2))
            setOnItemClickListener(onItemClickListener2)
            setEmptyView(R.layout.fragment_empty_layout)
        }
        hotelOrderDetailAdapter3.apply {
            bindToRecyclerView(findViewById(R.id.hotel_order_rv3))
            setOnItemClickListener(onItemClickListener3)
            setEmptyView(R.layout.fragment_empty_layout)
        }
    }


    override fun showLoading() {
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = true
    }

    override fun hideLoading() {
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
    }


    // Rebuilds the labels for all days, but fills the room count, room rows and both order lists
    // only for the day at selectPosition. indexOf returns the first equal entry, so if two days
    // compare equal, only the first can be the selected one.
    fun notifyRv() {
        datas_horizontal.clear()

        datas.forEach {
            datas_horizontal.add(it.date.substring(5))


            if (datas.indexOf(it) == selectPosition) {

                // For example, a sum of 12 shows "订房总数:12间".
                findViewById<TextView>(R.id.hotel_order_room_num).text = "订房总数:" + it.value.sum + "间"



                datas1.clear()
                it.value.record.forEach {
                    // Each row carries the room name, its number and its residue, both as strings.
                    datas1.add(HotelOrderFangTaiVO(it.roominfo.roomname, it.roominfo.number.toString(), it.roominfo.residue.toString()))
                }


                datas2.clear()
                it.value.order.out.forEach {
                    // Orders from out are tagged type 1 and read oid; null in- or out-dates become
                    // "".
                    datas2.add(OrderDetailBean(it.oid, it.name, it.status, it.ordersn, it.groupno, it.reservnub, it.amount, it.indate ?: "", it.outdate
                            ?: "", 1))
                }

                datas3.clear()
                it.value.order.inside.forEach {
                    // Orders from inside are tagged type 2 and read ioid; only a null indate is
                    // replaced. The detail screen receives this type.
                    datas3.add(OrderDetailBean(it.ioid, it.name, it.status, it.ordersn, it.groupno, it.reservnub, it.amount, it.indate ?: "", it.outdate, 2))
                }

            }
        }




        // All four adapters are notified even when no day matched selectPosition.
        hotelOrderDetailAdapter_horizontal.notifyDataSetChanged()
        hotelOrderDetailAdapter1.notifyDataSetChanged()
        hotelOrderDetailAdapter2.notifyDataSetChanged()
        hotelOrderDetailAdapter3.notifyDataSetChanged()

    }


    override fun start() {
        // Depends on the dates set in initData; if mPresenter is null, nothing is requested.
        mPresenter?.stockcalendar(getCurrentHotelId(), check_indate, check_outdate)
    }
}
