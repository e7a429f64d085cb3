/*
 * Builds a new hotel order or edits an existing one, with the mode taken from the title string
 * passed in the intent. The order is one HotelOrderAddOrderRO: initData loads it from the intent
 * or starts it empty, updateUI copies it into the form, and fillData and refreshData copy the form
 * and adapter rows back before a split or a submit. Prices arrive in two steps: start() asks the
 * presenter for the hotel's rooms, that reply triggers a per-day room strategy query, and the
 * strategy reply merges days into dataBeans, refills the adapter rows and recomputes the total.
 * Row buttons and HotelOrderNumEvent re-query the strategy for one room at the stored position,
 * while date pickers and the split screen report back through onActivityResult, which re-runs
 * start().
 */
package com.lanvibex.wanandroid.ui.activity.hotel.order

import android.app.Activity
import android.content.Intent
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.RelativeLayout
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
import kotlinx.android.synthetic.main.hotel_activity_order_add_handwork_order.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.Serializable

class HotelOrderAddOrderActivity : BaseMvpActivity<HotelOrderAddHandwordOrderContract.View, HotelOrderAddHandwordOrderContract.Presenter>(),
        HotelOrderAddHandwordOrderContract.View {


    /**
     * The order being built. It is null only until initData runs, and every method after that
     * reads it with !!. A split-screen result replaces the whole object.
     */
    private var data: HotelOrderAddOrderRO? = null
    /**
     * Order id from the intent; fillData writes it into the order, or an empty string when it is
     * absent.
     */
    private var id: String? = null
    /**
     * Chooses the adapter type and which presenter call submit makes.
     */
    private var title: String? = null


    /**
     * Value labels of the two date rows, bound in initDate and rewritten in onActivityResult when
     * a picker returns.
     */
    var tv_date_data1: TextView? = null
    var tv_date_data2: TextView? = null

    //入住日期
    val RUZHU_DATE = 1001

    //离店日期
    val LIDIAN_DATE = 1002

    //拆分
    val CHAI_FEN = 1003


    override fun onModifySuccess(data: Any) {
    }

    /**
     * Each success callback shows a toast, posts a string on the event bus and closes the screen.
     */
    override fun onAddHandworkSuccess(data: Any) {
        LogUtils.d("onAddHandworkSuccess; $data")
        showToast("添加成功")
        EventBusUtil.post("添加手工订单")
        finish()
    }

    override fun onAddRuzhuSuccess(data: Any) {
        LogUtils.d("onAddRuzhuSuccess; $data")
        showToast("添加成功")
        EventBusUtil.post("添加入住订单")
        finish()
    }

    /**
     * An edit posts the same string as the matching add, so one subscriber string covers both.
     */
    override fun onEditHandworkSuccess(data: Any) {
        LogUtils.d("onEditHandworkSuccess; $data")
        showToast("修改成功")
        //发送刷新页面
        EventBusUtil.post("添加手工订单")
        finish()
    }

    override fun onEditRuzhuSuccess(data: Any) {
        LogUtils.d("onEditRuzhuSuccess; $data")
        showToast("修改成功")
        //发送刷新页面
        EventBusUtil.post("添加入住订单")
        finish()
    }

    /**
     * Every room goes out with a count of 0, so the follow-up strategy query covers the hotel's
     * whole room list for the stay.
     */
    override fun onQueryRoominfoSuccess(data: List<HotelRoomInfo>) {
        LogUtils.d("onQueryRoominfSuccess; $data")
        val rooms = mutableListOf<RoomInfo>()

        data.forEach {
            rooms.add(RoomInfo(it.rid, 0))
        }

        // this.data is the order field, because the parameter named data shadows it.
        mPresenter?.roomstrategy(currentHotelId, this.data!!.indate, this.data!!.outdate, rooms)

    }


    /**
     * Merges a per-day strategy reply into the order's dataBeans. With no stored days it builds
     * one DataBean per reply date and feeds only the first date's rows to the adapter. With stored
     * days only index 0 is matched against them: it refreshes stock and count for the row at
     * position, then either trims stored days beyond the reply or appends reply days past the
     * stored ones.
     */
    override fun onQueryRoomStrategySuccess(data: List<HotelRoomStrategy>) {

        LogUtils.d("onQueryRoomStrategySuccess:  $data")

        //遍历获取价格
        for (index in data.indices) {

            val datum = data[index]

            // Read afresh on each pass. With nothing stored, a 3-date reply makes index 0 create
            // the list (size 1), and indexes 1 and 2 then fall to the append branch, ending with 3
            // days.
            val dataBeans = this.data!!.dataBeans
            if (dataBeans == null) {
                //吧默认的价格存进去
                this.data!!.dataBeans = mutableListOf()
                val dataBean = this.data!!.DataBean()
                dataBean.date = datum.date

                if (dataBean.roomData == null || dataBean.roomData.isEmpty()) {
                    dataBean.roomData = mutableListOf()
                    datum.value.indices.forEach { i ->
                        //新建 数据 ，修改价格
                        val value = datum.value[i]
                        var roomData2 = this.data!!.RoomData("", "", "${value.price}", "${value.bprice}",
                                value.rid, value.room_name, value.room_number, datum.date)
                        dataBean.roomData.add(roomData2)
                    }
                }
                this.data!!.dataBeans!!.add(dataBean)
                // Only the first date's rows go into datas, the list the adapter was created with.
                if (index == 0) {
                    datas.clear()
                    datas.addAll(dataBean.roomData)
                }
                hotelOrderAdapter.notifyDataSetChanged()
            } else {
                // Stored days after the first are skipped; the first entry carries the update for
                // the changed row.
                if (index > 0 && index < dataBeans.size) continue
                if (index < dataBeans?.size!!) {
                    //如果本地存了 , 更新
                    //遍历当前价格,更新返回的价格
                    if (data.size >= dataBeans!!.size) {
                        // The reply covers at least as many days as are stored.
                        LogUtils.d("房型添加是不是都到这里来了,我是第三个判断")
                        //获取库存
                        var count = Integer.MAX_VALUE
                        //赋值应选房间数量
                        var nub = 0
                        // count ends as the lowest stock of the row at position across all days,
                        // and nub comes from the first day holding that lowest stock. For example,
                        // stocks 5, 3, 3 give count 3 and take nub from the second day. Starting
                        // at MAX_VALUE makes the first day win the first comparison.
                        data.forEach { value ->
                            if (count > value.value[position].stock) {
                                count = value.value[position].stock
                                nub = value.value[position].nub
                            }
                        }
                        // The row's shown stock comes from the first day, since datum is index 0
                        // here, not from the minimum.
                        datas[position].stock = datum.value[position].stock

                        // A zero minimum gives a stock warning for a one-day reply and a
                        // split-by-day hint otherwise.
                        if (count == 0) {
                            if (data.size == 1) {
                                showToast("库存不足了,只能选这么多房间!")
                            } else {
                                showToast("可预定房量有差异,需按天拆分!")
                            }

                        }

                        // Writes nub into the changed row's count field. When the row has no bound
                        // view, getViewByPosition yields null and nothing is written.
                        hotelOrderAdapter.getViewByPosition(position, R.id.et_reservation_num)?.apply {
                            (this as EditText).setText("${nub}")
                        }


                        // The update at position covers every date at once, so the remaining
                        // stored entries are not walked; only newly added dates are appended.
                        if (data.size == dataBeans!!.size) break

                    } else {
                        // The reply has fewer days than are stored.
                        LogUtils.d("房型添加是不是都到这里来了,我是第二个判断")
                        //从后往前移除多余的下标
                        var length = dataBeans!!.size - 1
                        // Trailing days are removed from the end down to the reply's size: 4
                        // stored and 2 returned removes indexes 3 and then 2. The row at position
                        // is not updated in this branch.
                        for (i in length downTo data.size) {
                            dataBeans!!.removeAt(i)
                        }
                        break
                    }
                } else {
                    //第一次时添加进来的 ,添加入集合
                    LogUtils.d("房型添加是不是都到这里来了,我是第一个判断")
                    // A reply date past the stored ones is built like a fresh day and appended.
                    val dataBean = this.data!!.DataBean()
                    dataBean.date = datum.date
                    if (dataBean.roomData == null || dataBean.roomData.isEmpty()) {
                        dataBean.roomData = mutableListOf()
                        datum.value.indices.forEach { i ->
                            //新建 数据 ，修改价格
                            val value = datum.value[i]
                            var roomData2 = this.data!!.RoomData("", "", "${value.price}", "${value.bprice}",
                                    value.rid, value.room_name, value.room_number, datum.date)
                            dataBean.roomData.add(roomData2)
                        }
                    }
                    dataBeans.add(dataBean)
                }
            }
        }
        // Stored days take the reply's dates in order, so a check-in moved earlier gets its new
        // first night instead of a repeated last one.
        data.forEachIndexed { i, d -> this.data!!.dataBeans?.getOrNull(i)?.date = d.date }
        // The total is recomputed after every merge, including merges started by the row buttons.
        refreshPrice()
    }

    override fun createPresenter(): HotelOrderAddHandwordOrderContract.Presenter {
        return HotelOrderAddHandworkOrderPresent()
    }

    override fun attachLayoutRes(): Int {
        return R.layout.hotel_activity_order_add_handwork_order
    }

    /**
     * When the bean extra is absent, a blank order is used, and updateUI then gives it today and
     * tomorrow as dates.
     */
    override fun initData() {
        title = intent.getStringExtra("title")
        id = intent.getStringExtra("id")
        if (intent.getSerializableExtra("bean") != null) {
            data = intent.getSerializableExtra("bean") as HotelOrderAddOrderRO
        } else {
            data = HotelOrderAddOrderRO()
        }

        updateUI()
    }

    override fun initView() {
        super.initView()


        toolbar.apply {
            this.title = ""
            setSupportActionBar(this)
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setHomeButtonEnabled(true)
        }

        tv_title.visibility = View.VISIBLE
        tv_title.text = title

        swipeRefreshLayout.apply {
            isRefreshing = false
            setOnRefreshListener(OnRefreshListener)
        }

        hotel_order_add_rv.apply {
            this.layoutManager = linearLayoutManager
            this.adapter = hotelOrderAdapter
            this.itemAnimator = DefaultItemAnimator()
            hotelOrderAdapter.apply {
                bindToRecyclerView(hotel_order_add_rv)
                onItemChildClickListener = this@HotelOrderAddOrderActivity.onItemChildClickListener
                setEmptyView(R.layout.empty_view)
            }
        }

        // Nights come from getDiffTime with its last character dropped, so "2天" becomes 2. A
        // one-night stay has nothing to split.
        hotel_order_add_split.setOnClickListener {

            var diffTime = TimeUtil.getDiffTime(data!!.indate, data!!.outdate)
            var diffTimes = diffTime.substring(0, diffTime.length - 1)

            if (diffTimes.toInt() == 1) {
                showToast("天数为1天,无需拆分")
                return@setOnClickListener
            }

            // Form fields and adapter rows are written into the order first, so the split screen
            // receives the current state in the bean extra.
            refreshData()

            startActivityForResult(Intent(this@HotelOrderAddOrderActivity, HotelOrderAddOrderSplitActivity::class.java).apply {
                putExtra("title", title)
                putExtra("bean", data as Serializable?)
            }, CHAI_FEN)
        }

        // Validation runs after refreshData, so it checks the rows just copied from the adapter.
        hotel_order_add_submit.setOnClickListener {

            refreshData()

            if (!checkArgs()) return@setOnClickListener
            // With a title outside these four strings, submit still validates but sends nothing.
            when (title) {
                "添加手工订单" -> mPresenter?.addHandwork(data!!)
                "添加入住订单" -> mPresenter?.addRuzhu(data!!)
                "修改手工订单" -> mPresenter?.editHandwork(data!!)
                "修改入住订单" -> mPresenter?.editRuzhu(data!!)
            }
        }


        configSpinner()
    }

    /**
     * Every stored day gets the same adapter price rows in place of what it held. Before any
     * strategy reply (dataBeans null), only the form fields are copied.
     */
    private fun refreshData() {
        fillData()


        if (data!!.dataBeans != null) {
            val prices = hotelOrderAdapter.prices
            data!!.dataBeans.forEach {
                it.roomData.clear()
                it.roomData.addAll(prices)
            }
        }
    }

    /**
     * hotelid comes from currentHotelId, not from the intent.
     */
    private fun fillData() {
        data!!.id = id ?: ""
        data!!.hotelid = currentHotelId
        data!!.sourcename = hotel_order_add_tv_name.text.toString()
        data!!.groupno = hotel_order_add_tv_massno.text.toString()
        data!!.origincity = hotel_order_add_tv_keyuandi.text.toString()
        data!!.tourname = hotel_order_add_tv_dayou_name.text.toString()
        data!!.tourphone = hotel_order_add_tv_dayou_moblie.text.toString()
        data!!.dremark = hotel_order_add_tv_request.text.toString()
        data!!.remark = hotel_order_add_tv_remark.text.toString()
    }

    /**
     * Checks run in order and stop at the first failure with a toast: booker name, source, loaded
     * prices, and finally a positive room count for every room of every day.
     */
    private fun checkArgs(): Boolean {

        if (hotel_order_add_tv_name.text.toString().isEmpty()) {
            showToast("订房人不能为空")
            return false
        }

        if (data!!.from.isNullOrEmpty()) {
            showToast("来源不能为空")
            return false
        }

        if (data!!.dataBeans == null) {
            showToast("房价未加载,请刷新后重试")
            return false
        }

        data!!.dataBeans.forEach {
            it.roomData.forEach {
                // A single row with a count of 0 on any day fails the whole order.
                if (it.room_number.toInt() <= 0) {
                    showToast("预定数不能为空")
                    return false
                }
            }
        }
        return true
    }

    /**
     * from is set only by this listener, taken from the hotel_source array at the selected index.
     */
    private fun configSpinner() {

        val levelArray = resources.getStringArray(R.array.hotel_source)
        val levelAdapter = ArrayAdapter(this, R.layout.item_spiner_context, levelArray)
        levelAdapter.setDropDownViewResource(R.layout.item_spiner_list)
        hotel_order_add_spinner_source.adapter = levelAdapter
        hotel_order_add_spinner_source.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>) {
            }

            override fun onItemSelected(parent: AdapterView<*>, view: View?, pos: Int, id: Long) {

                data!!.from = levelArray[pos]
            }
        }
    }

    /**
     * Missing dates default to today and tomorrow, a one-night stay. The nights label written here
     * is the one that refreshPrice later parses.
     */
    private fun initDate() {

        // The total shows 0 until strategy prices arrive.
        hotel_order_add_money.setText("订单总金额: ￥ 0")

        if (data!!.indate.isNullOrEmpty()) {
            data!!.indate = TimeUtil.getNearDate(TimeUtil.Today)
        }
        if (data!!.outdate.isNullOrEmpty()) {
            data!!.outdate = TimeUtil.getNearDate(TimeUtil.Tomorrow)
        }

        // Both date rows reuse one included layout, so their views are looked up inside each
        // include rather than on the activity.
        val ll_date_1 = findViewById<View>(R.id.order_add_include_1)
        val rl_date1 = ll_date_1.findViewById<RelativeLayout>(R.id.rl_date)
        tv_date_data1 = ll_date_1.findViewById<TextView>(R.id.tv_date_data)
        val tv_date_name1 = ll_date_1.findViewById<TextView>(R.id.tv_date_name)

        val ll_date_2 = findViewById<View>(R.id.order_add_include_2)
        val rl_date2 = ll_date_2.findViewById<RelativeLayout>(R.id.rl_date)
        tv_date_data2 = ll_date_2.findViewById<TextView>(R.id.tv_date_data)
        val tv_date_name2 = ll_date_2.findViewById<TextView>(R.id.tv_date_name)


        tv_date_data1!!.text = data!!.indate
        tv_date_name1.text = "入住日期"

        tv_date_data2!!.text = data!!.outdate
        tv_date_name2.text = "离店日期"

        var diffTime = TimeUtil.getDiffTime(data!!.indate, data!!.outdate)

        tv_diff_date.text = "共${diffTime}"

        rl_date1.setOnClickListener {
            // The check-in picker opens at today's date; the checkout picker opens at the day
            // after the current check-in.
            startActivityForResult(Intent(this@HotelOrderAddOrderActivity, CalenderDayActivity::class.java).apply {
                putExtra("title", "请选择入住日期")
                putExtra("isIntercept", false)
                putExtra("date", TimeUtil.getCurrentTime("yyyy-MM-dd"))
            }, RUZHU_DATE)
        }

        rl_date2.setOnClickListener {
            startActivityForResult(Intent(this@HotelOrderAddOrderActivity, CalenderDayActivity::class.java).apply {
                putExtra("title", "请选择离店日期")
                putExtra("isIntercept", true)
                putExtra("date", TimeUtil.addOneDay(this@HotelOrderAddOrderActivity.data!!.indate))
            }, LIDIAN_DATE)
        }
    }


    override fun showLoading() {
        swipeRefreshLayout.isRefreshing = true
    }

    override fun hideLoading() {
        swipeRefreshLayout.isRefreshing = false
    }

    /**
     * Re-runs the whole price chain for the current dates. Pull-to-refresh and every date or split
     * result call it.
     */
    override fun start() {
        mPresenter?.queryRoominfo(currentHotelId, data!!.indate, data!!.outdate)
    }

    private val OnRefreshListener = SwipeRefreshLayout.OnRefreshListener {
        start()
    }

    /**
     * position is saved first so the strategy reply updates this row. Bed changes stay local. A
     * room-count change is not written here; it goes out as a one-room strategy query, and the
     * reply sets the count field.
     */
    private val onItemChildClickListener = object : BaseQuickAdapter.OnItemChildClickListener {
        override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {

            this@HotelOrderAddOrderActivity.position = position

            var et_reservation_num = adapter?.getViewByPosition(position, R.id.et_reservation_num) as EditText
            var et_add_bed_num = adapter?.getViewByPosition(position, R.id.et_add_bed_num) as EditText

            // An empty field counts as 0.
            var reservationNum = if (et_reservation_num.text.toString().isNotEmpty()) {
                et_reservation_num.text.toString().toInt()
            } else {
                0
            }
            var bedNum = if (et_add_bed_num.text.toString().isNotEmpty()) {
                et_add_bed_num.text.toString().toInt()
            } else {
                0
            }

            when (view!!.id) {
                R.id.iv_add_bed_num_add -> {
                    // Beds stay at most equal to rooms, so with 2 rooms and 2 beds the add is
                    // refused.
                    if (reservationNum > bedNum) {
                        et_add_bed_num.setText("${++bedNum}")
                    } else {
                        showToast("加床数不能大于订房数")
                    }
                }
                R.id.iv_add_bed_num_subtract -> {
                    if (bedNum > 0) {
                        bedNum--
                    }
                    et_add_bed_num.setText("${bedNum}")
                }
                R.id.iv_reservation_num_add -> {
                    val roomInfos = mutableListOf<RoomInfo>()
                    roomInfos.add(RoomInfo(hotelOrderAdapter.data[position].roomid, reservationNum + 1))
                    mPresenter?.roomstrategy(currentHotelId, data!!.indate, data!!.outdate, roomInfos)
                }
                R.id.iv_reservation_num_subtract -> {
                    if (reservationNum > 0) {

                        // When beds equal rooms, one bed is dropped first so beds cannot exceed
                        // the new count: 2 rooms and 2 beds becomes 1 bed before the query for 1
                        // room.
                        if (reservationNum == bedNum) {
                            et_add_bed_num.setText("${--bedNum}")
                        }

                        val roomInfos = mutableListOf<RoomInfo>()
                        roomInfos.add(RoomInfo(hotelOrderAdapter.data[position].roomid, reservationNum - 1))
                        mPresenter?.roomstrategy(currentHotelId, data!!.indate, data!!.outdate, roomInfos)
                    }
                }
            }

            //刷新价格
            refreshPrice()
        }
    }

    /**
     * Plain string events: "数据刷新" recomputes the total and "finish" closes the screen; other
     * strings are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeDate(s: String) {
        if (s == "数据刷新") {
            refreshPrice()
        } else if (s == "finish") {
            finish()
        }
    }

    /**
     * Targets the event's row and queries that room at the event's count, the same path the row
     * buttons take.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshData(event: HotelOrderNumEvent) {
        this@HotelOrderAddOrderActivity.position = event.position
        val roomInfos = mutableListOf<RoomInfo>()
        roomInfos.add(RoomInfo(event.roomId, event.number))
        mPresenter?.roomstrategy(currentHotelId, data!!.indate, data!!.outdate, roomInfos)
    }

    /**
     * Total = sum over adapter rows of (rooms × price + extra beds × bed price) × nights, cut to a
     * whole number at the end, e.g. 2 × "128.5" + 1 × "30" = 257 + 30 = 287, and for "共3天" that
     * becomes 287 × 3 = 861.
     */
    private fun refreshPrice() {
        var money = 0.0
        val prices = hotelOrderAdapter.prices
        prices.forEach {
            money += (it.number.toDouble()) * (it.price.toDouble()) + (it.anumber.toDouble()) * (it.bprice.toDouble())
        }
        //获取入住天数;
        val tv_diff_date = findViewById<TextView>(R.id.tv_diff_date)
        // Nights are read back from the label, so the label must already show the current stay.
        // Its first and last characters are stripped, so "共2天" gives 2.
        val date = tv_diff_date.text.toString()
        val s = date.substring(1, date.length - 1)
        money *= s.toInt()
        hotel_order_add_money.setText("订单总金额: ￥ "+"${money.toInt()}")
    }

    /**
     * 修改增减房数的下标
     */
    var position = 0

    /**
     * The row list the adapter was created with; the strategy reply refills it from the first day
     * and then notifies the adapter.
     */
    private var datas: MutableList<HotelOrderAddOrderRO.RoomData> = mutableListOf()

    //创建布局管理器
    private val linearLayoutManager: LinearLayoutManager by lazy { LinearLayoutManager(this) }

    //创建Adapter
    private val hotelOrderAdapter: HotelOrderAddOrderAdapter
            by lazy {

                // The type is 1 for titles containing 手工, 2 for titles containing 入住, and 0
                // otherwise. title!! requires the title to be read before the adapter is first
                // touched.
                var type = 0

                if (title!!.contains("手工")) {
                    type = 1
                } else if (title!!.contains("入住")) {
                    type = 2
                }

                HotelOrderAddOrderAdapter(this, type, datas)
            }


    /**
     * The intent parameter shadows the order field, so the order is reached through
     * this@HotelOrderAddOrderActivity. Results other than RESULT_OK are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == RUZHU_DATE) {
                var date = data!!.getStringExtra("data")
                this@HotelOrderAddOrderActivity.tv_date_data1!!.text = date
                this@HotelOrderAddOrderActivity.data!!.indate = date
                // When compareData(outdate, new check-in) returns true, checkout moves to the day
                // after the new check-in.
                var isAdd = TimeUtil.compareData(this@HotelOrderAddOrderActivity.data!!.outdate, date)
                LogUtils.d(isAdd.toString())
                //如果入住时间比离店时间大
                if (isAdd) {
                    //设置离店时间为入住时间+1天
                    var addOneDay = TimeUtil.addOneDay(date)
                    this@HotelOrderAddOrderActivity.tv_date_data2!!.text = addOneDay
                    this@HotelOrderAddOrderActivity.data!!.outdate = addOneDay
                }

                // The nights label and the prices are redone for the new range.
                var diffTime = TimeUtil.getDiffTime(date, this@HotelOrderAddOrderActivity.data!!.outdate)
                tv_diff_date.text = "共" + diffTime
                start()
            } else if (requestCode == LIDIAN_DATE) {
                var date = data!!.getStringExtra("data")
                // The checkout is taken only when getDiffDate(indate, date) is true; otherwise the
                // dates stay as they were and nothing is re-queried.
                var diffDate = TimeUtil.getDiffDate(this@HotelOrderAddOrderActivity.data!!.indate, date)
                if (diffDate) {
                    //将time设置为离店时间
                    this@HotelOrderAddOrderActivity.tv_date_data2!!.text = date
                    this@HotelOrderAddOrderActivity.data!!.outdate = date
                    //获取天数差
                    var diffTime = TimeUtil.getDiffTime(this@HotelOrderAddOrderActivity.data!!.indate, date)
                    tv_diff_date.text = "共" + diffTime
                    start()
                } else {
                    showToast("选择的离店时间不能早于离店时间")
                }

            } else if (requestCode == CHAI_FEN) {

                // The split screen returns a whole order that replaces the current one. With no
                // extra, a blank order takes its place and initDate gives it today and tomorrow.
                var dat = data!!.getSerializableExtra("data")
                if (dat != null) {
                    this@HotelOrderAddOrderActivity.data = dat as HotelOrderAddOrderRO
                } else {
                    this@HotelOrderAddOrderActivity.data = HotelOrderAddOrderRO()
                }
                updateUI()

                start()

            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }


    /**
     * Dates are set first so the nights label exists; each text field then shows the order's
     * value, or an empty string for null.
     */
    private fun updateUI() {
        initDate()
        hotel_order_add_tv_name.setText(data!!.sourcename ?: "")
        hotel_order_add_tv_massno.setText(data!!.groupno ?: "")
        hotel_order_add_tv_keyuandi.setText(data!!.origincity ?: "")
        hotel_order_add_tv_dayou_name.setText(data!!.tourname ?: "")
        hotel_order_add_tv_dayou_moblie.setText(data!!.tourphone ?: "")
        hotel_order_add_tv_request.setText(data!!.dremark ?: "")
        hotel_order_add_tv_remark.setText(data!!.remark ?: "")

    }
}
