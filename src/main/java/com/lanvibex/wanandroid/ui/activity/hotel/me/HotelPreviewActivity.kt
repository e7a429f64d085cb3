/*
 * Shows a preview of one hotel's rooms for a chosen stay and lets the user pick check-in and
 * check-out dates, step per-room booking and extra-bed counts, and hand the order to a split
 * screen. The activity keeps one HotelOrderAddOrderRO in `data` with indate, outdate and a
 * per-date dataBeans list. Room-info results trigger a room-strategy query with the returned rids.
 * The strategy results fill dataBeans and copy the first date's rooms into `datas`, the list
 * behind hotelAdapter. Date picks and the split screen's result reset or replace `data` and query
 * room info again, so the same chain runs once more.
 */
package com.lanvibex.wanandroid.ui.activity.hotel.me

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.EditText

import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.adapter.HotelPreviewAdapter
import com.lanvibex.wanandroid.base.BaseMvpSwipeBackActivity
import com.lanvibex.wanandroid.ext.showToast
import com.lanvibex.wanandroid.model.RO.HotelOrderAddOrderRO
import com.lanvibex.wanandroid.model.VO.HotelRoomInfo
import com.lanvibex.wanandroid.model.VO.HotelRoomStrategy
import com.lanvibex.wanandroid.mvp.contract.HotelPreviewContract
import com.lanvibex.wanandroid.mvp.model.bean.HotelMarketingPolicy
import com.lanvibex.wanandroid.mvp.model.bean.Picture
import com.lanvibex.wanandroid.mvp.model.bean.PictureData
import com.lanvibex.wanandroid.mvp.presenter.HotelPreviewPresenter
import com.lanvibex.wanandroid.utils.BGABannerUtil
import com.lanvibex.wanandroid.utils.TimeUtil
import com.hk.ralrazo.CalenderDayActivity

import kotlinx.android.synthetic.main.activity_hotel_preview.*

import java.io.Serializable

class HotelPreviewActivity : BaseMvpSwipeBackActivity<HotelPreviewContract.View, HotelPreviewContract.Presenter>()
        , HotelPreviewContract.View {

    /**
     * Drives the image banner; onSuccess fills it with at most eight pictures.
     */
    var bgUtil: BGABannerUtil<Picture> = BGABannerUtil()

    override fun createPresenter(): HotelPreviewContract.Presenter {
        return HotelPreviewPresenter()
    }

    /**
     * `this.data` is required because the parameter shadows the activity's order object; the rid
     * of each returned room becomes the id list for the strategy query over the current stay.
     */
    override fun onQueryRoominfoSuccess(data: List<HotelRoomInfo>) {
        val ids = data.map { s -> s.getRid() }
        mPresenter?.roomstrategy(getCurrentHotelId(), this.data!!.indate, this.data!!.outdate, ids)

    }

    /**
     * Merges per-date strategies into `this.data.dataBeans`. When the list is null (first load, or
     * after a date change nulled it), it is created and each strategy becomes one DataBean. Only
     * the rooms at index 0 are copied into `datas`. When the list exists, indices past its end are
     * appended, and for indices inside it any surplus trailing dates are removed if the new
     * response is shorter.
     */
    override fun onQueryRoomStrategySuccess(data: List<HotelRoomStrategy>) {

        LogUtils.d("onQueryRoomStrategySuccess:  $data")

        for ((index, roomstrategy) in data.withIndex()) {

            //如果this.data.dataBeans为null，说明是第一次
            val dataBeans = this.data!!.dataBeans
            if (dataBeans == null) {

                this.data!!.dataBeans = mutableListOf()
                var dataBean = this.data!!.DataBean()
                dataBean.date = roomstrategy.date

                // Builds roomData only when the new bean has none yet.
                if (dataBean.roomData == null || dataBean.roomData.isEmpty()) {
                    dataBean.roomData = mutableListOf()
                    for (i in roomstrategy.value) {

                        // Each value entry is cast to ValueBean; any other element type throws
                        // ClassCastException here.
                        val valueBean = i as HotelRoomStrategy.ValueBean
                        // Price and stock are turned into strings; the two leading "0" values and
                        // the trailing empty string are the same for every new room.
                        val roomData = this.data!!.RoomData(
                                "0", "0"
                                , valueBean.price.toString()
                                , valueBean.bprice
                                , valueBean.rid,
                                valueBean.room_name
                                , "${valueBean.stock}", ""
                        )
                        dataBean.roomData.add(roomData)
                    }
                }

                //添加
                this.data!!.dataBeans!!.add(dataBean)

                //第一个填补到 下面的recyclerView （只使用第一个天的数据即可）
                if (index == 0) {
                    // hotelAdapter was built over this same list object, so it is cleared and
                    // refilled in place rather than replaced; notifyDataSetChanged below then
                    // redraws the rows.
                    datas.clear()
                    val roomDataList = dataBean.roomData
                    datas.addAll(roomDataList)
                }
                hotelAdapter.notifyDataSetChanged()
            } else {

                // Example: with 2 stored dates, a 3-date response reaches index 2 here and appends
                // that date.
                if (index >= dataBeans.size) {
                    var dataBean = this.data!!.DataBean()
                    dataBean.date = roomstrategy.date

                    if (dataBean.roomData == null || dataBean.roomData.isEmpty()) {
                        dataBean.roomData = mutableListOf()
                        for (i in roomstrategy.value) {

                            val valueBean = i as HotelRoomStrategy.ValueBean
                            val roomData = this.data!!.RoomData(
                                    "0", "0"
                                    , valueBean.price.toString(),
                                    valueBean.bprice,
                                    valueBean.rid,
                                    valueBean.room_name
                                    , "${valueBean.stock}", ""
                            )
                            dataBean.roomData.add(roomData)
                        }
                    }
                    //添加
                    dataBeans.add(dataBean)
                } else {
                    //删除多出的日期数据
                    if (data.size < dataBeans.size) {
                        // Going from the last index downward keeps the lower indices valid while
                        // removing; e.g. 4 stored dates and a 2-date response remove index 3, then
                        // index 2.
                        if (dataBeans.size - 1 >= data.size) {
                            for (i in dataBeans.size - 1 downTo data.size) {
                                dataBeans.removeAt(i)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Request codes that let onActivityResult tell the check-in picker, the check-out picker and
     * the split screen apart.
     */
    val RUZHU_DATE = 1001
    val LIDIAN_DATE = 1002
    val CHAI_FEN = 1003
    /**
     * The one order object shared by the date pickers, the strategy merge, refreshData and the
     * split screen; it is replaced wholesale when the split screen returns.
     */
    private var data: HotelOrderAddOrderRO? = HotelOrderAddOrderRO()

    /**
     * A List payload may hold PictureData entries or a HotelMarketingPolicy; a String payload is
     * the hotel policy text.
     */
    override fun onSuccess(data: Any) {

        LogUtils.d(data.toString())
        when (data) {
            is List<*> -> {

                val barList: MutableList<Picture> = mutableListOf()


                for (i in data) {
                    when (i) {
                        is PictureData -> {
                            val list = i.value

                            for (i in list) {
                                // The cap counts pictures from all PictureData entries together,
                                // so at most eight reach the banner.
                                if (barList.size < 8) {
                                    barList.add(i)
                                }
                            }
                            // Called after each PictureData entry with the list built so far.
                            bgUtil.setBanner(barList)
                        }
                        is HotelMarketingPolicy -> {
                            tv_team_strategy.text =
                                    "成团政策:订房满" + i.strategy_condition + "间,每间减" + i.strategy_price + "元。"
                            // The first marketing policy sets the group-policy text and leaves
                            // onSuccess, so any entries after it are not read.
                            return
                        }
                    }
                }
            }
            is String -> {
                policy_tv.text = "酒店政策:" + data

            }
        }

    }

    override fun attachLayoutRes(): Int {
        return R.layout.activity_hotel_preview
    }

    /**
     * Sets up the toolbar, default policy texts, split button, room list and banner, then initDate
     * fills the default dates and wires the pickers.
     */
    override fun initData() {
        toolbar.title = ""
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)

        tv_title.text = "酒店预览"
        tv_title?.visibility = View.VISIBLE

        policy_tv.text = "酒店政策：暂无"
        tv_team_strategy.text = "成团政策：暂无"

        click_chai.setOnClickListener {
            val diffTime = TimeUtil.getDiffTime(data!!.indate, data!!.outdate)
            // The stay length comes back as a number followed by one trailing character; dropping
            // that character gives the day count, and a one-day stay is not split. Text that is
            // not a number before that character throws NumberFormatException.
            if (diffTime.substring(0, diffTime.length - 1).toInt() == 1) {
                showToast("天数为1天,无需拆分")
            } else {
                // The adapter's current prices are copied into every date before the order is
                // serialized under "bean"; the result comes back under CHAI_FEN.
                refreshData()
                val intent = Intent(this, HotelPreviewChaiFenActivity::class.java)
                intent.putExtra("bean", data as Serializable)
                startActivityForResult(intent, CHAI_FEN)
            }
        }


        rooms.layoutManager = linearLayoutManager

        rooms.adapter = hotelAdapter
        rooms.itemAnimator = DefaultItemAnimator()
        hotelAdapter.bindToRecyclerView(rooms)
        hotelAdapter.setEmptyView(R.layout.empty_view)
        hotelAdapter.onItemChildClickListener = onItemChildClickListener

        bgUtil.initBanner(banner, object : BGABannerUtil.BannerCall<Picture> {

            override fun onItemClick(data: Picture) {

            }
        })

        initDate()
    }

    /**
     * Stamps the hotel id and, once dataBeans exist, replaces each date's roomData with
     * hotelAdapter.prices, so every date carries the same room list.
     */
    private fun refreshData() {

        data!!.hotelid = getCurrentHotelId()

        //拆分之前就传入了所需的 id 和 price 数据
        if (data!!.dataBeans != null) {
            val prices = hotelAdapter.prices
            for (i in data!!.dataBeans) {
                i.roomData.clear()
                i.roomData.addAll(prices)
            }
        }

    }

    /**
     * Fills missing dates with today and tomorrow, shows them with the day count, and wires both
     * date fields to the calendar. It runs again after the split screen returns.
     */
    private fun initDate() {

        if (this.data!!.indate.isNullOrEmpty()) {
            this.data!!.indate = TimeUtil.getNearDate(TimeUtil.Today)
        }

        if (this.data!!.outdate.isNullOrEmpty()) {
            this.data!!.outdate = TimeUtil.getNearDate(TimeUtil.Tomorrow)
        }

        date_edt_start.text = this.data!!.indate
        date_edt_end.text = this.data!!.outdate
        date_days.text = "共" + TimeUtil.getDiffTime(this.data!!.indate, this.data!!.outdate)

        date_edt_start.setOnClickListener {
            val intent = Intent(this, CalenderDayActivity::class.java)
            intent.putExtra("title", "请选择入住日期")
            intent.putExtra("isIntercept", true)
            intent.putExtra("date", this.data!!.indate)
            startActivityForResult(intent, RUZHU_DATE)
        }
        date_edt_end.setOnClickListener {
            val intent = Intent(this, CalenderDayActivity::class.java)
            intent.putExtra("title", "请选择离店日期")
            intent.putExtra("isIntercept", true)
            // The check-out calendar opens at the day after check-in.
            intent.putExtra("date", TimeUtil.addOneDay(this.data!!.indate))
            startActivityForResult(intent, LIDIAN_DATE)
        }
    }

    /**
     * A picked date comes back under the "data" extra and is kept only when getDiffDate passes for
     * the (check-in, check-out) pair. Keeping it nulls dataBeans so the next strategy response
     * rebuilds the per-date list, then room info is queried again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data1: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == RUZHU_DATE) {
                val date = data1!!.getStringExtra("data")
                val less = TimeUtil.getDiffDate(date, data!!.outdate)
                if (less) {
                    date_edt_start.text = date
                    data!!.indate = date
                    data!!.dataBeans = null
                    val diffTime = TimeUtil.getDiffTime(date, data!!.outdate)
                    date_days.text = "共" + diffTime
                    mPresenter?.queryRoominfo(getCurrentHotelId(), data!!.indate, data!!.outdate)
                } else {
                    showToast("选择的入住时间不能晚于离店时间")
                }
            } else if (requestCode == LIDIAN_DATE) {
                val date = data1!!.getStringExtra("data")
                val less = TimeUtil.getDiffDate(data!!.indate, date)
                if (less) {
                    date_edt_end.text = date
                    data!!.outdate = date
                    data!!.dataBeans = null
                    val diffTime = TimeUtil.getDiffTime(data!!.indate, date)
                    date_days.text = "共" + diffTime

                    mPresenter?.queryRoominfo(getCurrentHotelId(), data!!.indate, data!!.outdate)

                } else {
                    showToast("选择的离店时间不能早于离店时间")
                }
            } else if (requestCode == CHAI_FEN) {

                // The split screen returns the edited order under "data"; if that extra is
                // missing, a fresh order is used, which initDate then fills with default dates.
                val bean = data1!!.getSerializableExtra("data")
                if (bean != null) {
                    data = bean as HotelOrderAddOrderRO?
                } else {
                    data = HotelOrderAddOrderRO()
                }

                initDate()

                mPresenter?.queryRoominfo(getCurrentHotelId(), data!!.indate, data!!.outdate)

            }
        }
        super.onActivityResult(requestCode, resultCode, data1)
    }

    private val linearLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(this)
    }

    private val hotelAdapter: HotelPreviewAdapter by lazy {
        HotelPreviewAdapter(this, datas)
    }

    /**
     * Backing list for hotelAdapter; it holds the rooms of the first date only.
     */
    private var datas: MutableList<HotelOrderAddOrderRO.RoomData> = mutableListOf()

    /**************************************************************************
     * 酒店 预览 包房：调整预订数量和加床数量
     *
     */
    private val onItemChildClickListener = BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->

        val et_reservation_num = adapter.getViewByPosition(position, R.id.et_reservation_num) as EditText
        val et_add_bed_num = adapter.getViewByPosition(position, R.id.et_add_bed_num) as EditText

        // A count field that is empty or not a number counts as zero.
        val or: Int = et_reservation_num.text.toString().toIntOrNull() ?: 0
        val add: Int = et_add_bed_num.text.toString().toIntOrNull() ?: 0

        // Each tap moves one count by one, and subtracting stops at zero: a count of 3 becomes 4
        // on add, and a count of 0 stays 0 on subtract.
        when (view.id) {
            R.id.iv_reservation_num_add -> {
                et_reservation_num.setText("${or + 1}")
            }
            R.id.iv_reservation_num_subtract -> {
                et_reservation_num.setText("${if (or > 0) or - 1 else or}")
            }
            R.id.iv_add_bed_num_add -> {
                et_add_bed_num.setText("${add + 1}")
            }
            R.id.iv_add_bed_num_subtract -> {
                et_add_bed_num.setText("${if (add > 0) add - 1 else add}")
            }
        }
    }

    /**
     * Sends four presenter requests; their answers come back through onSuccess and
     * onQueryRoominfoSuccess, and the room-info answer starts the strategy query.
     */
    override fun start() {
        mPresenter?.querypics(getCurrentHotelId())
        mPresenter?.getPolicy(getCurrentHotelId())
        mPresenter?.querystrategy(getCurrentHotelId(), "1")
        mPresenter?.queryRoominfo(getCurrentHotelId(), data!!.indate, data!!.outdate)
    }
}
