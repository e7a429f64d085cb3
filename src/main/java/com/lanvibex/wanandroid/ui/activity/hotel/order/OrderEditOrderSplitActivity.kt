/*
 * Runs the screen for adding or editing a hotel order whose rooms are split per night. The order
 * request arrives as an intent extra and fills a form plus a RecyclerView with one row per date.
 * Loading is a chain of calls. start() shows any rows already in the request and calls
 * queryRoominfo. The room list that comes back becomes a roomstrategy query. The strategy result
 * is then merged into the per-date rows, which shows the new stay length and fills in room
 * numbers. The check-in and check-out pickers, pull-to-refresh and HotelOrderNumSplitEvent all
 * restart part of that chain. On submit, the form and adapter rows are copied back into the
 * request and validated. The title then picks the presenter call, and each success callback closes
 * the screen.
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
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView

import com.blankj.utilcode.util.LogUtils
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.adapter.OrderEditOrderSplitAdapter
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

import java.io.Serializable

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the contract View, so the presenter reports results back through the on...Success
 * overrides. The field data is the request that the form edits and submits. The field datas is the
 * list the adapter renders; it is cleared and refilled from data.dataBeans after each merge.
 */
class OrderEditOrderSplitActivity : BaseMvpActivity<HotelOrderAddHandwordOrderContract.View, HotelOrderAddHandwordOrderContract.Presenter>(), HotelOrderAddHandwordOrderContract.View {
    /**
     * Set to true in start() when the passed request already has rows, and set back to false at
     * the end of onQueryRoomStrategySuccess.
     */
    private  var hasFirst =false

    /**
     * The payload must be a String id, or the cast throws ClassCastException. The id is put on the
     * launching intent and returned with RESULT_OK.
     */
    override fun onModifySuccess(data: Any) {
        // Posts the "finish" string to EventBus subscribers before this screen closes.
        EventBusUtil.post("finish")
        showToast(this, "修改成功")
        intent.putExtra("id",data as String)
        setResult(Activity.RESULT_OK,intent)
        finish()
    }

    /**
     * No setResult happens on this path; only the toast, the two string events and finish run.
     */
    override fun onAddHandworkSuccess(data: Any) {
        LogUtils.d("onAddHandworkSuccess; $data")
        EventBusUtil.post("finish")
        showToast(this, "添加成功")
        // A second string event, matching the handwork-add title, goes out after the generic
        // "finish".
        EventBusUtil.post("添加手工订单")
        finish()
    }

    override fun onAddRuzhuSuccess(data: Any) {
        LogUtils.d("onAddRuzhuSuccess; $data")
        EventBusUtil.post("finish")
        showToast(this, "添加成功")
        EventBusUtil.post("添加入住订单")
        finish()
    }

    /**
     * Edit paths do three things: post the same string event as their add counterpart, return the
     * saved id the way onModifySuccess does, and close.
     */
    override fun onEditHandworkSuccess(data: Any) {
        LogUtils.d("onEditHandworkSuccess; $data")
        EventBusUtil.post("finish")
        showToast(this, "修改成功")
        EventBusUtil.post("添加手工订单")
        intent.putExtra("id",data as String)
        setResult(Activity.RESULT_OK,intent)
        finish()
    }

    override fun onEditRuzhuSuccess(data: Any) {
        LogUtils.d("onEditRuzhuSuccess; $data")
        EventBusUtil.post("finish")
        showToast(this, "修改成功")
        EventBusUtil.post("添加入住订单")
        intent.putExtra("id",data as String)
        setResult(Activity.RESULT_OK,intent)
        finish()
    }

    /**
     * Turns every returned room into RoomInfo(rid, 0). For example, three rooms become three
     * entries with a count of 0. The strategy is then requested for the whole current stay.
     */
    override fun onQueryRoominfoSuccess(data: List<HotelRoomInfo>) {
        LogUtils.d("onQueryRoominfSuccess; $data")
        val rooms = mutableListOf<RoomInfo>()
        for(room in data){
            rooms.add(RoomInfo(room.rid, 0))
        }

        // The qualified this@... is needed because the parameter data hides the request field of
        // the same name.
        mPresenter?.roomstrategy(getCurrentHotelId(),this@OrderEditOrderSplitActivity.data.indate,this@OrderEditOrderSplitActivity.data.outdate,rooms)
    }

    /**
     * Merges per-date strategies into the rows. The number of returned dates is compared with the
     * number of local rows to pick one of three paths: a longer stay, a shorter stay, or the same
     * length. After any path, the total price is recomputed.
     */
    override fun onQueryRoomStrategySuccess(data: List<HotelRoomStrategy>) {
        LogUtils.d("onQueryRoomStrategySuccess:  $data")

        // Filled only on the longer-stay path. It collects rows in the order of the returned dates
        // and replaces data.dataBeans once the last date has been handled.
        val tempDataBeans = mutableListOf<HotelOrderAddOrderRO.DataBean>()
        this@OrderEditOrderSplitActivity.data.dataBeans.clear()
        // Takes the adapter's current rows first, so room counts the user typed survive the
        // rebuild.
        this@OrderEditOrderSplitActivity.data.dataBeans.addAll(hotelOrderAdapter.getNewData())
        for (i in data.indices) {
            val temp = data[i]
            if (this@OrderEditOrderSplitActivity.data.dataBeans == null) {
                this@OrderEditOrderSplitActivity.data.dataBeans = mutableListOf()
                val dataBean = this@OrderEditOrderSplitActivity.data.DataBean()
                dataBean.date = temp.date
                if (dataBean.roomData.isNullOrEmpty()){
                    dataBean.roomData  = mutableListOf()
                    for (k in temp.value.indices) {
                        // Seeds one row for each room of the date. It passes "0","0", the
                        // strategy's price and bprice as strings, then rid, room name, room number
                        // and the date.
                        dataBean.roomData.add(this@OrderEditOrderSplitActivity.data.RoomData("0","0",temp.value[k].price.toString(),temp.value[k].bprice.toString(),temp.value[k].rid,temp.value[k].room_name,temp.value[k].room_number,temp.date))
                    }
                }
                this@OrderEditOrderSplitActivity.data.dataBeans.add(dataBean)
                datas.clear()
                hotelOrderAdapter.cleanPrices()
                datas.addAll(this@OrderEditOrderSplitActivity.data.dataBeans)
                hotelOrderAdapter.notifyDataSetChanged()

            } else {
                var flag = false
                // Longer stay. Example: local rows for two dates and three returned dates. The two
                // dates that match keep their existing row objects and get missing room numbers
                // filled; the third date gets a new seeded row.
                if (data.size > this@OrderEditOrderSplitActivity.data.dataBeans.size) {        //如果查询出来的比本地查到的长度大
                    //去搜索被新添加入住日期
                    for (j in this@OrderEditOrderSplitActivity.data.dataBeans.indices) {   //遍历本地的日期
                        if (temp.date == this@OrderEditOrderSplitActivity.data.dataBeans[j].date) {
                            for (k in this@OrderEditOrderSplitActivity.data.dataBeans[j].roomData.indices) {   //遍历房间列表
                                // Elvis binds tighter than the comparison here. A room is skipped
                                // when its room number is non-empty and not "0"; otherwise it
                                // takes the room number of the strategy entry with the same rid.
                                if (this@OrderEditOrderSplitActivity.data.dataBeans[j].roomData[k].room_number?.length ?:0 >0 && this@OrderEditOrderSplitActivity.data.dataBeans[j].roomData[k].room_number != "0") {
                                    continue
                                }
                                for (l in temp.value.indices) {
                                    if (temp.value[l].rid == this@OrderEditOrderSplitActivity.data.dataBeans[j].roomData[k].roomid) {
                                        this@OrderEditOrderSplitActivity.data.dataBeans[j].roomData[k].room_number = temp.value[l].room_number
                                    }
                                }
                            }
                            // The matched local row is reused as is, so its entered counts carry
                            // over to the new list.
                            tempDataBeans.add(this@OrderEditOrderSplitActivity.data.dataBeans[j])
                            flag = true
                        }
                    }
                    // The flag starts false for each returned date, so a date with no local row
                    // gets a fresh seeded row.
                    if (!flag) {
                        var dataBean = this@OrderEditOrderSplitActivity.data.DataBean()
                        dataBean.date = temp.date
                        if (dataBean.roomData.isNullOrEmpty()){
                            dataBean.roomData = mutableListOf()
                            for (k in temp.value.indices) {
                                dataBean.roomData.add(this@OrderEditOrderSplitActivity.data.RoomData("0","0",temp.value[k].price.toString(),temp.value[k].bprice.toString(),temp.value[k].rid,temp.value[k].room_name,temp.value[k].room_number,temp.date))
                            }
                        }
                        tempDataBeans.add(dataBean)
                    }
                    // The commit waits for the last returned date so that tempDataBeans holds
                    // every date before it replaces the rows.
                    if (i == data.size - 1) {
                        this@OrderEditOrderSplitActivity.data.dataBeans.clear()
                        this@OrderEditOrderSplitActivity.data.dataBeans.addAll(tempDataBeans)
                        datas.clear()
                        hotelOrderAdapter.cleanPrices()
                        datas.addAll(tempDataBeans)
                        hotelOrderAdapter.setNewData(datas)
                    }
                } else if (data.size < this@OrderEditOrderSplitActivity.data.dataBeans.size) {          //如果查询出来比现有数据的要短(说明缩短了入住天数)
                    for (j in this@OrderEditOrderSplitActivity.data.dataBeans.size - 1 downTo 0) {
                        if (data.none { it.date == this@OrderEditOrderSplitActivity.data.dataBeans[j].date }) {
                            this@OrderEditOrderSplitActivity.data.dataBeans.removeAt(j)
                        }
                    }
                    datas.clear()
                    hotelOrderAdapter.cleanPrices()
                    datas.addAll(this@OrderEditOrderSplitActivity.data.dataBeans)
                    hotelOrderAdapter.notifyDataSetChanged()
                    // All pruning is done in one pass, so the outer loop over returned dates stops
                    // here.
                    break
                } else {                                               //长度一样
                    // date and position come from the last HotelOrderNumSplitEvent. position must
                    // be a valid index into this date's strategy list and into the matching row's
                    // rooms.
                    if (date == temp.date) {
                        // Zero stock on the edited room resets that room's count to the strategy's
                        // nub. The loop then moves to the next date without filling room numbers
                        // for this one.
                        if (temp.value[position].stock == 0) {
                            showToast(this@OrderEditOrderSplitActivity, "库存不足了,只能选这么多房间!")
                            for (j in this@OrderEditOrderSplitActivity.data.dataBeans.indices) {
                                if (this@OrderEditOrderSplitActivity.data.dataBeans[j].date == date) {
                                    this@OrderEditOrderSplitActivity.data.dataBeans[j].roomData[position].number = temp.value[position].nub.toString()
                                    datas.clear()
                                    hotelOrderAdapter.cleanPrices()
                                    datas.addAll(this@OrderEditOrderSplitActivity.data.dataBeans)
                                    hotelOrderAdapter.notifyDataSetChanged()
                                    // Only the first local row with this date is updated.
                                    break
                                }
                            }
                            continue
                        }
                    }

                    // Declared per returned date, so the adapter is refreshed only when room
                    // numbers were filled for the last date.
                    var  flag_refresh =false
                    for (j in this@OrderEditOrderSplitActivity.data.dataBeans.indices) {               //如果新数据查询出来的日期和现有数据的日期一致
                        if (temp.date == this@OrderEditOrderSplitActivity.data.dataBeans[j].date) {
                            //去改变原有数据该房间的库存

                            for (k in this@OrderEditOrderSplitActivity.data.dataBeans[j].roomData.indices) {
                                // Fills only empty or "0" room numbers, taken from the strategy
                                // entry with the same rid.
                                if (this@OrderEditOrderSplitActivity.data.dataBeans[j].roomData[k].room_number.isNullOrEmpty()||this@OrderEditOrderSplitActivity.data.dataBeans[j].roomData[k].room_number == "0") {
                                    for (l in temp.value.indices) {
                                        if (temp.value[l].rid == this@OrderEditOrderSplitActivity.data.dataBeans[j].roomData[k].roomid) {
                                            flag_refresh = true
                                            this@OrderEditOrderSplitActivity.data.dataBeans[j].roomData[k].room_number = temp.value[l].room_number
                                        }
                                    }
                                }
                            }
                        }
                    }

                    if (flag_refresh && i == data.size - 1){
                        datas.clear()
                        hotelOrderAdapter.cleanPrices()
                        datas.addAll(this@OrderEditOrderSplitActivity.data.dataBeans)
                        hotelOrderAdapter.notifyDataSetChanged()
                    }
                }

            }
        }

       // Recomputes the total whichever path ran, including when data is empty.
       refreshPrice()
        hasFirst = false
    }

    override fun createPresenter(): HotelOrderAddHandwordOrderContract.Presenter {
        return HotelOrderAddHandworkOrderPresent()
    }

    override fun attachLayoutRes(): Int {
        return R.layout.hotel_activity_order_add_order_split
    }

    /**
     * The "bean" extra must be a HotelOrderAddOrderRO, or the cast fails. The title later picks
     * both the adapter mode and the submit action; a null id means fillData sends an empty id.
     */
    override fun initData() {
        title = intent.getStringExtra("title")
        data = intent.getSerializableExtra("bean") as HotelOrderAddOrderRO
        orderId = intent.getStringExtra("id")
    }

    private var orderId: String?= null

    private var title :String?= null

    /**
     * Pull-to-refresh reruns the queryRoominfo → roomstrategy chain for the current dates.
     */
    private val OnRefreshListener: SwipeRefreshLayout.OnRefreshListener =
        SwipeRefreshLayout.OnRefreshListener {
            mPresenter?.queryRoominfo(getCurrentHotelId(),data.indate,data.outdate)
        }

    /**
     * Shared with the adapter by reference, so code changes it in place and then notifies instead
     * of assigning a new list.
     */
    private var datas: MutableList<HotelOrderAddOrderRO.DataBean> = mutableListOf()

    /**
     * This default instance is replaced in initData by the request from the intent.
     */
    private var data = HotelOrderAddOrderRO()

    //入住时间
    var tv_date_data1: TextView? = null
    //离店时间
    var tv_date_data2: TextView? = null


    /**
     * Created on first use, and title must not be null by then. The mode is 1 when the title
     * contains "手工", 2 when it contains "入住", and 0 otherwise. For example, "修改手工订单" gives 1.
     */
    private val hotelOrderAdapter: OrderEditOrderSplitAdapter by lazy {
        OrderEditOrderSplitAdapter(this@OrderEditOrderSplitActivity, if (title!!.contains("手工")) 1 else if (title!!.contains("入住")) 2 else 0, datas)

    }

    override fun initView() {

        super.initView()
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        toolbar.title = ""
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)
        // Back navigation returns the edited request under "data" with RESULT_OK, while the
        // success callbacks return "id".
        toolbar.setNavigationOnClickListener { _ ->
            intent.putExtra("data", data as Serializable)
            setResult(Activity.RESULT_OK,intent)
            finish()

        }
        findViewById<TextView>(R.id.tv_title).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_title).text = title
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener(OnRefreshListener)
        findViewById<RecyclerView>(R.id.hotel_order_add_split_rv).apply {
            layoutManager = linearLayoutManager
            adapter=hotelOrderAdapter
            itemAnimator = DefaultItemAnimator()
        }

        hotelOrderAdapter.bindToRecyclerView(findViewById(R.id.hotel_order_add_split_rv))
        hotelOrderAdapter.setEmptyView(R.layout.empty_view)
        initDate()
        // refreshData runs before checkArgs so validation sees the current form and rows. Only an
        // exact title match triggers a presenter call; any other title does nothing.
        findViewById<TextView>(R.id.hotel_order_add_submit).setOnClickListener {
            refreshData()
            if (!checkArgs()) return@setOnClickListener
            when (title) {
                "添加入住订单" -> mPresenter?.addRuzhu(data)
                "添加手工订单"         -> mPresenter?.addHandwork(data)
                "修改入住订单" ->mPresenter?.editRuzhu(data)
                "修改手工订单" ->mPresenter?.editHandwork(data)
                "修改订单" ->mPresenter?.onModifySuccess(data)
            }
        }
        configSpinner()
        updateUI()
        // isHotel comes from the base class. When it is false, the source spinner row and the
        // booker-name row are hidden.
        if (!isHotel()){
            findViewById<LinearLayout>(R.id.hotel_order_add_spinner_source_liner).visibility = View.GONE
            findViewById<LinearLayout>(R.id.hotel_order_add_tv_name_liner).visibility = View.GONE
        }
    }

    private val linearLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(this)
    }

    /**
     * Null request fields show as empty text. The total reads 0 until refreshPrice runs.
     */
    private fun updateUI(){
        findViewById<EditText>(R.id.hotel_order_add_tv_name).setText(data.sourcename?:"")
        findViewById<EditText>(R.id.hotel_order_add_tv_massno).setText(data.groupno?:"")
        findViewById<EditText>(R.id.hotel_order_add_tv_keyuandi).setText(data.origincity?:"")
        findViewById<EditText>(R.id.hotel_order_add_tv_dayou_name).setText(data.tourname?:"")
        findViewById<EditText>(R.id.hotel_order_add_tv_dayou_moblie).setText(data.tourphone?:"")
        findViewById<EditText>(R.id.hotel_order_add_tv_request).setText(data.dremark?:"")
        findViewById<EditText>(R.id.hotel_order_add_tv_remark).setText(data.remark?:"")
        findViewById<TextView>(R.id.hotel_order_add_money).text = "订单总金额: ￥ 0"
    }

    /**
     * Replaces the request's rows with the adapter's current rows. getDatas must not return null,
     * because of the !!.
     */
    private fun refreshData(){
        fillData()
        data.dataBeans.clear()
        val elements = hotelOrderAdapter.getDatas()!!
        data.dataBeans.addAll(elements)


    }


    /**
     * A new order gets an empty id. hotelid comes from the base class's current hotel.
     */
    private fun fillData() {
        data.id = orderId?:""
        data.hotelid = getCurrentHotelId()
        data.sourcename = findViewById<EditText>(R.id.hotel_order_add_tv_name).text.toString()
        data.groupno = findViewById<EditText>(R.id.hotel_order_add_tv_massno).text.toString()
        data.origincity = findViewById<EditText>(R.id.hotel_order_add_tv_keyuandi).text.toString()
        data.tourname = findViewById<EditText>(R.id.hotel_order_add_tv_dayou_name).text.toString()
        data.tourphone = findViewById<EditText>(R.id.hotel_order_add_tv_dayou_moblie).text.toString()
        data.dremark = findViewById<EditText>(R.id.hotel_order_add_tv_request).text.toString()
        data.remark = findViewById<EditText>(R.id.hotel_order_add_tv_remark).text.toString()

    }

    /**
     * Checks run in order and stop at the first failure with a toast. Only the first and last
     * dates' rows are checked. Every room in them needs a number that parses to an int above 0:
     * "2" passes, while "0" and "abc" both fail. No rows at all also fails through ?: true.
     */
    private fun checkArgs(): Boolean {
        when {
            findViewById<EditText>(R.id.hotel_order_add_tv_name).text.toString().isEmpty() -> {
                showToast(this@OrderEditOrderSplitActivity, "订房人不能为空")
                return false
            }
            data.from.isNullOrEmpty()                           -> {
                showToast(this@OrderEditOrderSplitActivity, "来源不能为空")
                return false
            }
            data.dataBeans.firstOrNull()?.roomData?.any { (it.number.toIntOrNull() ?: 0)<=0 } ?: true               -> {
                showToast(this@OrderEditOrderSplitActivity, "预定数不能为空")
                return false
            }

            data.dataBeans.lastOrNull()?.roomData?.any { (it.number.toIntOrNull() ?: 0)<=0 } ?: true               -> {
                showToast(this@OrderEditOrderSplitActivity, "预定数不能为空")
                return false
            }
        }
        return true
    }




    /**
     * The spinner entries come from R.array.hotel_source. The chosen string is stored in
     * data.from, which checkArgs requires; when nothing is selected, data.from keeps its value.
     */
    private fun configSpinner() {

        //适配器
        val levelArray = resources.getStringArray(R.array.hotel_source)
        val levelAdapter = ArrayAdapter(
            this@OrderEditOrderSplitActivity,
            R.layout.item_spiner_context, levelArray)
        // 设置下拉列表显示的布局样式
        levelAdapter.setDropDownViewResource(R.layout.item_spiner_list)
        // 绑定 Adapter到控件
        findViewById<Spinner>(R.id.hotel_order_add_spinner_source).adapter = levelAdapter
        // 确定选择的内容
        findViewById<Spinner>(R.id.hotel_order_add_spinner_source).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, pos: Int, id: Long) {
                data.from = levelArray[pos]
            }
            override fun onNothingSelected(parent: AdapterView<*>) {

            }
        }


    }


    /**
     * Request codes that tell onActivityResult which date picker returned: RUZHU_DATE for
     * check-in, LIDIAN_DATE for check-out.
     */
    val RUZHU_DATE = 1001

    val LIDIAN_DATE = 1002

    /**
     * Empty dates default to today and tomorrow. Both included layouts reuse the same view ids, so
     * each lookup starts from its include. The check-in picker opens at the current date and the
     * check-out picker at check-in plus one day.
     */
    private fun initDate() {

        if (data.indate.isNullOrEmpty()){
            data.indate=TimeUtil.getNearDate(TimeUtil.Today)
        }
        if (data.outdate.isNullOrEmpty()){
            data.outdate=TimeUtil.getNearDate(TimeUtil.Tomorrow)
        }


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

        // Shows the stay length using TimeUtil.getDiffTime between the two dates.
        findViewById<TextView>(R.id.tv_diff_date_split).text = "共" + TimeUtil.getDiffTime(data.indate, data.outdate)
        rl_date1.setOnClickListener {
            val intent = Intent(this@OrderEditOrderSplitActivity, CalenderDayActivity::class.java)
            intent.putExtra("title", "请选择入住日期")
            intent.putExtra("isIntercept", true)
            intent.putExtra("date", TimeUtil.getCurrentTime("yyyy-MM-dd"))
            startActivityForResult(intent, RUZHU_DATE)
        }

        rl_date2.setOnClickListener {
            val intent = Intent(this@OrderEditOrderSplitActivity, CalenderDayActivity::class.java)
            intent.putExtra("title", "请选择离店日期")
            intent.putExtra("isIntercept", true)
            intent.putExtra("date", TimeUtil.addOneDay(data.indate))
            startActivityForResult(intent, LIDIAN_DATE)
        }

    }

    /**
     * 收到"数据刷新"事件时刷新订单总金额
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeDate(s:String){
        if (s == "数据刷新"){
            refreshPrice()
        }
    }

    private var roomId: String = ""

    /**
     * Remembers position, date and roomId for the stock check in onQueryRoomStrategySuccess. It
     * then requests the strategy for only this room, with its new count, across the whole stay.
     * endDate is only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshData(event: HotelOrderNumSplitEvent){
        position = event.position
        date = event.date
        roomId = event.roomId
        val rooms = mutableListOf<RoomInfo>()
        rooms.add(RoomInfo(event.roomId,event.number))
        val endDate = TimeUtil.addOneDay(date)
        LogUtils.d ("结束日期: $endDate")
        mPresenter?.roomstrategy(getCurrentHotelId(),data.indate,data.outdate,rooms)

    }

    // 最近一次修改预定数的房间位置和日期
    private var position:Int = 0
    private var date:String =""
    /**
     * Shows the sum the adapter reports from getPrices.
     */
    private fun refreshPrice(){
        findViewById<TextView>(R.id.hotel_order_add_money).text = "订单总金额: ￥ ${hotelOrderAdapter.getPrices()}"
    }

    /**
     * Only RESULT_OK is handled. The parameter data is the returned Intent, and its "data" extra
     * must be present.
     */
    override  fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            val date = data!!.getStringExtra("data")
            if (requestCode == RUZHU_DATE) {
                tv_date_data1!!.text = date
                this@OrderEditOrderSplitActivity.data.indate = date
                // When compareData returns true, check-out becomes the new check-in plus one day.
                // The rows then collapse to the first row, re-dated to check-in, and no query is
                // sent. This needs at least one adapter row, because of dataBeans[0].
                val isAdd = TimeUtil.compareData(this@OrderEditOrderSplitActivity.data.outdate, date)
                if (isAdd) {
                    val addOneDay = TimeUtil.addOneDay(date)
                    tv_date_data2!!.text = addOneDay
                    this@OrderEditOrderSplitActivity.data.outdate = addOneDay
                    this@OrderEditOrderSplitActivity.data.dataBeans.clear()
                    this@OrderEditOrderSplitActivity.data.dataBeans.addAll(hotelOrderAdapter.getNewData())
                    val dataBeans = this@OrderEditOrderSplitActivity.data.dataBeans[0]
                    val tempDatas = mutableListOf<HotelOrderAddOrderRO.DataBean>()
                    tempDatas.add(dataBeans)
                    tempDatas[0].date = date
                    datas.clear()
                    hotelOrderAdapter.cleanPrices()
                    datas.addAll(tempDatas)
                    hotelOrderAdapter.notifyDataSetChanged()
                }

                val diffTime = TimeUtil.getDiffTime(date, this@OrderEditOrderSplitActivity.data.outdate)
                findViewById<TextView>(R.id.tv_diff_date_split).text = "共$diffTime"
                // Otherwise the stay length may have changed, so the room and strategy chain
                // reloads.
                if (!isAdd){
                    mPresenter?.queryRoominfo(getCurrentHotelId(),this@OrderEditOrderSplitActivity.data.indate,this@OrderEditOrderSplitActivity.data.outdate)
                }


            } else if (requestCode == LIDIAN_DATE) {
                // The check-out date is accepted only when getDiffDate(indate, date) is true.
                // Otherwise it is rejected with a toast.
                if (TimeUtil.getDiffDate(this@OrderEditOrderSplitActivity.data.indate, date)) {
                    tv_date_data2!!.text = date
                    this@OrderEditOrderSplitActivity.data.outdate = date
                    val diffTime = TimeUtil.getDiffTime(this@OrderEditOrderSplitActivity.data.indate, date)
                    findViewById<TextView>(R.id.tv_diff_date_split).text = "共$diffTime"
                    mPresenter?.queryRoominfo(getCurrentHotelId(),this@OrderEditOrderSplitActivity.data.indate,this@OrderEditOrderSplitActivity.data.outdate)
                } else {
                    showToast(this@OrderEditOrderSplitActivity, "选择的离店时间不能早于离店时间")
                }
            }
        }

        // The base class receives every result, whether or not it was handled here.
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The presenter's loading state is shown through the pull-to-refresh spinner.
     */
    override fun showLoading() {
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = true
    }

    override fun hideLoading() {
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
    }

    /**
     * Existing rows first copy their date into every room so that each room carries its date, just
     * as the seeded rows do. They are then shown before the room query runs.
     */
    override fun start() {
        if (data.dataBeans.size > 0){
            datas.clear()
            hasFirst =true
            for (i in data.dataBeans.indices) {
                for (j in data.dataBeans[i].roomData.indices) {
                    data.dataBeans[i].roomData[j].date = data.dataBeans[i].date
                }
            }
            datas.addAll(data.dataBeans)
            hotelOrderAdapter.notifyDataSetChanged()

        }

        mPresenter?.queryRoominfo(getCurrentHotelId(),data.indate,data.outdate)

    }

}
