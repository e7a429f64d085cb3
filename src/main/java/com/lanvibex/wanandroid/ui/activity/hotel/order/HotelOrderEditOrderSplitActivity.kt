/*
 * Edits or adds a hotel order that is split into one row per stay day and room type, using a
 * presenter for room queries and for submitting. start() puts the order's days into datas, the
 * list given to the adapter, and asks for room info. onQueryRoominfoSuccess then asks for room
 * strategy, and onQueryRoomStrategySuccess merges the reply into data.dataBeans and datas. A date
 * picked in the calendar (onActivityResult), a pull to refresh, or a quantity change sent as
 * HotelOrderNumSplitEvent starts the same query chain. On submit, the form is copied into data and
 * checked, then the presenter call is chosen by title.
 */
package com.lanvibex.wanandroid.ui.activity.hotel.order

import android.content.Intent
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.RelativeLayout
import android.widget.TextView

import com.blankj.utilcode.util.LogUtils
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.adapter.HotelOrderAddOrderSplitAdapter
import com.lanvibex.wanandroid.base.BaseMvpActivity
import com.lanvibex.wanandroid.event.HotelOrderNumSplitEvent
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

import kotlinx.android.synthetic.main.hotel_activity_order_add_order_split.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HotelOrderEditOrderSplitActivity :
    BaseMvpActivity<HotelOrderAddHandwordOrderContract.View, HotelOrderAddHandwordOrderContract.Presenter>(),
    HotelOrderAddHandwordOrderContract.View {

    //"修改订单"、 "修改入住订单"、"修改手工订单"
    private var title: String? = null
    /**
     * Replaced in initData by the order passed in the intent; holds the form fields, the dates and
     * dataBeans that every presenter call sends.
     */
    private var data: HotelOrderAddOrderRO = HotelOrderAddOrderRO()
    /**
     * date, roomId and position are set only by onRefreshData and are read in the equal-size
     * branch of onQueryRoomStrategySuccess to spot a zero-stock reply for the edited room.
     */
    private var date: String = ""//修改数量的日期
    private var roomId: String = "" //房间Id
    private var position: Int = 0
    private var id: String? = null
    /**
     * Request codes that tell the two calendar results apart in onActivityResult.
     */
    val RUZHU_DATE: Int = 1001
    val LIDIAN_DATE: Int = 1002
    /**
     * Set to true in start when the passed order already has days, and set back to false after
     * each strategy reply.
     */
    private var hasFirst: Boolean = false
    /**
     * Asks again for room info over the current indate to outdate range, which leads to
     * roomstrategy and a full merge.
     */
    private val onRefreshListener = SwipeRefreshLayout.OnRefreshListener {
        mPresenter?.queryRoominfo(
            currentHotelId,
            data.indate,
            data.outdate
        )
    }
    /**
     * Given to the adapter when it is built; it is cleared and refilled in place before each
     * notifyDataSetChanged or setNewData call.
     */
    private var datas: MutableList<HotelOrderAddOrderRO.DataBean> = mutableListOf()
    private val linearLayoutManager: LinearLayoutManager by lazy { LinearLayoutManager(this) }
    /**
     * Type 1 for titles containing 手工, 2 for 入住, else 0; for example "修改入住订单" gives 2 and "修改订单"
     * gives 0.
     */
    private val hotelOrderAdapter: HotelOrderAddOrderSplitAdapter by lazy {
        val type: Int = when {
            title!!.contains("手工") -> 1
            title!!.contains("入住") -> 2
            else -> 0
        }
        HotelOrderAddOrderSplitAdapter(this, type, datas)
    }
    /**
     * Both are assigned in initDate and written in onActivityResult when a new date is picked.
     */
    var tv_date_data1: TextView? = null
    var tv_date_data2: TextView? = null

    /**
     * Posts "finish", then returns the id in the result intent; the cast throws if the presenter
     * hands back something other than a String.
     */
    override fun onModifySuccess(data: Any) {
        EventBusUtil.post("finish")
        showToast("修改成功")
        intent.putExtra("id", data as String)
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * Add flows set no result; after "finish" they post the title string as an event and close.
     */
    override fun onAddHandworkSuccess(data: Any) {
        LogUtils.d("onAddHandworkSuccess; $data")
        EventBusUtil.post("finish")
        showToast("添加成功")
        EventBusUtil.post("添加手工订单")
        finish()
    }

    override fun onAddRuzhuSuccess(data: Any) {
        LogUtils.d("onAddRuzhuSuccess; $data")
        EventBusUtil.post("finish")
        showToast("添加成功")
        EventBusUtil.post("添加入住订单")
        finish()
    }

    /**
     * Edit flows post "finish", post the add title as an event, then return the new id as the
     * result like onModifySuccess.
     */
    override fun onEditHandworkSuccess(data: Any) {
        LogUtils.d("onEditHandworkSuccess; $data")
        EventBusUtil.post("finish")
        showToast("修改成功")
        EventBusUtil.post("添加手工订单")
        intent.putExtra("id", data as String)
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun onEditRuzhuSuccess(data: Any) {
        LogUtils.d("onEditRuzhuSuccess; $data")
        EventBusUtil.post("finish")
        showToast("修改成功")
        EventBusUtil.post("添加入住订单")
        intent.putExtra("id", data as String)
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * The data parameter hides the field, hence this.data; each room becomes RoomInfo(rid, 0), so
     * rooms r1 and r2 give [(r1,0),(r2,0)] for the roomstrategy query.
     */
    override fun onQueryRoominfoSuccess(data: List<HotelRoomInfo>) {
        LogUtils.d("onQueryRoominfSuccess; $data")
        val rooms = mutableListOf<RoomInfo>()
        for (roomInfo in data) {
            rooms.add(RoomInfo(roomInfo.rid, 0))
        }
        mPresenter?.roomstrategy(currentHotelId, this.data.indate, this.data.outdate, rooms)
    }

    /**
     * Starts from the adapter's newData, then picks a branch for each reply day by comparing the
     * reply's day count with the stored day count: more days grow the list, fewer shrink it, and
     * the same number fills in counts or rolls back an edit.
     */
    override fun onQueryRoomStrategySuccess(data: List<HotelRoomStrategy>) {
        LogUtils.d("onQueryRoomStrategySuccess:  $data")
        val tempDataBeans = mutableListOf<HotelOrderAddOrderRO.DataBean>()
        // The stored days are reset to the adapter's current rows, so counts typed in the list are
        // kept through the merge.
        this.data.dataBeans.clear()
        this.data.dataBeans.addAll(hotelOrderAdapter.newData)
        for (index in (0 until data.size)) {
            val datum = data[index]//children
            val dataBeans = this.data.dataBeans//parent
            if (dataBeans == null) {
                this.data.dataBeans = mutableListOf()
                val dataBean = this.data.DataBean()
                dataBean.date = datum.date//每日日期
                if (dataBean.roomData == null || dataBean.roomData.isEmpty()) {
                    dataBean.roomData = mutableListOf()
                    for (i in (0 until datum.value.size)) {

                        // Each room row takes price, bprice, rid, room_name and room_number from
                        // the reply for that day, with its first two fields set to "0".
                        val roomData = this.data.RoomData(
                            "0",
                            "0",
                            datum.value[i].price.toString(),
                            datum.value[i].bprice.toString(),
                            datum.value[i].rid,
                            datum.value[i].room_name,
                            datum.value[i].room_number,
                            datum.date
                        )

                        dataBean.roomData.add(roomData)
                    }
                }
                this.data.dataBeans.add(dataBean)
                // cleanPrices runs before the rows are refilled and the adapter is notified, so
                // refreshPrice at the end reads a total built from the new rows only.
                datas.clear()
                hotelOrderAdapter.cleanPrices()
                datas.addAll(this.data.dataBeans)
                hotelOrderAdapter.notifyDataSetChanged()
            } else { // dataBeans != null
                var hasEquals = false
                // Example: 2 stored days and 3 reply days; the two matching dates reuse their
                // stored beans and the third date gets a new bean.
                if (data.size > dataBeans.size) {//刷新日期扩大时
                    for (dataBean in dataBeans) {
                        if (datum.date == dataBean.date) {
                            for (roomDatum in dataBean.roomData) {
                                // Only rows whose room_number is empty or "0" take the reply's
                                // room_number, so numbers already set stay as they are.
                                if (roomDatum.room_number.isNullOrEmpty() || roomDatum.room_number == "0") {
                                    for (valueBean in datum.value) {
                                        if (valueBean.rid == roomDatum.roomid) {
                                            roomDatum.room_number = valueBean.room_number//改变数量
                                        }
                                    }
                                }
                            }
                            // The matched bean itself is reused, so any counts the user typed
                            // carry over to the new list.
                            tempDataBeans.add(dataBean)
                            hasEquals = true
                        }
                    }
                    if (!hasEquals/*无重复的*/) {
                        val newDataBean = this.data.DataBean()
                        newDataBean.date = datum.date//每日日期
                        if (newDataBean.roomData == null || newDataBean.roomData.isEmpty()) {
                            newDataBean.roomData = mutableListOf()
                            for (i in (0 until datum.value.size)) {

                                val roomData = this.data.RoomData(
                                    "0",
                                    "0",
                                    datum.value[i].price.toString(),
                                    datum.value[i].bprice.toString(),
                                    datum.value[i].rid,
                                    datum.value[i].room_name,
                                    datum.value[i].room_number,
                                    datum.date
                                )

                                newDataBean.roomData.add(roomData)
                            }
                        }
                        tempDataBeans.add(newDataBean)
                    }
                    // The lists are swapped only once, after the last reply day, so tempDataBeans
                    // holds one bean per reply day in reply order.
                    if (index == data.size - 1) {

                        dataBeans.clear()
                        dataBeans.addAll(tempDataBeans)
                        datas.clear()
                        hotelOrderAdapter.cleanPrices()
                        datas.addAll(tempDataBeans)
                        hotelOrderAdapter.setNewData(datas)
                    }
                } else if (data.size < dataBeans.size) {//刷新范围缩小时
                    // Drops the days the reply no longer covers, so the kept rows match the new
                    // range at either end.
                    dataBeans.retainAll { bean -> data.any { it.date == bean.date } }
                    datas.clear()
                    hotelOrderAdapter.cleanPrices()
                    datas.addAll(dataBeans)
                    hotelOrderAdapter.notifyDataSetChanged()
                    break
                } else { //data.size == dataBeans.size  当范围没有改变时
                    // The reply's entry for the last edited room; it is null when that room is
                    // missing from this day.
                    val edited = datum.value.firstOrNull { it.rid == roomId }
                    // A rollback happens only when this reply day is the edited date, the edited
                    // room is present and its stock is 0; in every other case empty counts are
                    // filled in.
                    if (date != datum.date || edited == null || edited.stock != 0) {
                        var hasRefresh = false
                        for (dataBean in dataBeans) {
                            if (datum.date == dataBean.date) {
                                for (roomDatum in dataBean.roomData) {
                                    if (roomDatum.room_number.isNullOrEmpty() || roomDatum.room_number == "0") {
                                        for (valueBean in datum.value) {
                                            if (valueBean.rid == roomDatum.roomid) {
                                                hasRefresh = true
                                                roomDatum.room_number = valueBean.room_number//改变数量
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // The adapter is refreshed once, at the last reply day, and only if some
                        // count was filled in.
                        if (hasRefresh && index == data.size - 1) {
                            datas.clear()
                            hotelOrderAdapter.cleanPrices()
                            datas.addAll(dataBeans)
                            hotelOrderAdapter.notifyDataSetChanged()
                        }
                    } else {//刷新房间返回的库存为0,则表示需要还原数据
                        showToast("库存不足了,只能选这么多房间!")
                        // Sets the edited row's number back to the reply's nub on the edited date;
                        // position comes from the event and is used directly as the index into
                        // that day's roomData.
                        for (i in (0 until dataBeans.size)) {
                            if (dataBeans[i].date == date) {
                                dataBeans[i].roomData[position].number =
                                    edited.nub.toString()
                                datas.clear()
                                hotelOrderAdapter.cleanPrices()
                                datas.addAll(dataBeans)
                                hotelOrderAdapter.notifyDataSetChanged()
                                break
                            }
                        }
                    }

                }
            }
        }
        // The total is refreshed after every branch, including the shrink branch that breaks
        // early.
        refreshPrice()
        hasFirst = false
    }

    override fun createPresenter() = HotelOrderAddHandworkOrderPresent()

    override fun attachLayoutRes() = R.layout.hotel_activity_order_add_order_split

    /**
     * The cast throws if the "bean" extra is missing; id stays null for new orders, and fillData
     * turns that into "".
     */
    override fun initData() {
        title = intent.getStringExtra("title")
        data = intent.getSerializableExtra("bean") as HotelOrderAddOrderRO
        id = intent.getStringExtra("id")
    }

    override fun initView() {
        super.initView()
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.title = ""
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)
        // Back navigation returns the current data object under "data" with RESULT_OK.
        toolbar.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                intent.putExtra("data", data)
                setResult(RESULT_OK, intent)
                finish()
            }
        })
        tv_title.visibility = View.VISIBLE
        tv_title.text = title
        // The refresh spinner is driven only by showLoading and hideLoading from here on.
        swipeRefreshLayout.isRefreshing = false
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener)//注册下拉刷新

        hotel_order_add_split_rv.layoutManager = linearLayoutManager
        hotel_order_add_split_rv.adapter = hotelOrderAdapter
        hotel_order_add_split_rv.itemAnimator = DefaultItemAnimator()
        // The adapter is bound so the empty_view layout shows while datas is empty.
        hotelOrderAdapter.apply {
            bindToRecyclerView(hotel_order_add_split_rv)//绑定视图
            setEmptyView(R.layout.empty_view)
        }
        // initDate fills in missing dates before updateUI and start read them.
        initDate()
        // refreshData must run first because checkArgs reads data.from and data.dataBeans; a title
        // that matches none of the five branches leaves the click with no effect.
        hotel_order_add_submit.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                refreshData()
                //对数据进行填充
                if (!checkArgs()) {
                    return
                }
                when (title) {
                    "修改订单" -> {
                        mPresenter?.onModifySuccess(data)
                    }
                    "修改入住订单" -> {
                        mPresenter?.editRuzhu(data)
                    }
                    "修改手工订单" -> {
                        mPresenter?.editHandwork(data)
                    }
                    "添加入住订单" -> {
                        mPresenter?.addRuzhu(data)
                    }
                    "添加手工订单" -> {
                        mPresenter?.addHandwork(data)
                    }
                }

            }
        })
        // Each selection in the spinner writes the chosen source string into data.from, which
        // checkArgs requires.
        configSpinner()
        updateUI()
        // isHotel comes from the base class; when it is false, the source spinner row and the
        // booker name row are hidden.
        if (!isHotel) {
            hotel_order_add_spinner_source_liner.visibility = View.GONE
            hotel_order_add_tv_name_liner.visibility = View.GONE
        }
    }

    /**
     * A null field is shown as an empty string; the total shows 0 until refreshPrice runs.
     */
    private fun updateUI() {
        hotel_order_add_tv_name.setText(if (data.sourcename == null) "" else data.sourcename)
        hotel_order_add_tv_massno.setText(if (data.groupno == null) "" else data.groupno)
        hotel_order_add_tv_keyuandi.setText(if (data.origincity == null) "" else data.origincity)
        hotel_order_add_tv_dayou_name.setText(if (data.tourname == null) "" else data.tourname)
        hotel_order_add_tv_dayou_moblie.setText(if (data.tourphone == null) "" else data.tourphone)
        hotel_order_add_tv_request.setText(if (data.dremark == null) "" else data.dremark)
        hotel_order_add_tv_remark.setText(if (data.remark == null) "" else data.remark)

        hotel_order_add_money.text = "订单总金额: ￥ 0"
    }

    /**
     * Copies the form into data, then replaces its days with the adapter's datas; datas!! throws
     * if the adapter has none.
     */
    private fun refreshData() {
        fillData()
        data.dataBeans.clear()
        data.dataBeans.addAll(hotelOrderAdapter.datas!!)
    }

    /**
     * id falls back to "" when the intent had no "id" extra.
     */
    private fun fillData() {
        data.id = id ?: ""
        data.hotelid = currentHotelId
        data.sourcename = hotel_order_add_tv_name.text.toString()
        data.groupno = hotel_order_add_tv_massno.text.toString()
        data.origincity = hotel_order_add_tv_keyuandi.text.toString()
        data.tourname = hotel_order_add_tv_dayou_name.text.toString()
        data.tourphone = hotel_order_add_tv_dayou_moblie.text.toString()
        data.dremark = hotel_order_add_tv_request.text.toString()
        data.remark = hotel_order_add_tv_remark.text.toString()
    }

    /**
     * Checks the booker name, the source, and that every room on the first and last day has a
     * number above 0; middle days are not checked, so days D1..D3 with a 0 on D2 pass.
     */
    private fun checkArgs(): Boolean {
        if (hotel_order_add_tv_name.text.toString().isEmpty()) {
            showToast("订房人不能为空")
            return false
        }
        if (data.from.isNullOrEmpty()) {
            showToast("来源不能为空")
            return false
        }
        val firstData = data.dataBeans[0]
        for (roomDatum in firstData.roomData) {
            // toInt throws NumberFormatException on a number that is not numeric, and an empty
            // dataBeans list makes the index access above throw.
            if (roomDatum.number.toInt() <= 0) {
                showToast("预定数不能为空")
                return false
            }
        }
        val lastData = data.dataBeans[data.dataBeans.size - 1]
        for (roomDatum in lastData.roomData) {
            if (roomDatum.number.toInt() <= 0) {
                showToast("预定数不能为空")
                return false
            }
        }
        return true
    }

    private fun configSpinner() {
        // The selected position indexes the same hotel_source array that fills the spinner.
        val levelArray = resources.getStringArray(R.array.hotel_source)
        val levelAdapter = ArrayAdapter<String>(this, R.layout.item_spiner_context, levelArray)
        levelAdapter.setDropDownViewResource(R.layout.item_spiner_list)
        hotel_order_add_spinner_source.adapter = levelAdapter
        hotel_order_add_spinner_source.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onNothingSelected(parent: AdapterView<*>) {

                }

                override fun onItemSelected(
                    parent: AdapterView<*>,
                    view: View?,
                    pos: Int,
                    id: Long
                ) {
                    data.from = levelArray[pos]
                }

            }
    }

    /**
     * 该初始化的初始化
     */
    private fun initDate() {

        // When the order has no dates, it defaults to today and tomorrow, as TimeUtil works them
        // out.
        if (data.indate.isNullOrEmpty()) {
            data.indate = TimeUtil.getNearDate(TimeUtil.Today)
        }

        if (data.outdate.isNullOrEmpty()) {
            data.outdate = TimeUtil.getNearDate(TimeUtil.Tomorrow)
        }

        val rl_date1 = order_add_include_1.findViewById<RelativeLayout>(R.id.rl_date)
        tv_date_data1 = order_add_include_1.findViewById(R.id.tv_date_data)
        val tv_date_name1 = order_add_include_1.findViewById<TextView>(R.id.tv_date_name)
        val rl_date2 = order_add_include_2.findViewById<RelativeLayout>(R.id.rl_date)
        tv_date_data2 = order_add_include_2.findViewById(R.id.tv_date_data)
        val tv_date_name2 = order_add_include_2.findViewById<TextView>(R.id.tv_date_name)
        tv_date_data1!!.text = data.indate
        tv_date_name1.text = "入住日期"
        tv_date_data2!!.text = data.outdate
        tv_date_name2.text = "离店日期"
        // The label shows the TimeUtil.getDiffTime result after "共".
        tv_diff_date_split.text = "共" + (TimeUtil.getDiffTime(data.indate, data.outdate))
        rl_date1.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent(this@HotelOrderEditOrderSplitActivity, CalenderDayActivity::class.java)
                intent.putExtra("title", "请选择入住日期")
                intent.putExtra("isIntercept", true)
                // The check-in calendar opens at today; the checkout calendar opens at the day
                // after indate.
                intent.putExtra("date", TimeUtil.getCurrentTime("yyyy-MM-dd"))
                startActivityForResult(intent, RUZHU_DATE) //应该更新入住时间
            }
        })
        rl_date2.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent(this@HotelOrderEditOrderSplitActivity, CalenderDayActivity::class.java)
                intent.putExtra("title", "请选择离店日期")
                intent.putExtra("isIntercept", true)
                intent.putExtra("date", TimeUtil.addOneDay(data.indate))
                startActivityForResult(intent, LIDIAN_DATE)
            }
        })
    }

    /**
     * 收到"数据刷新"时刷新总金额
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeDate(s: String) {
        if (s == "数据刷新") {
            refreshPrice()
        }
    }

    /**
     * 接受的订单修改的数量改变
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshData(event: HotelOrderNumSplitEvent) {//接受订单
        position = event.position
        date = event.date
        roomId = event.roomId
        val rooms = mutableListOf<RoomInfo>()
        rooms.add(RoomInfo(event.roomId, event.number))
        val endDate = TimeUtil.addOneDay(date)
        LogUtils.d("结束日期: $endDate")
        mPresenter?.roomstrategy(currentHotelId, data.indate, data.outdate, rooms)
    }

    /**
     * 刷新订单总金额
     */
    private fun refreshPrice() {
        // The total is read from the adapter's prices.
        hotel_order_add_money.text = "订单总金额: ￥ ${hotelOrderAdapter.prices}"
    }

    /**
     * The Intent parameter is named data, so the order field is reached through
     * this@HotelOrderEditOrderSplitActivity; data!! throws on an OK result without an intent.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == RESULT_OK) {
            val date = data!!.getStringExtra("data")
            if (requestCode == RUZHU_DATE) {
                tv_date_data1!!.text = date
                this@HotelOrderEditOrderSplitActivity.data.indate = date
                // When compareData returns true, outdate moves to the day after the new indate,
                // and the list shrinks to the first stored bean with its date changed; no query is
                // sent then, and dataBeans[0] throws if the list is empty.
                val isAdd = TimeUtil.compareData(this@HotelOrderEditOrderSplitActivity.data.outdate, date)
                if (isAdd) {
                    val addOneDay = TimeUtil.addOneDay(date)
                    tv_date_data2!!.text = addOneDay
                    this@HotelOrderEditOrderSplitActivity.data.outdate = addOneDay
                    this@HotelOrderEditOrderSplitActivity.data.dataBeans.clear()
                    this@HotelOrderEditOrderSplitActivity.data.dataBeans.addAll(hotelOrderAdapter.newData)
                    val dataBeans = this@HotelOrderEditOrderSplitActivity.data.dataBeans
                    val dataBean: HotelOrderAddOrderRO.DataBean = dataBeans[0]
                    val tempDatas: MutableList<HotelOrderAddOrderRO.DataBean> = mutableListOf()
                    tempDatas.add(dataBean)
                    tempDatas[0].date = date
                    datas.clear()
                    hotelOrderAdapter.cleanPrices()
                    datas.addAll(tempDatas)
                    hotelOrderAdapter.notifyDataSetChanged()
                }
                val diffTime = TimeUtil.getDiffTime(date, this@HotelOrderEditOrderSplitActivity.data.outdate)
                tv_diff_date_split.text = "共$diffTime"
                if (!isAdd) {
                    mPresenter?.queryRoominfo(currentHotelId, this@HotelOrderEditOrderSplitActivity.data.indate, this@HotelOrderEditOrderSplitActivity.data.outdate)//应该重新刷新界面
                }
            } else if (requestCode == LIDIAN_DATE) {
                // The new checkout date is used and a query sent only when getDiffDate returns
                // true; otherwise a toast shows and nothing changes.
                val diffDate: Boolean = TimeUtil.getDiffDate(this@HotelOrderEditOrderSplitActivity.data.indate, date)
                if (diffDate) {
                    this@HotelOrderEditOrderSplitActivity.tv_date_data2!!.text = date
                    this@HotelOrderEditOrderSplitActivity.data.outdate = date
                    val diffTime = TimeUtil.getDiffTime(this@HotelOrderEditOrderSplitActivity.data.indate, date)
                    this@HotelOrderEditOrderSplitActivity.tv_diff_date_split.text = "共$diffTime"
                    mPresenter?.queryRoominfo(currentHotelId, this@HotelOrderEditOrderSplitActivity.data.indate, this@HotelOrderEditOrderSplitActivity.data.outdate)//应该重新刷新界面
                } else {
                    showToast("选择的离店时间不能早于离店时间")
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The pull-to-refresh indicator also serves as the loading view for presenter calls.
     */
    override fun showLoading() {
        swipeRefreshLayout.isRefreshing = true
    }

    override fun hideLoading() {
        swipeRefreshLayout.isRefreshing = false
    }


    /**
     * Rows passed in are shown at once, with each room row given its day's date; the query chain
     * then merges the server reply into them.
     */
    override fun start() {
        //进来就先查询一下
        if (data.dataBeans.size > 0) {
            datas.clear()
            hasFirst = true
            for (dataBean in data.dataBeans) {
                for (roomDatum in dataBean.roomData) {
                    roomDatum.date = dataBean.date
                }
            }
            datas.addAll(data.dataBeans)
            hotelOrderAdapter.notifyDataSetChanged()
        }
        mPresenter?.queryRoominfo(currentHotelId, data.indate, data.outdate)
    }
}
