/*
 * Drives a screen for adding or editing a hotel order. Here `data` is the order being built and
 * `datas` backs the room list adapter, and both are filled through presenter callbacks. `start()`
 * asks for room info, `onQueryRoominfoSuccess` asks for the room strategy of every room, and
 * `onQueryRoomStrategySuccess` then either rebuilds the per-date order data (after a date change)
 * or updates one row's booked count (after a count change). Date picking and day splitting happen
 * in other activities through `onActivityResult`, and the submit button copies form fields and
 * adapter rows into `data` before the title string picks the presenter call.
 */
package com.lanvibex.wanandroid.ui.activity.hotel.order

import android.app.Activity
import android.content.Intent
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView

import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.adapter.HotelOrderAddOrderAdapter
import com.lanvibex.wanandroid.base.BaseMvpActivity
import com.lanvibex.wanandroid.event.HotelOrderNumEvent
import com.lanvibex.wanandroid.ext.showToast
import com.lanvibex.wanandroid.model.RO.HotelOrderAddOrderRO
import com.lanvibex.wanandroid.model.VO.HotelRoomInfo
import com.lanvibex.wanandroid.model.VO.HotelRoomStrategy
import com.lanvibex.wanandroid.mvp.contract.HotelOrderAddHandwordOrderContract
import com.lanvibex.wanandroid.mvp.model.bean.RoomInfo
import com.lanvibex.wanandroid.mvp.presenter.HotelOrderAddHandworkOrderPresent
import com.lanvibex.wanandroid.utils.TimeUtil
import com.hk.event.EventBusUtil
import com.hk.ralrazo.CalenderDayActivity

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the contract's View, so the presenter reports results through the `on...Success`
 * overrides below and drives the refresh spinner through `showLoading`/`hideLoading`.
 */
class HotelOrderAddOrder_CopyActivity : BaseMvpActivity<HotelOrderAddHandwordOrderContract.View, HotelOrderAddHandwordOrderContract.Presenter>(),  HotelOrderAddHandwordOrderContract.View {

    override fun onModifySuccess(data: Any) {

    }

    /**
     * Each add/edit success handler posts a plain string event naming the order kind, so other
     * subscribers can react, and then closes this screen.
     */
    override fun onAddHandworkSuccess(data: Any) {
        LogUtils.d("onAddHandworkSuccess; " + data)
        showToast(this, "添加成功")
        EventBusUtil.post("添加手工订单")
        finish()
    }

    override fun onAddRuzhuSuccess(data: Any) {
        LogUtils.d("onAddRuzhuSuccess; " + data)
        showToast(this, "添加成功")
        EventBusUtil.post("添加入住订单")
        finish()
    }

    override fun onEditHandworkSuccess(data: Any) {
        LogUtils.d("onEditHandworkSuccess; " + data)
        showToast(this, "修改成功")
        EventBusUtil.post("添加手工订单")
        finish()
    }

    override fun onEditRuzhuSuccess(data: Any) {
        LogUtils.d("onEditRuzhuSuccess; " + data)
        showToast(this, "修改成功")
        EventBusUtil.post("添加入住订单")
        finish()
    }

    /**
     * Turns each returned room into a `RoomInfo` with a count of 0 and asks for the strategy of
     * all of them at once over the current check-in and check-out dates; the answer arrives in
     * `onQueryRoomStrategySuccess`.
     */
    override fun onQueryRoominfoSuccess(data: List<HotelRoomInfo>) {
        LogUtils.d("onQueryRoominfSuccess; " + data)
        val rooms = mutableListOf<RoomInfo>()

        for (element in data) {
            rooms.add(RoomInfo(element.rid, 0))
        }
        mPresenter?.let {
            it.roomstrategy(
                currentHotelId,
                this@HotelOrderAddOrder_CopyActivity.data!!.indate,
                this@HotelOrderAddOrder_CopyActivity.data!!.outdate,
                rooms
            )
        }
    }


    /**
     * Receives one `HotelRoomStrategy` per date, each holding a `value` list indexed the same way
     * as the adapter rows; which branch runs depends on `hasModificaDate`, and the price total is
     * recomputed in both.
     */
    override fun onQueryRoomStrategySuccess(data: List<HotelRoomStrategy>) {
        LogUtils.d("onQueryRoomStrategySuccess:  " + data)

        // This branch answers a count change on the single row at `position`, which the click
        // listener or `onRefreshData` set before making the request.
        if (!hasModificaDate) {
            //没有修改时间
            LogUtils.d("修改价格")
            // Keeps the smallest stock over all dates for this row and the `nub` of that same
            // date. Example: stocks 5, 2 and 4 over three days give stock 2 and the second day's
            // `nub`.
            var stock = Integer.MAX_VALUE
            var count = 0;
            for (globalPosition in data) {
                //最小库存就是可预定房间数
                if (stock > globalPosition.value.get(position).stock) {
                    stock = globalPosition.value.get(position).stock
                    count = globalPosition.value.get(position).nub
                }
            }
            // The row's stock is taken from the first date's entry, while the lowest stock over
            // all dates only decides which toast is shown.
            val roomData = datas.get(position)
            roomData.stock = data[0].value[position].stock
            // A zero minimum triggers a warning whose text depends on whether the range covers one
            // date or several; the row's count field is still set to `count` below.
            if (stock == 0) {
                if (data.size == 1) {
                    showToast(this, "库存不足了,只能选这么多房间!")
                } else {
                    showToast(this, "可预定房量有差异,需按天拆分!")
                }
            }
            (hotelOrderAdapter.getViewByPosition(position, R.id.et_reservation_num) as EditText?)
                ?.let {
                    // The view lookup can return null when the row is not currently laid out, and
                    // in that case the field is left unchanged.
                    it.setText(count.toString())
                }
        } else {
            // The flag is reset before rebuilding, so later strategy answers fall back to the
            // per-row branch until a date change sets it again.
            hasModificaDate = false
            modifaData(data)
        }
        refreshPrice()
    }

    /**
     * Brings `data.dataBeans` in line with the dates in a strategy answer: it appends a `DataBean`
     * for each date not already present, builds that bean's rooms from the strategy prices and
     * counts, and then keeps only the answered dates in answer order. Example: existing dates A
     * and B with an answer for B and C appends C and then leaves B, C, so A is dropped.
     */
    fun modifaData(data: List<HotelRoomStrategy>) {
        var dataBeans = this@HotelOrderAddOrder_CopyActivity.data!!.dataBeans
        var localDates = mutableListOf<String>()
        data.forEachIndexed { index, hotelRoomStrategy ->
            localDates.add(hotelRoomStrategy.date)
            // When `dataBeans` is null, only the first iteration takes the else branch, because
            // that branch creates the list; later dates then take this branch.
            if (this@HotelOrderAddOrder_CopyActivity.data!!.dataBeans != null) {
                //已有数据日期
                //如果有 对比有哪些日期数据没有
                var has = false;
                for (dataBean in this@HotelOrderAddOrder_CopyActivity.data!!.dataBeans) {
                    if (hotelRoomStrategy.date == dataBean.date) {
                        has = true;
                        break
                    }
                }
                // Existing beans for a date are kept as they are, so counts already entered for
                // that day survive a date change.
                if (!has) {
                    //之前没有改日期的数据
                    var dataBean = this@HotelOrderAddOrder_CopyActivity.data!!.DataBean()
                    dataBean.date = hotelRoomStrategy.date
                    // A freshly created bean is checked for empty rooms before they are filled, so
                    // a bean already holding rooms would keep them.
                    if (dataBean.roomData == null || dataBean.roomData.isEmpty()) {
                        dataBean.roomData = mutableListOf<HotelOrderAddOrderRO.RoomData>()
                        for (i in hotelRoomStrategy.value.indices) {
                            var roomdata = this@HotelOrderAddOrder_CopyActivity.data!!.RoomData(
                                "",
                                "",
                                hotelRoomStrategy.value[i].price.toString(),
                                hotelRoomStrategy.value[i].bprice.toString(),
                                hotelRoomStrategy.value[i].rid,
                                hotelRoomStrategy.value[i].room_name,
                                hotelRoomStrategy.value[i].room_number,
                                hotelRoomStrategy.date
                            )
                            dataBean.roomData.add(roomdata)
                        }
                    }
                    this@HotelOrderAddOrder_CopyActivity.data!!.dataBeans!!.add(dataBean)
                }
            } else {
                // This branch runs when the order has no per-date data yet; it creates the list
                // and fills it with the first date's bean.
                this@HotelOrderAddOrder_CopyActivity.data!!.dataBeans = mutableListOf<HotelOrderAddOrderRO.DataBean>()
                var dataBean = this@HotelOrderAddOrder_CopyActivity.data!!.DataBean()
                dataBean.date = hotelRoomStrategy.date
                if (dataBean.roomData == null || dataBean.roomData.isEmpty()) {
                    dataBean.roomData = mutableListOf<HotelOrderAddOrderRO.RoomData>()
                    for (i in hotelRoomStrategy.value.indices) {
                        var roomdata = this@HotelOrderAddOrder_CopyActivity.data!!.RoomData(
                            "",
                            "",
                            hotelRoomStrategy.value[i].price.toString(),
                            hotelRoomStrategy.value[i].bprice.toString(),
                            hotelRoomStrategy.value[i].rid,
                            hotelRoomStrategy.value[i].room_name,
                            hotelRoomStrategy.value[i].room_number,
                            hotelRoomStrategy.date
                        )
                        dataBean.roomData.add(roomdata)
                    }
                }
                this@HotelOrderAddOrder_CopyActivity.data!!.dataBeans!!.add(dataBean)

                //刷新数据
                if (index == 0) {
                    // The adapter list is refilled only from the first date's rooms, so the screen
                    // shows one row per room type, not one per date.
                    datas.clear()
                    datas.addAll(dataBean.roomData)
                }
                hotelOrderAdapter.notifyDataSetChanged()
            }
        }
        // `localDates` holds the answer's dates in answer order, and beans whose date is not among
        // them are left out of `tempDatas`.
        val tempDatas = mutableListOf<HotelOrderAddOrderRO.DataBean>()
        //有序排列
        for (localDate in localDates) {
            for (dataBean in this@HotelOrderAddOrder_CopyActivity.data!!.dataBeans) {
                if (localDate == dataBean.date) {
                    tempDatas.add(dataBean);
                    break
                }
            }
        }
        // The list is cleared and refilled in place rather than replaced, so every holder of the
        // same list sees the new order.
        this@HotelOrderAddOrder_CopyActivity.data!!.dataBeans.clear()
        this@HotelOrderAddOrder_CopyActivity.data!!.dataBeans.addAll(tempDatas)
    }

    //改变的数据是否修改了入离时间，true 改了(修改了上面的时间) false 没有改(修改房间预定数)
    private var hasModificaDate: Boolean = true

    /**
     * The order sent to the presenter and to the split screen; it is null only until `initData`
     * runs, and most methods dereference it with `!!`.
     */
    private var data: HotelOrderAddOrderRO? = null

    /**
     * Views for the displayed check-in and check-out dates, found in `initDate` and rewritten when
     * a date comes back from the calendar.
     */
    var tv_date_data1: TextView? = null

    var tv_date_data2: TextView? = null


    /**
     * Request codes for the check-in calendar, the check-out calendar and the split screen;
     * `onActivityResult` branches on them.
     */
    val RUZHU_DATE = 1001

    val LIDIAN_DATE = 1002

    val CHAI_FEN = 1003

    override fun createPresenter(): HotelOrderAddHandwordOrderContract.Presenter {
        return HotelOrderAddHandworkOrderPresent()
    }

    override fun attachLayoutRes(): Int {
        return R.layout.hotel_activity_order_add_handwork_order
    }

    private var title: String? = null

    private var id: String? = null

    /**
     * Reads the title, the order id and an optional serialized order from the intent; when there
     * is no order it starts from an empty one, then fills the form.
     */
    override fun initData() {
        title = intent.getStringExtra("title")
        id = intent.getStringExtra("id")
        var s = intent.getSerializableExtra("bean")
        if (s != null) {
            data = s as HotelOrderAddOrderRO
        } else {
            data = HotelOrderAddOrderRO()
        }
        updateUI()
    }

    /**
     * Pull to refresh reloads room info and strategy through `start()`.
     */
    private val OnRefreshListener = SwipeRefreshLayout.OnRefreshListener {
        start()
    }

    private val linearLayoutManager by lazy { LinearLayoutManager(this) }

    /**
     * The adapter is created lazily from `title`, so `title` must already be set when it is first
     * touched here.
     */
    override fun initView() {
        super.initView()
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.title = ""
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)

        findViewById<TextView>(R.id.tv_title).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_title).text = title

        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).apply {
            isRefreshing = false
            setOnRefreshListener(OnRefreshListener)
        }
        findViewById<RecyclerView>(R.id.hotel_order_add_rv).apply {
            layoutManager = linearLayoutManager
            adapter = hotelOrderAdapter
            itemAnimator = DefaultItemAnimator()
        }
        // The adapter routes row button taps to `onItemChildClickListener` and shows the empty
        // layout while it has no rows.
        hotelOrderAdapter.apply {
            bindToRecyclerView(findViewById(R.id.hotel_order_add_rv))
            onItemChildClickListener = this@HotelOrderAddOrder_CopyActivity.onItemChildClickListener
            setEmptyView(R.layout.empty_view)
        }
        // Splitting needs more than one night. The day difference string has its last character
        // dropped and is parsed as a number, so a one-night stay only shows a toast.
        findViewById<TextView>(R.id.hotel_order_add_split).setOnClickListener {
            val timeStr: String = TimeUtil.getDiffTime(data!!.indate, data!!.outdate)
            val substring = timeStr.substring(0, timeStr.length - 1)
            if (substring.toInt() == 1) showToast(this, "天数为1天,无需拆分")
            else {
                // Current form and row values are copied into `data` first, so the split screen
                // receives the edited order and its result comes back under `CHAI_FEN`.
                refreshData()
                val intent = Intent(
                    this@HotelOrderAddOrder_CopyActivity,
                    HotelOrderAddOrderSplitActivity::class.java
                )
                intent.putExtra("title", title)
                intent.putExtra("bean", data)
                startActivityForResult(intent, CHAI_FEN)
            }
        }
        // Submit copies the form and rows into `data`, validates them, and then calls the
        // presenter method that matches one of four exact title strings; any other title sends
        // nothing.
        findViewById<TextView>(R.id.hotel_order_add_submit).setOnClickListener {
            refreshData()
            if (!checkArgs())  return@setOnClickListener

            when (title) {
                "修改入住订单" -> {
                    mPresenter?.editRuzhu(data!!)
                }
                "修改手工订单" -> {
                    mPresenter?.editHandwork(data!!)
                }
                "添加入住订单" -> {
                    mPresenter?.addRuzhu(data!!)
                }
                "添加手工订单" -> {
                    mPresenter?.addHandwork(data!!)
                }
            }
        }


        configSpinner()
    }

    /**
     * Writes the form fields into `data` and then replaces every date's room list with the
     * adapter's current `prices`, so each day carries the same rows and counts.
     */
    private fun refreshData() {
        fillData()
        var listDataBeans = data!!.dataBeans
        if (listDataBeans != null) {
            val prices = hotelOrderAdapter.prices
            for (dataBean in data!!.dataBeans) {
                dataBean.roomData.clear()
                dataBean.roomData.addAll(prices)
            }
        }
    }

    /**
     * `id` becomes an empty string when the intent had none, and the hotel id comes from
     * `currentHotelId`.
     */
    private fun fillData() {
        data!!.id = id ?: ""
        data!!.hotelid = currentHotelId
        data!!.sourcename = findViewById<EditText>(R.id.hotel_order_add_tv_name).text.toString()
        data!!.groupno = findViewById<EditText>(R.id.hotel_order_add_tv_massno).text.toString()
        data!!.origincity = findViewById<EditText>(R.id.hotel_order_add_tv_keyuandi).text.toString()
        data!!.tourname = findViewById<EditText>(R.id.hotel_order_add_tv_dayou_name).text.toString()
        data!!.tourphone =
            findViewById<EditText>(R.id.hotel_order_add_tv_dayou_moblie).text.toString()
        data!!.dremark = findViewById<EditText>(R.id.hotel_order_add_tv_request).text.toString()
        data!!.remark = findViewById<EditText>(R.id.hotel_order_add_tv_remark).text.toString()
    }

    /**
     * Validation fails with a toast on an empty booker name, an empty `from` source chosen in the
     * spinner, a missing date list, or any room whose `room_number` parses to zero or less.
     */
    private fun checkArgs(): Boolean {
        if (findViewById<EditText>(R.id.hotel_order_add_tv_name).text.toString().isEmpty()) {
            showToast(this, "订房人不能为空")
            return false
        }
        if (data!!.from==null||data!!.from.isEmpty()) {
            showToast(this, "来源不能为空")
            return false
        }
        // A null `dataBeans` leaves through the elvis branch with a toast and false, before the
        // loop starts.
        for (dataBean in data!!.dataBeans ?: run { showToast(this, "预定数不能为空"); return false }) {
            for (roomDatum in dataBean.roomData) {
                if (roomDatum.room_number.toInt()<=0) {
                    showToast(this, "预定数不能为空")
                    return false
                }
            }
        }
        return true
    }

    /**
     * Fills the source spinner from a string array resource; each selection stores the chosen
     * string in `data.from`, which `checkArgs` requires.
     */
    private fun configSpinner() {
        //设置adapter
        val levelArray: Array<String> =
            resources.getStringArray(R.array.hotel_source)
        val levelAdapter =
            ArrayAdapter(this, R.layout.item_spiner_context, levelArray)
        levelAdapter.setDropDownViewResource(R.layout.item_spiner_list)
        findViewById<Spinner>(R.id.hotel_order_add_spinner_source).apply {
            adapter = levelAdapter
        }
        findViewById<Spinner>(R.id.hotel_order_add_spinner_source)
            .onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View?,
                pos: Int,
                id: Long
            ) {
                data!!.from = levelArray[pos]
            }

            override fun onNothingSelected(parent: AdapterView<*>) {}
        }
    }

    /**
     * Sets up the date pickers, resets the displayed total to 0, and writes the night count into
     * `tv_diff_date`, which `refreshPrice` later parses back.
     */
    private fun initDate() {
        findViewById<TextView>(R.id.hotel_order_add_money).apply {
            text = "订单总金额: ￥ 0"
        }

        // Missing dates default to today for check-in and tomorrow for check-out, so a new order
        // starts as one night.
        if (data!!.indate.isNullOrEmpty()) {
            data!!.indate = TimeUtil.getNearDate(TimeUtil.Today)
        }
        if (data!!.outdate.isNullOrEmpty()) {
            data!!.outdate = TimeUtil.getNearDate(TimeUtil.Tomorrow)
        }
        // Both date rows reuse one included layout, so each view is looked up inside its own
        // include to tell them apart.
        val rl_date1 =
            findViewById<View>(R.id.order_add_include_1).findViewById<RelativeLayout>(R.id.rl_date)
        tv_date_data1 = findViewById<View>(R.id.order_add_include_1).findViewById(R.id.tv_date_data)
        var tv_date_name1 =
            findViewById<View>(R.id.order_add_include_1).findViewById<TextView>(R.id.tv_date_name)
        val rl_date2 =
            findViewById<View>(R.id.order_add_include_2).findViewById<RelativeLayout>(R.id.rl_date)
        tv_date_data2 = findViewById<View>(R.id.order_add_include_2).findViewById<TextView>(R.id.tv_date_data)
        var tv_date_name2 =
            findViewById<View>(R.id.order_add_include_2).findViewById<TextView>(R.id.tv_date_name)

        tv_date_data1!!.text = data!!.indate
        tv_date_name1.text = "入住日期"
        tv_date_data2!!.text = data!!.outdate
        tv_date_name2.text = "离店日期"

        findViewById<TextView>(R.id.tv_diff_date).apply {
            setText("共" + TimeUtil.getDiffTime(data!!.indate, data!!.outdate))
        }

        // The check-in calendar starts at the current date, and its result is handled under
        // `RUZHU_DATE`.
        rl_date1.setOnClickListener {
            val intent = Intent(this, CalenderDayActivity::class.java)//跳转到选择日历界面
            intent.putExtra("title", "请选择入住日期")
            intent.putExtra("isIntercept", false)
            intent.putExtra("date", TimeUtil.getCurrentTime("yyyy-MM-dd"));
            startActivityForResult(intent, RUZHU_DATE)
        }

        // The check-out calendar starts one day after the current check-in and passes
        // `isIntercept` true, unlike the check-in calendar.
        rl_date2.setOnClickListener {
            val intent = Intent(this, CalenderDayActivity::class.java)//跳转到选择日历界面
            intent.putExtra("title", "请选择离店日期")
            intent.putExtra("isIntercept", true)
            intent.putExtra("date", TimeUtil.addOneDay(data!!.indate));
            startActivityForResult(intent, LIDIAN_DATE)
        }
    }

    /**
     * Backing list handed to the adapter; `modifaData` refills it in place with the first date's
     * rooms.
     */
    private var datas = mutableListOf<HotelOrderAddOrderRO.RoomData>()

    /**
     * Picks the adapter type from the title: a title containing the handwork marker gives 1, one
     * containing the Ruzhu marker gives 2, and anything else gives 0.
     */
    private val hotelOrderAdapter by lazy {
        val type = when {
            title!!.contains("手工") -> 1
            title!!.contains("入住") -> 2
            else -> 0
        }
        HotelOrderAddOrderAdapter(this, type, datas)
    }

    /**
     * Row whose count is being changed; set by row clicks and by `onRefreshData`, and read when
     * the strategy answer comes back.
     */
    var position = 0;

    /**
     * Handles the plus and minus buttons of a row. Bed changes are made directly in the field,
     * while room count changes only ask the presenter for strategy with the new count; the field
     * is updated when that answer arrives.
     */
    private val onItemChildClickListener = object : BaseQuickAdapter.OnItemChildClickListener {
        override fun onItemChildClick(
            adapter: BaseQuickAdapter<*, BaseViewHolder>,
            view: View,
            position: Int
        ) {
            // Storing the row here lets `onQueryRoomStrategySuccess` know which row the upcoming
            // answer belongs to.
            this@HotelOrderAddOrder_CopyActivity.position = position
            val et_reservation_num =
                adapter.getViewByPosition(position, R.id.et_reservation_num) as EditText
            val et_add_bed_num =
                adapter.getViewByPosition(position, R.id.et_add_bed_num) as EditText
            // Empty fields count as 0.
            val reservationNum = if (et_reservation_num.text.toString().isNotEmpty()) {
                et_reservation_num.text.toString().toInt()
            } else 0
            val bedNum = if (et_add_bed_num.text.toString().isNotEmpty()) {
                et_add_bed_num.text.toString().toInt()
            } else 0
            when (view.id) {
                R.id.iv_add_bed_num_add -> {
                    // Extra beds may not exceed booked rooms. Example: 2 rooms and 1 bed allows a
                    // second bed, but a third is refused with a toast.
                    if (reservationNum > bedNum) {
                        et_add_bed_num.setText((bedNum + 1).toString())
                    } else {
                        showToast(this@HotelOrderAddOrder_CopyActivity, "加床数不能大于订房数")
                    }
                }
                R.id.iv_add_bed_num_subtract -> {
                    et_add_bed_num.setText(
                        if (bedNum > 0) {
                            (bedNum - 1).toString()
                        } else {
                            bedNum.toString()
                        }
                    )
                }
                // Requests strategy for this row's room with the count raised by one; `nub` in the
                // answer becomes the shown count.
                R.id.iv_reservation_num_add -> {
                    val rooms = mutableListOf<RoomInfo>()
                    rooms.add(RoomInfo(hotelOrderAdapter.data[position].roomid, reservationNum + 1))
                    mPresenter?.let {
                        it.roomstrategy(currentHotelId, data!!.indate, data!!.outdate, rooms)
                    }
                }
                R.id.iv_reservation_num_subtract -> {
                    if (reservationNum > 0) {
                        // When beds equal rooms, lowering the room count lowers the bed count
                        // first, keeping beds at or below rooms.
                        if (reservationNum == bedNum) {
                            //订房数等于加床数的时候减订房数时，加床数 也要跟着减
                            et_add_bed_num.setText((bedNum - 1).toString())
                        }
                        //请求网络，更新对应的库存
                        val rooms = mutableListOf<RoomInfo>()
                        rooms.add(
                            RoomInfo(
                                hotelOrderAdapter.data[position].roomid,
                                reservationNum - 1
                            )
                        )

                        mPresenter?.let {
                            it.roomstrategy(
                                currentHotelId,
                                data!!.indate,
                                data!!.outdate,
                                rooms
                            )
                        }
                    }
                }
            }
            // Runs right after the tap, before any strategy answer, so the total reflects the
            // fields as they are now and is recomputed again when the answer arrives.
            refreshPrice()
        }
    }

    /**
     * String events from the bus: one value recomputes the total and another closes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeDate(eventData: String) {
        if (eventData == "数据刷新")
            refreshPrice()
        else if (eventData == "finish")
            finish()
    }

    /**
     * A count change reported by event is handled like a row tap: it records the row and asks for
     * strategy for that room with the given number.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshData(event: HotelOrderNumEvent) {
        position = event.position
        val rooms = mutableListOf<RoomInfo>()
        rooms.add(RoomInfo(event.roomId, event.number))
        mPresenter?.let {
            it.roomstrategy(currentHotelId, data!!.indate, data!!.outdate, rooms)
        }
    }

    /**
     * Per-night total is rooms times price plus extra beds times bed price, then multiplied by the
     * number of nights, and cut to a whole number at the end. Example: 2 rooms at 300 and 1 bed at
     * 50 give 650, and 3 nights give 1950.
     */
    private fun refreshPrice() {
        var money = 0.0;
        for (price in hotelOrderAdapter.prices) {
            //订房数*单价+加床数*加床单价
            money += price.number.toDouble() * price.price.toDouble() + price.anumber.toDouble() * price.bprice.toDouble()
        }
        // The night count is read back from the label set as the prefix character plus the day
        // difference, so the first and last characters are cut off before parsing.
        val date = findViewById<TextView>(R.id.tv_diff_date).text.toString()
        val s = date.substring(1, date.length - 1)
        money *= s.toInt()
        findViewById<TextView>(R.id.hotel_order_add_money).apply {
            text = "订单总金额: ￥ ${money.toInt()}"
        }
    }


    /**
     * Results are handled only when `RESULT_OK`; a cancelled calendar or split screen leaves the
     * order unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        //表示返回传递数据ok
        if (resultCode == Activity.RESULT_OK) {
            // A new check-in date is stored and shown. The check-out date may be moved to the next
            // day, and then the night count is redrawn.
            if (requestCode == RUZHU_DATE) {
                var u = data!!.getStringExtra("data")
                tv_date_data1!!.text = u
                this.data!!.indate = u
                val b = TimeUtil.compareData(this.data!!.outdate, u)
                LogUtils.d(b.toString())
                if (b) {
                    //如果离店时间小于现在这选择的日期，就把离店日期设置成选择的日期的后一天
                    val s = TimeUtil.addOneDay(u)
                    tv_date_data2!!.setText(s)
                    this.data!!.outdate = s
                }
                // The night count is recomputed from the possibly moved check-out date.
                var diffTime = TimeUtil.getDiffTime(u, this.data!!.outdate)
                findViewById<TextView>(R.id.tv_diff_date).apply {
                    setText("共" + diffTime)
                }
                // Setting the flag before `start()` makes the coming strategy answer rebuild the
                // per-date data through `modifaData`.
                hasModificaDate = true
                start()
            } else if (requestCode == LIDIAN_DATE) {
                var u = data!!.getStringExtra("data")
                // A check-out date is taken only when `getDiffDate` accepts it against the
                // check-in date; otherwise the old date stays and a toast is shown.
                val b = TimeUtil.getDiffDate(this.data!!.indate, u)
                if (b) {
                    tv_date_data2!!.text = u
                    this.data!!.outdate = u
                    var diffTime = TimeUtil.getDiffTime(this.data!!.indate, u)
                    findViewById<TextView>(R.id.tv_diff_date).apply {
                        setText("共" + diffTime)
                    }
                    hasModificaDate = true
                    start()
                } else {
                    showToast(this, "选择的离店时间不能早于离店时间")
                }
            } else if (requestCode == CHAI_FEN) {
                // The split screen returns a whole order object that replaces `data`; a missing
                // result starts an empty one.
                var s = data!!.getSerializableExtra("data")
                if (s != null) {
                    this.data = s as HotelOrderAddOrderRO
                } else {
                    this.data = HotelOrderAddOrderRO()
                }
                // The form is redrawn from the new order and room data is fetched again for its
                // dates.
                updateUI()
                start()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     *
     * 拆分数据回来之后 ，数据源不一样了，页面需要刷新
     *
     */
    private fun updateUI() {
        // `initDate` runs first so default dates exist before anything reads them; the text fields
        // then show the order's values, with null shown as empty.
        initDate()
        //订房人
        findViewById<EditText>(R.id.hotel_order_add_tv_name).apply {
            setText(data!!.sourcename?:"")
        }
        //团号
        findViewById<EditText>(R.id.hotel_order_add_tv_massno).apply {
            setText(data!!.groupno?:"")
        }
        //客人来源地
        findViewById<EditText>(R.id.hotel_order_add_tv_keyuandi).apply {
            setText(data!!.origincity?:"")
        }
        //达游姓名
        findViewById<EditText>(R.id.hotel_order_add_tv_dayou_name).apply {
            setText(data!!.tourname?:"")
        }
        //达游电话
        findViewById<EditText>(R.id.hotel_order_add_tv_dayou_moblie).apply {
            setText(data!!.tourphone?:"")
        }
        //住店要求
        findViewById<EditText>(R.id.hotel_order_add_tv_request).apply {
            setText(data!!.dremark?:"")
        }
        //备注
        findViewById<EditText>(R.id.hotel_order_add_tv_remark).apply {
            setText(data!!.remark?:"")
        }
    }

    /**
     * The pull-to-refresh spinner also serves as the loading indicator.
     */
    override fun showLoading() {
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).apply {
            isRefreshing = true
        }
    }

    override fun hideLoading() {
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).apply {
            isRefreshing = false
        }
    }

    /**
     * Starts the chain from room info to strategy for the hotel and the current dates; nothing is
     * requested when there is no presenter.
     */
    override fun start() {
        mPresenter?.let {
            it.queryRoominfo(currentHotelId, data!!.indate, data!!.outdate)
        }
    }
}
