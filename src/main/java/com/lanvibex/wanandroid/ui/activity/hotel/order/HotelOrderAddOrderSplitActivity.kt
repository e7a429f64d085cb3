/*
 * Lets the user add or edit a hotel order that is split into one row per stay day, each row
 * holding room counts and prices. initData must run before initView, because the title extra
 * chooses both the adapter type and the presenter call the submit button makes. Rooms come from
 * two chained presenter calls: queryRoominfo lists the rooms, then roomstrategy returns per-day
 * prices and stock, which onQueryRoomStrategySuccess merges into the adapter's rows. A
 * HotelOrderNumSplitEvent carrying one room's count reruns roomstrategy, and most date changes
 * rerun queryRoominfo. On submit, the rows and form fields are copied into the shared bean,
 * validated and sent; each success posts EventBus strings and closes the screen.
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
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.adapter.HotelOrderAddOrderSplitAdapter
import com.lanvibex.wanandroid.base.BaseMvpActivity
import com.lanvibex.wanandroid.event.HotelOrderNumSplitEvent
import com.lanvibex.wanandroid.ext.showToast
import com.lanvibex.wanandroid.model.RO.HotelOrderAddOrderRO
import com.lanvibex.wanandroid.model.RO.HotelOrderAddOrderRO.DataBean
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

class HotelOrderAddOrderSplitActivity : BaseMvpActivity<HotelOrderAddHandwordOrderContract.View, HotelOrderAddHandwordOrderContract.Presenter>(), HotelOrderAddHandwordOrderContract.View {

    /**
     * The order bean shared by every step. It is replaced by the "bean" extra, changed by date
     * picks and strategy replies, filled from the form by fillData, and then either sent by the
     * presenter or returned to the caller.
     */
    private var data: HotelOrderAddOrderRO = HotelOrderAddOrderRO()

    var tv_date_data1: TextView? = null
    /**
     * Request code for the check-in picker. onActivityResult uses it and LIDIAN_DATE to tell the
     * two pickers' results apart.
     */
    val RUZHU_DATE = 1001
    var tv_date_data2: TextView? = null
    val LIDIAN_DATE = 1002
    /**
     * date and position hold the day and room index from the last HotelOrderNumSplitEvent. They
     * are read only in the equal-size branch of onQueryRoomStrategySuccess, to find the row whose
     * stock ran out.
     */
    private var date: String = ""
    private var position: Int = 0
    private var title: String? = null
    /**
     * The order id comes from the "id" extra. fillData writes it into the bean, or writes an empty
     * string when it is absent.
     */
    private var orderId: String? = null

    override fun createPresenter(): HotelOrderAddHandwordOrderContract.Presenter {
        return HotelOrderAddHandworkOrderPresent()
    }

    override fun onModifySuccess(data: Any) {
    }

    /**
     * Each success handler posts "finish" and then a title string through EventBus before closing.
     * The edit handlers post the same string as the matching add handler.
     */
    override fun onAddHandworkSuccess(data: Any) {
        LogUtils.d("onAddHandworkSuccess; $data")
        EventBusUtil.post("finish")
        showToast(this@HotelOrderAddOrderSplitActivity, "添加成功")
        EventBusUtil.post("添加手工订单")
        finish()
    }

    override fun onAddRuzhuSuccess(data: Any) {
        LogUtils.d("onAddRuzhuSuccess; $data")
        EventBusUtil.post("finish")
        showToast(this@HotelOrderAddOrderSplitActivity, "添加成功")
        EventBusUtil.post("添加入住订单")
        finish()
    }

    override fun onEditHandworkSuccess(data: Any) {
        LogUtils.d("onEditHandworkSuccess; $data")
        EventBusUtil.post("finish")
        showToast(this@HotelOrderAddOrderSplitActivity, "修改成功")
        EventBusUtil.post("添加手工订单")
        finish()
    }

    override fun onEditRuzhuSuccess(data: Any) {
        LogUtils.d("onEditRuzhuSuccess; $data")
        EventBusUtil.post("finish")
        showToast(this@HotelOrderAddOrderSplitActivity, "修改成功")
        EventBusUtil.post("添加入住订单")
        finish()
    }

    /**
     * Second call of the chain: every returned room is sent to roomstrategy with a count of 0, for
     * the full stay range. For example, rooms A and B become [RoomInfo(A, 0), RoomInfo(B, 0)].
     */
    override fun onQueryRoominfoSuccess(data: List<HotelRoomInfo>) {
        LogUtils.d("onQueryRoominfSuccess; $data")
        val rooms = mutableListOf<RoomInfo>()
        data.forEach { rooms.add(RoomInfo(it.rid, 0)) }
        mPresenter?.roomstrategy(currentHotelId, this.data.indate, this.data.outdate, rooms)
    }

    /**
     * Merges a per-day reply into the current rows. The branch is chosen by comparing the reply's
     * day count with the row count: more days extends the rows, fewer days trims them, and an
     * equal count only checks stock.
     */
    override fun onQueryRoomStrategySuccess(data: List<HotelRoomStrategy>) {
        LogUtils.d("onQueryRoomStrategySuccess:  $data")
        val tempDataBeans = mutableListOf<DataBean>()

        for (index in data.indices) {
            val datum = data[index]
            // With no row list yet, the list is created and a row is built for this day with blank
            // counts. The list is non-null after that, so later days of the same reply go through
            // the merge below.
            if (this.data.dataBeans == null) {
                this.data.dataBeans = mutableListOf()
                val dataBean = this.data.DataBean()
                dataBean.date = datum.date
                if (dataBean.roomData.isNullOrEmpty()) {
                    dataBean.roomData = mutableListOf()
                    datum.value.forEach {
                        val roomData = this.data.RoomData("", "", it.price.toString(), it.bprice.toString(), it.rid, it.room_name, it.room_number, datum.date)
                        dataBean.roomData.add(roomData)
                    }
                }
                this.data.dataBeans.add(dataBean)

                datas.clear()
                hotelOrderAdapter.cleanPrices()
                datas.addAll(this.data.dataBeans)
                hotelOrderAdapter.notifyDataSetChanged()

                continue
            }
            // Rows are reloaded from the adapter on every pass, so any counts edited in the list
            // are what get merged.
            this.data.dataBeans.clear()
            this.data.dataBeans.addAll(hotelOrderAdapter.newData)
            // Example: the rows cover days 5 and 6, and the reply covers 5, 6 and 7. Days 5 and 6
            // reuse their existing rows with their counts, day 7 gets a new row with counts "0",
            // and the three rows replace the list at the last index.
            if (data.size > this.data.dataBeans.size) {
                var hasEquals = false
                this.data.dataBeans.forEach continuing@{
                    if (datum.date == it.date) {
                        tempDataBeans.add(it)
                        hasEquals = true
                        return@continuing
                    }
                }
                if (!hasEquals) {
                    val dataBean = this.data.DataBean()
                    dataBean.date = datum.date
                    if (dataBean.roomData.isNullOrEmpty()) {
                        dataBean.roomData = mutableListOf()
                        datum.value.forEach {
                            val roomData = this.data.RoomData("0", "0", it.price.toString(), it.bprice.toString(), it.rid, it.room_name, it.room_number, datum.date)
                            dataBean.roomData.add(roomData)

                        }
                    }
                    tempDataBeans.add(dataBean)
                }
                // tempDataBeans is complete only at the final index, so the list and the adapter
                // are swapped only then.
                if (index == data.size - 1) {
                    this.data.dataBeans.clear()
                    this.data.dataBeans.addAll(tempDataBeans)

                    datas.clear()
                    hotelOrderAdapter.cleanPrices()
                    datas.addAll(tempDataBeans)
                    hotelOrderAdapter.setNewData(datas)
                }
            } else if (data.size < this.data.dataBeans.size) {
                // Drops the rows whose day the reply no longer covers, at either end.
                this.data.dataBeans.retainAll { bean -> data.any { it.date == bean.date } }
                datas.clear()
                hotelOrderAdapter.cleanPrices()
                datas.addAll(this.data.dataBeans)
                hotelOrderAdapter.notifyDataSetChanged()
                break
            } else {
                // With equal day counts no rows change. Only the day from the last event is
                // checked: if its room at position has stock 0, a toast shows and that row's count
                // is set back to the reply's nub value.
                if (date == datum.date) {
                    if (datum.value[position].stock == 0) {
                        showToast(this@HotelOrderAddOrderSplitActivity, "库存不足了,只能选这么多房间!")
                        for (i in 0 until datas.size) {
                            if (datas[i].date == date) {
                                datas[i].roomData[position].number = datum.value[position].nub.toString()
                                hotelOrderAdapter.notifyDataSetChanged()
                                break
                            }
                        }
                    }
                }
            }
        }
        // Runs after every branch, so the shown total follows the adapter after any reload or
        // edit.
        refreshPrice()
    }


    override fun attachLayoutRes(): Int {
        return R.layout.hotel_activity_order_add_order_split
    }

    /**
     * Must run before initView, because title is read by the lazy adapter and by the submit
     * dispatch. A "bean" extra replaces the empty default bean, so editing starts from the passed
     * order.
     */
    override fun initData() {
        title = intent.getStringExtra("title")
        intent.getSerializableExtra("bean")?.apply {
            this@HotelOrderAddOrderSplitActivity.data = this as HotelOrderAddOrderRO
        }
        orderId = intent.getStringExtra("id")
    }

    override fun initView() {
        super.initView()
        findViewById<Toolbar>(R.id.toolbar).apply {
            setTitle("")
            setSupportActionBar(this)
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setHomeButtonEnabled(true)
            // The back arrow returns the bean as it stands, in the activity's own intent, with
            // RESULT_OK. Form text is copied into the bean only by refreshData on submit.
            setNavigationOnClickListener {
                intent.putExtra("data", data)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
        findViewById<TextView>(R.id.tv_title).apply {
            visibility = View.VISIBLE
        }
        findViewById<TextView>(R.id.tv_title).apply {
            text = title
        }
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).apply {
            isRefreshing = false
            setOnRefreshListener(OnRefreshListener)
        }
        findViewById<RecyclerView>(R.id.hotel_order_add_split_rv).apply {
            layoutManager = this@HotelOrderAddOrderSplitActivity.linearLayoutManager
            adapter = this@HotelOrderAddOrderSplitActivity.hotelOrderAdapter
            itemAnimator = DefaultItemAnimator()
            hotelOrderAdapter.apply {
                bindToRecyclerView(this@HotelOrderAddOrderSplitActivity.findViewById(R.id.hotel_order_add_split_rv))
                setEmptyView(R.layout.empty_view)
            }
        }
        initDate()
        findViewById<TextView>(R.id.hotel_order_add_submit).apply {
            setOnClickListener {
                // Rows and form fields are copied into the bean first, because checkArgs reads
                // dataBeans and from out of the bean.
                refreshData()
                if (checkArgs()) {
                    // The title is matched exactly against four strings. For any other title,
                    // submit does nothing after validation passes.
                    when (title) {
                        "添加手工订单" -> mPresenter?.addHandwork(data)
                        "添加入住订单" -> mPresenter?.addRuzhu(data)
                        "修改手工订单" -> mPresenter?.editHandwork(data)
                        "修改入住订单" -> mPresenter?.editRuzhu(data)
                        else -> {
                        }
                    }
                }
            }
        }
        configSpinner()
        updateUI()
    }

    private fun updateUI() {
        // Null or empty bean fields show as empty text. The total starts at 0 until refreshPrice
        // runs.
        findViewById<EditText>(R.id.hotel_order_add_tv_name).setText(if (data.sourcename.isNullOrEmpty()) "" else data.sourcename)
        findViewById<EditText>(R.id.hotel_order_add_tv_massno).setText(if (data.groupno.isNullOrEmpty()) "" else data.groupno)
        findViewById<EditText>(R.id.hotel_order_add_tv_keyuandi).setText(if (data.origincity.isNullOrEmpty()) "" else data.origincity)
        findViewById<EditText>(R.id.hotel_order_add_tv_dayou_name).setText(if (data.tourname.isNullOrEmpty()) "" else data.tourname)
        findViewById<EditText>(R.id.hotel_order_add_tv_dayou_moblie).setText(if (data.tourphone.isNullOrEmpty()) "" else data.tourphone)
        findViewById<EditText>(R.id.hotel_order_add_tv_request).setText(if (data.dremark.isNullOrEmpty()) "" else data.dremark)
        findViewById<EditText>(R.id.hotel_order_add_tv_remark).setText(if (data.remark.isNullOrEmpty()) "" else data.remark)
        findViewById<TextView>(R.id.hotel_order_add_money).setText("订单总金额: ￥ 0")
    }


    /**
     * Copies the adapter's current rows into the bean through a temporary list, then copies the
     * form fields through fillData.
     */
    private fun refreshData() {
        data.dataBeans.clear()
        val list = mutableListOf<DataBean>()
        list.addAll(hotelOrderAdapter.newData)
        data.dataBeans.addAll(list)
        fillData()
    }

    private fun fillData() {
        data.id = orderId ?: ""
        data.hotelid = currentHotelId
        data.sourcename = findViewById<EditText>(R.id.hotel_order_add_tv_name).text.toString()
        data.groupno = findViewById<EditText>(R.id.hotel_order_add_tv_massno).text.toString()
        data.origincity = findViewById<EditText>(R.id.hotel_order_add_tv_keyuandi).text.toString()
        data.tourname = findViewById<EditText>(R.id.hotel_order_add_tv_dayou_name).text.toString()
        data.tourphone = findViewById<EditText>(R.id.hotel_order_add_tv_dayou_moblie).text.toString()
        data.dremark = findViewById<EditText>(R.id.hotel_order_add_tv_request).text.toString()
        data.remark = findViewById<EditText>(R.id.hotel_order_add_tv_remark).text.toString()
    }

    /**
     * Checks run in order and stop at the first failure with a toast: the name field first, then
     * the source, then the room counts.
     */
    private fun checkArgs(): Boolean {
        val nameT = findViewById<EditText>(R.id.hotel_order_add_tv_name)
        if (nameT.text.toString().isEmpty()) {
            showToast(this, "订房人不能为空")
            return false
        }
        if (data.from.isNullOrEmpty()) {
            showToast(this, "来源不能为空")
            return false
        }
        // Only the first and last day rows are checked. Empty or non-numeric text counts as 0.
        data.dataBeans[0].roomData.forEach {
            if ((it.number.toIntOrNull() ?: 0) <= 0) {
                showToast(this, "预定数不能为空")
                return false
            }
        }
        data.dataBeans[data.dataBeans.size - 1].roomData.forEach {
            if ((it.number.toIntOrNull() ?: 0) <= 0) {
                showToast(this, "预定数不能为空")
                return false
            }
        }
        return true
    }

    /**
     * Options come from hotel_source. Picking one writes its string into data.from, which
     * checkArgs requires to be non-empty.
     */
    private fun configSpinner() {
        val levelArray = resources.getStringArray(R.array.hotel_source)
        findViewById<Spinner>(R.id.hotel_order_add_spinner_source).apply {
            val levelAdapter = ArrayAdapter<String>(this@HotelOrderAddOrderSplitActivity,
                    R.layout.item_spiner_context, levelArray)
            levelAdapter.setDropDownViewResource(R.layout.item_spiner_list)
            adapter = levelAdapter
            onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

                override fun onItemSelected(parent: AdapterView<*>, view: View?, pos: Int, id: Long) {
                    data.from = levelArray[pos]
                }

                override fun onNothingSelected(parent: AdapterView<*>) {}
            }
        }
    }


    /**
     * 初始化日历组件
     */
    private fun initDate() {
        // Missing dates default to today and tomorrow, so the first queryRoominfo always has a
        // range.
        if (data.indate.isNullOrEmpty()) data.indate = TimeUtil.getNearDate(TimeUtil.Today)
        if (data.outdate.isNullOrEmpty()) data.outdate = TimeUtil.getNearDate(TimeUtil.Tomorrow)

        val rl_date1 = findViewById<View>(R.id.order_add_include_1).findViewById<RelativeLayout>(R.id.rl_date)
        tv_date_data1 = findViewById<View>(R.id.order_add_include_1).findViewById(R.id.tv_date_data)
        val tv_date_name1 = findViewById<View>(R.id.order_add_include_1).findViewById<TextView>(R.id.tv_date_name)
        val rl_date2 = findViewById<View>(R.id.order_add_include_2).findViewById<RelativeLayout>(R.id.rl_date)
        tv_date_data2 = findViewById<View>(R.id.order_add_include_2).findViewById(R.id.tv_date_data)
        val tv_date_name2 = findViewById<View>(R.id.order_add_include_2).findViewById<TextView>(R.id.tv_date_name)
        tv_date_data1!!.text = data.indate
        tv_date_name1.text = "入住日期"
        tv_date_data2!!.text = data.outdate
        tv_date_name2.text = "离店日期"
        findViewById<TextView>(R.id.tv_diff_date_split).text = "共" + TimeUtil.getDiffTime(data.indate, data.outdate)

        // The check-in picker opens at today's date, and the check-out picker opens at the day
        // after the current check-in. Both results come back through onActivityResult with their
        // request code.
        rl_date1.setOnClickListener {
            val intent = Intent(this, CalenderDayActivity::class.java)
            intent.apply {
                putExtra("title", "请选择入住日期")
                putExtra("isIntercept", true)
                putExtra("date", TimeUtil.getCurrentTime("yyyy-MM-dd"))
            }
            startActivityForResult(intent, RUZHU_DATE)
        }
        rl_date2.setOnClickListener {
            val intent = Intent(this, CalenderDayActivity::class.java)
            intent.apply {
                putExtra("title", "请选择离店日期")
                putExtra("isIntercept", true)
                putExtra("date", TimeUtil.addOneDay(this@HotelOrderAddOrderSplitActivity.data.indate))
            }
            startActivityForResult(intent, LIDIAN_DATE)
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeDate(msg: String) {
        if (msg == "数据刷新") {
            refreshPrice()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshData(event: HotelOrderNumSplitEvent) {
        position = event.position
        date = event.date
        val rooms = mutableListOf<RoomInfo>()
        rooms.add(RoomInfo(event.roomId, event.number))
        val endDate = TimeUtil.addOneDay(date)
        LogUtils.d("结束日期: $endDate")
        mPresenter?.roomstrategy(currentHotelId, data.indate, data.outdate, rooms)
    }

    private fun refreshPrice() {
        // Shows the adapter's prices value as is; nothing here sums the rows.
        findViewById<TextView>(R.id.hotel_order_add_money).text = "订单总金额: ￥ ${hotelOrderAdapter.prices}"
    }

    /**
     * Check-in pick: when TimeUtil.compareData(outdate, newDate) is true, check-out moves to the
     * day after the new check-in, and the list shrinks to its first row re-dated to that day, with
     * no query. Otherwise the rows are fetched again for the new range.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            val date = data!!.getStringExtra("data")
            if (requestCode == RUZHU_DATE) {
                tv_date_data1!!.text = date
                this.data.indate = date
                val isAdd = TimeUtil.compareData(this.data.outdate, date)
                if (isAdd) {
                    val d = TimeUtil.addOneDay(date)
                    tv_date_data2!!.text = d
                    this.data.outdate = d
                    this.data.dataBeans.clear()
                    this.data.dataBeans.addAll(hotelOrderAdapter.newData)
                    // Keeps the first row's room entries and counts, so the one-night stay reuses
                    // them under the new date.
                    val dataBean = this.data.dataBeans[0]
                    val tempDatas = mutableListOf<DataBean>()
                    tempDatas.add(dataBean)
                    tempDatas[0].date = date
                    this.data.dataBeans.clear()
                    hotelOrderAdapter.cleanPrices()
                    this.data.dataBeans.addAll(tempDatas)
                    hotelOrderAdapter.setNewData(this.data.dataBeans)
                }

                val diffTime = TimeUtil.getDiffTime(date, this.data.outdate)
                findViewById<TextView>(R.id.tv_diff_date_split).text = "共$diffTime"
                if (!isAdd) {
                    mPresenter?.queryRoominfo(currentHotelId, this.data.indate, this.data.outdate)
                }
            } else if (requestCode == LIDIAN_DATE) {
                // A check-out pick is accepted only when TimeUtil.getDiffDate(indate, date) is
                // true. The range is then fetched again; otherwise both dates stay as they were.
                if (TimeUtil.getDiffDate(this.data.indate, date)) {
                    tv_date_data2!!.text = date
                    this.data.outdate = date
                    val diffTime = TimeUtil.getDiffTime(this.data.indate, date)
                    findViewById<TextView>(R.id.tv_diff_date_split).text = "共$diffTime"
                    mPresenter?.queryRoominfo(currentHotelId, this.data.indate, this.data.outdate)
                } else {
                    showToast(this, "选择的离店时间不能早于离店时间")
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    private val linearLayoutManager by lazy { LinearLayoutManager(this) }
    private var datas = mutableListOf<DataBean>()
    /**
     * Built on first use, so title must already be set. The type is 1 when the title contains one
     * substring, 2 for the other and 0 otherwise. The adapter holds datas, so clearing and
     * refilling datas and then notifying shows the new rows.
     */
    private val hotelOrderAdapter by lazy {
        var type = 0
        if (title!!.contains("手工")) type = 1
        else if (title!!.contains("入住")) type = 2
        HotelOrderAddOrderSplitAdapter(this, type, datas)
    }

    /**
     * Pull-to-refresh reruns the whole query chain for the current date range.
     */
    private val OnRefreshListener = SwipeRefreshLayout.OnRefreshListener {
        mPresenter?.queryRoominfo(currentHotelId, this.data.indate, this.data.outdate)
    }

    /**
     * Loading is shown with the swipe layout's refresh indicator.
     */
    override fun showLoading() {
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = true
    }

    override fun hideLoading() {
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
    }

    /**
     * A passed-in bean that already has day rows is shown as is, without a query; otherwise the
     * chain starts with queryRoominfo.
     */
    override fun start() {
        if (data.dataBeans.size > 0) {
            datas.clear()
            datas.addAll(data.dataBeans)
            hotelOrderAdapter.notifyDataSetChanged()
        } else {
            mPresenter?.queryRoominfo(currentHotelId, data.indate, data.outdate)
        }
    }


}
