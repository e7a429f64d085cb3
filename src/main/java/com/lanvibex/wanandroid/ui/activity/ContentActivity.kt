/*
 * Shows one hotel's details and lets the user build a room order night by night, then submit it or
 * open it on a review screen. initView fills in the date fields and wires up the views. loadData
 * then sends presenter requests, and their results come back through callbacks such as
 * showAllRooms, querypics and getHotelDetailById. The booking grid lives in homeAdapter as one
 * OrderViewItem per date, each holding OrderViewItemRoom rows. RoomItemClick events edit those
 * rows. Room-count changes go to the presenter and return through roomstrategy, which rebuilds the
 * grid; extra-bed changes return through addbedtrategy. checkOrder, getOInfo and getPriceInfo turn
 * the grid into the form map that doSubmint sends, and getPrice totals it.
 */
package com.lanvibex.wanandroid.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.text.Html
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.bingoogolapple.bgabanner.BGABanner

import com.baidu.mapapi.map.MapView
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.adapter.HotelFuwuAdapter
import com.lanvibex.wanandroid.adapter.RoomAdapterChai
import com.lanvibex.wanandroid.adapter.RoomPicAdapter
import com.lanvibex.wanandroid.base.BaseMvpSwipeBackActivity
import com.lanvibex.wanandroid.ext.showToast
import com.lanvibex.wanandroid.model.VO.HotelRoomStrategy
import com.lanvibex.wanandroid.model.VO.IPageBaseBean
import com.lanvibex.wanandroid.model.VO.Room
import com.lanvibex.wanandroid.mvp.contract.TravelViewHotelContract
import com.lanvibex.wanandroid.mvp.model.bean.Confirmation
import com.lanvibex.wanandroid.mvp.model.bean.HotelDetail
import com.lanvibex.wanandroid.mvp.model.bean.HotelRoom
import com.lanvibex.wanandroid.mvp.model.bean.HotelService
import com.lanvibex.wanandroid.mvp.model.bean.HotelStrategy
import com.lanvibex.wanandroid.mvp.model.bean.IMAccountList
import com.lanvibex.wanandroid.mvp.model.bean.OrderView
import com.lanvibex.wanandroid.mvp.model.bean.OrderViewItem
import com.lanvibex.wanandroid.mvp.model.bean.OrderViewItemRoom
import com.lanvibex.wanandroid.mvp.model.bean.Picture
import com.lanvibex.wanandroid.mvp.model.bean.PictureData
import com.lanvibex.wanandroid.mvp.model.bean.PictureFlag
import com.lanvibex.wanandroid.mvp.model.bean.RoomPrice
import com.lanvibex.wanandroid.mvp.model.bean.RoomStock
import com.lanvibex.wanandroid.mvp.model.bean.ViewHotel
import com.lanvibex.wanandroid.mvp.presenter.TravelViewHotelPresenter
import com.lanvibex.wanandroid.ui.activity.helper.RoomCheck
import com.lanvibex.wanandroid.ui.activity.hotel.order.HotelAboutOrderAcitivity
import com.lanvibex.wanandroid.ui.activity.order.OrderDetailActivity
import com.lanvibex.wanandroid.ui.activity.order.OrderPayActiviry
import com.lanvibex.wanandroid.utils.BGABannerUtil
import com.lanvibex.wanandroid.utils.Check
import com.hk.map.LocationUtil
import com.hk.map.MapHelper
import com.hk.map.MapUtil
import com.hk.event.LocationEvent
import com.hk.event.RoomItemClick
import com.hk.ralrazo.CalenderRangerActivity

import java.io.Serializable
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ContentActivity : BaseMvpSwipeBackActivity<TravelViewHotelContract.View, TravelViewHotelContract.Presenter>(), TravelViewHotelContract.View {
    /**
     * Receives the account list. Only an IPageBaseBean payload is used: its root replaces
     * imAccountLists and the hotel-service button is enabled. Any other payload is only logged, so
     * the button keeps whatever state the layout gave it.
     */
    override fun postIsview(data: Any) {
        LogUtils.d(data.toString())
        if (data is IPageBaseBean<*>) {
            imAccountLists.clear()
            imAccountLists.addAll(data.root as List<IMAccountList>)
            findViewById<ImageView>(R.id.hotel_order_hotel_service).isEnabled = true
        }
    }

    override fun getcashconfig(data: Any) {
    }

    /**
     * Hotel info set by querHotel2. checkOrder returns null and the navigation click does nothing
     * while this is still null, so no order can be built before the detail request has answered.
     */
    var hotelData: HotelDetail? = null
    /**
     * Last location received through onLocationEvent on the main thread; it stays null until the
     * first event arrives.
     */
    var locationEvent: LocationEvent? = null
    /**
     * Confirmation settings from the hotel detail. checkConfirmation reads day_c when the check-in
     * date is today and day_a otherwise; null hides the pay button.
     */
    var confirmation: Confirmation? = null
    /**
     * Handles the combined detail response. Each group strategy overwrites the same text view, so
     * only the last strategy in the list stays visible. The call order matters: confirmation is
     * stored before checkConfirmation reads it, and querHotel2 sets hotelData, which checkOrder
     * and the call and navigation listeners need.
     */
    override fun getHotelDetailById(data: ViewHotel) {
        if (data.zhengce != null && data.zhengce.size > 0) {
            zhengces.clear()
        }
        for (zhce in data.zhengce) {
            findViewById<TextView>(R.id.autoVerticalScrollTextView).text = "${zhce.strategy_name} : 订房满${zhce.strategy_condition} 每间减${zhce.strategy_price}元"
        }
        this.confirmation = data.confirmation
        checkConfirmation()
        showFaved(data.iscollect != 0)
        querHotel2(data.info)
        this.showHotelService(data.service)
    }

    /**
     * Runs after an order was accepted; data is used as the order id. With isPay the pay screen
     * opens, otherwise the order detail screen opens. In both cases this activity finishes, so the
     * user cannot go back and submit the same grid again.
     */
    override fun dosubmit(data: String, isPay: Boolean) {
        if (isPay) {
            showToast("提交订单成功")
            val intent = Intent(this, OrderPayActiviry::class.java)
            intent.putExtra("id", data)
            startActivity(intent)
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            finish()
        } else {
            showToast("提交订单成功")
            val intent = Intent(this, OrderDetailActivity::class.java)
            intent.putExtra("id", data)
            startActivity(intent)
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            finish()

        }

    }

    override fun showHotelService(datas: List<HotelService>) {
        fuwiAdapter.setNewData(datas)
    }

    /**
     * Shows exactly one of the two favourite icons. click_fave adds the favourite and
     * click_fave_un removes it, so the visible icon is always the action that can be taken.
     */
    override fun showFaved(faved: Boolean) {
        if (faved) {
            findViewById<ImageView>(R.id.click_fave).visibility = View.GONE
            findViewById<ImageView>(R.id.click_fave_un).visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.click_fave).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.click_fave_un).visibility = View.GONE
        }
    }

    /**
     * Room types returned by showAllRooms. roomstrategy walks this list to decide which rooms
     * appear on each date and in what order; while it is null, roomstrategy only refreshes the
     * empty-state view.
     */
    var listRoom: MutableList<out Room>? = null

    /**
     * Takes a snapshot of the grid before it is rebuilt. Each row gives three entries keyed
     * date_rid plus a suffix: _r for the room count, _c for the extra-bed count and _p for the
     * picture. For example, date D with rid 7, 2 rooms and 1 bed yields D_7_r=2 and D_7_c=1. A rid
     * that appears twice on one date keeps only its last values.
     */
    fun getOrigin(): Map<String, String> {
        val changeStatus = mutableMapOf<String, String>()
        for (itemData in homeAdapter.data) {
            val date = itemData.date
            for (itemRoom in itemData.rooms) {
                changeStatus
                        .put(date + "_" + itemRoom.rid + "_r", "${itemRoom.roomNumber}")
                changeStatus
                        .put(date + "_" + itemRoom.rid + "_c", "${itemRoom.chuanSize}")
                changeStatus
                        .put(date + "_" + itemRoom.rid + "_p", "${itemRoom.pic}")
            }
        }
        return changeStatus
    }

    /**
     * Rebuilds the grid from the server's per-date strategy after any room-count change. The room
     * count and price come from the strategy entry (nub, price, bprice), while the bed count and
     * picture are carried over from the snapshot. The map and isAdd parameters are not read here.
     */
    override fun roomstrategy(data: List<HotelRoomStrategy>, map: HashMap<String, HashMap<String, String>>, isAdd: Boolean) {
        // The snapshot must be taken before setNewData replaces homeAdapter.data; afterwards the
        // old bed counts and pictures would be lost.
        val origin = getOrigin()
        val datas = mutableListOf<OrderViewItem>()

        if (listRoom == null) {
            checkRoom()
            return
        }

        // The outer loop follows the server's dates and the inner loop follows listRoom, so every
        // date lists rooms in the same order. A room with no entry for a date is simply left out
        // of that date's row.
        for (roomItem in data) {
            val rooms = mutableListOf<OrderViewItemRoom>()
            for (itemRoom in listRoom!!) {
                val roomStrategyRoom = getValueBean(roomItem, itemRoom.rid)
                if (roomStrategyRoom != null) {

                    if (origin[roomItem.date + "_" + roomStrategyRoom.rid + "_r"] != null) {
                    }

                    // A row that is new to the grid starts with no extra beds and no picture. For
                    // example, D_7_c missing gives "0", and toInt gives 0.
                    val findChuan = origin[roomItem.date + "_" + roomStrategyRoom.rid + "_c"] ?: "0"
                    val findPic = origin[roomItem.date + "_" + roomStrategyRoom.rid + "_p"] ?: ""
                    // A null addbed_nub is treated as "0", which means no extra beds are allowed.
                    // A non-numeric value, or a non-numeric over, makes toInt throw
                    // NumberFormatException.
                    val addbed_nub = if (roomStrategyRoom.addbed_nub == null) {
                        "0"
                    } else {
                        roomStrategyRoom.addbed_nub
                    }
                    val isAddbd = addbed_nub.toInt() > 0
                    val orderViewItemRoom = OrderViewItemRoom(roomStrategyRoom.rid, roomStrategyRoom.hotel_id, roomStrategyRoom.nub, roomStrategyRoom.price, roomStrategyRoom.bprice, findChuan.toInt(), roomStrategyRoom.room_name, roomStrategyRoom.stock, roomStrategyRoom.over.toInt(), isAddbd, findPic, addbed_nub.toInt())

                    rooms.add(orderViewItemRoom)
                }
            }
            datas.add(OrderViewItem(roomItem.date, rooms))
        }
        // The grid switches to split-by-day mode when RoomCheck.checkHotelRoom reports that the
        // rebuilt dates cannot be shown merged. It never switches back here; only the
        // click_chai_back listener does that.
        if (!homeAdapter.isChai) {
            if (RoomCheck.checkHotelRoom(datas)) {
                showToast("数据不能匹配,自动将订单按天拆分")
                findViewById<TextView>(R.id.click_chai).visibility = View.GONE
                findViewById<TextView>(R.id.click_chai_back).visibility = View.VISIBLE
                homeAdapter.isChai = true
            }
        }

        // setNewData replaces the rows, so any OrderViewItemRoom an earlier event still holds is
        // no longer shown in the list.
        homeAdapter.setNewData(datas)
        homeAdapter.notifyDataSetChanged()

        // The empty-state view and the total are refreshed only after the new rows are in place,
        // because both read homeAdapter.data.
        checkRoom()
        initTotalPrice()
    }

    /**
     * Returns the first entry in the strategy's value list whose rid matches, or null when the
     * room has no data for that date.
     */
    fun getValueBean(item: HotelRoomStrategy, roomId: String): HotelRoomStrategy.ValueBean? {
        for (room in item.value) {
            if (room.rid == roomId) {
                return room
            }
        }
        return null
    }

    /**
     * Called after an extra-bed request. The caller has already changed the row's chuanSize, so
     * this only redraws the list and recomputes the total from the rows.
     */
    override fun addbedtrategy(data: Map<String, Map<String, String>>, room: OrderViewItemRoom, isAdd: Boolean) {
        homeAdapter.notifyDataSetChanged()
        initTotalPrice()
    }

    /**
     * Handles the room types for the selected dates. It requests a picture only for rids not yet
     * cached in RoomCheck.roompics, builds the first grid with RoomCheck.getOrderItemView, and
     * then asks for the strategy so that prices and counts are filled in through roomstrategy.
     */
    override fun showAllRooms(data: List<Room>) {
        listRoom = data.toMutableList()
        for (itemRoom in data) {
            if (!RoomCheck.roompics.containsKey(itemRoom.rid)) {
                mPresenter!!.querypic(hotelId, itemRoom.rid, "room")
            }
        }
        val roomsNew = RoomCheck.getOrderItemView(data)
        homeAdapter.setNewData(roomsNew)

        checkRoom()
        // The request passes homeAdapter.data[0].rooms[0] as the current room. With no dates or no
        // rooms this index throws, and the catch only prints it, so no strategy request is sent in
        // that case.
        try {
            val newdata = HashMap<String, HashMap<String, String>>()

            for (itemData in homeAdapter.data) {
                val room = HashMap<String, String>()
                for (itemRoom in itemData.rooms) {
                    room.put(itemRoom.rid, "${itemRoom.roomNumber}")
                }
                newdata.put(itemData.date, room)
            }

            mPresenter!!.roomstrategy(hotelId,
                    findViewById<TextView>(R.id.date_edt_start).text.toString(),
                    findViewById<TextView>(R.id.date_edt_end).text.toString(),
                    newdata, homeAdapter.data[0].rooms[0], true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun showRooms(data: List<HotelRoom>) {
    }

    override fun showStock(data: List<RoomStock>) {
    }

    override fun showPrice(data: List<RoomPrice>) {
    }

    override fun getHotelPolicy(data: String) {
        findViewById<TextView>(R.id.policy_tv).text = "酒店政策： $data"
    }

    override fun querystrategy(data: List<HotelStrategy>) {

    }

    /**
     * Decides whether the pay button is shown. The start date is read from its text view as
     * yyyy-MM-dd. For example, a start of today with day_c = 1 shows the button, while a later
     * start with day_a = 0 hides it. This runs again after each activity result because the start
     * date may have changed.
     */
    fun checkConfirmation() {
        val startTime = findViewById<TextView>(R.id.date_edt_start).text.toString()
        var istody = true
        if (startTime != null) {
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            istody = TimeUtils.isToday(startTime, simpleDateFormat)
        }
        if (confirmation != null) {

            val isTodayShow = if (istody) {
                confirmation!!.day_c == 1
            } else {
                false
            }
            val isMyShow = if (!istody) {
                confirmation!!.day_a == 1
            } else {
                false
            }
            if (isTodayShow || isMyShow) {
                findViewById<TextView>(R.id.click_pay).visibility = View.VISIBLE
            } else {
                findViewById<TextView>(R.id.click_pay).visibility = View.GONE
            }
        } else {
            findViewById<TextView>(R.id.click_pay).visibility = View.GONE
        }
    }

    override fun getpictureFlag(data: List<PictureFlag>) {
    }

    /**
     * Holds the booking grid. Its data list of OrderViewItem is the single source that the price,
     * submission and event handlers all read and change, and isChai switches between merged and
     * per-day display.
     */
    private val homeAdapter: RoomAdapterChai by lazy {
        RoomAdapterChai(this@ContentActivity, mutableListOf())
    }

    /**
     * Caches the first picture URL for a room type, or "" when there is none. The cache keeps
     * showAllRooms from asking again. Every date row with that rid is updated, not just the first
     * one.
     */
    override fun querypic(data: List<Picture>, rid: String) {
        var tmp = ""
        if (data.isNotEmpty()) {
            tmp = data[0].url
        }
        RoomCheck.roompics.put(rid, tmp)
        for (itemData in homeAdapter.data) {
            for (itemRoom in itemData.rooms) {
                if (itemRoom.rid == rid) {
                    itemRoom.pic = tmp
                }
            }
        }
        homeAdapter.notifyDataSetChanged()
    }


    /**
     * Flattens all picture groups into one list for the album. The banner gets only the first 8.
     * For example, groups of 5 and 6 give 11 album items and 8 banner slides.
     */
    override fun querypics(data: List<PictureData>) {
        val allList = mutableListOf<Picture>()
        val banList = mutableListOf<Picture>()
        for (itemData in data) {
            for (pic in itemData.value) {
                allList.add(pic)
                if (banList.size < 8) {
                    banList.add(pic)
                }
            }
        }
        bgUtil.setBanner(banList)
        picAdapter.setNewData(allList)
    }

    var hotelName = ""
    var traveName = ""
    override fun querHotel(data: HotelDetail) {
    }
    var bgUtil: BGABannerUtil<Picture> = BGABannerUtil()

    /**
     * Fills the contact, address and introduction sections from the hotel info and stores that
     * info for the order builders.
     */
    fun querHotel2(data: HotelDetail) {
        hotelName = data.hotel_name
        this.hotelData = data
        // The hotel phone number is kept as the view's tag; the click_tel listener set in initView
        // ignores taps until this tag exists.
        findViewById<LinearLayout>(R.id.click_tel).tag = data.hotel_tel
        // The coordinates are trimmed before parsing. A blank or non-numeric value throws
        // NumberFormatException and stops the rest of this method.
        MapUtil.getInstance().afterLocation(data.hotel_mapx.trim().toDouble(), data.hotel_mapy.trim().toDouble())

        // Html.fromHtml(String, int) only exists from API 24 (N); older devices use the
        // one-argument form.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) { //判断运行手机版本
            findViewById<TextView>(R.id.hotel_content)
                    .text = Html.fromHtml(hotelData!!.hotel_introduce, Html.FROM_HTML_MODE_LEGACY)
        } else {
            findViewById<TextView>(R.id.hotel_content)
                    .text = Html.fromHtml(hotelData!!.hotel_introduce)
        }
        findViewById<TextView>(R.id.hotel_address)
                .text = "地址：${hotelData!!.hotel_address}"

        findViewById<TextView>(R.id.hotel_user)
                .text = "联系人：${hotelData!!.hotel_sellername} 手机：${hotelData!!.hotel_sellerphone}"

        // These listeners read hotelData each time they are clicked, so they always dial the
        // latest loaded numbers.
        findViewById<ImageView>(R.id.call_user).setOnClickListener { Check.callPhone(this@ContentActivity, hotelData!!.hotel_sellerphone) }

        findViewById<TextView>(R.id.hotel_tel).text = "联系电话:${hotelData!!.hotel_tel}"
        findViewById<TextView>(R.id.hotel_chuanzhen).text = "传真:${hotelData!!.hotel_tax}"
        findViewById<ImageView>(R.id.call_hotel).setOnClickListener { Check.callPhone(this@ContentActivity, hotelData!!.hotel_tel) }

    }

    /**
     * Shows the favourite as added without looking at the sccucess flag, and the same goes for
     * deleteFavHotel below.
     */
    override fun addFavHotel(sccucess: Boolean, msg: String) {
        showToast("收藏成功")
        findViewById<ImageView>(R.id.click_fave).visibility = View.GONE
        findViewById<ImageView>(R.id.click_fave_un).visibility = View.VISIBLE
    }

    override fun deleteFavHotel(sccucess: Boolean, msg: String) {
        showToast("取消收藏成功")
        findViewById<ImageView>(R.id.click_fave).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.click_fave_un).visibility = View.GONE
    }

    override fun createPresenter(): TravelViewHotelContract.Presenter {
        return TravelViewHotelPresenter()
    }

    override fun attachLayoutRes(): Int {
        return R.layout.activity_content
    }

    override fun initData() {
    }

    /**
     * Hotel id taken from the "id" intent extra. Every presenter request and the stock calendar
     * use it.
     */
    var hotelId = ""
    lateinit private var shareTitle: String
    /**
     * Wires up every view, then loads the data. The date fields are seeded before loadData and
     * before any listener runs, because those read the dates from the text views.
     */
    override fun initView() {
        super.initView()
        // Falls back to the default name when travel_name is not stored; the value is only passed
        // on to the related-orders screen.
        traveName = SPUtils.getInstance().getString("travel_name", "陆行社")
        findViewById<Toolbar>(R.id.toolbar).run {
            title = ""
            setSupportActionBar(this)
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        findViewById<ImageView>(R.id.toolbar_back).setOnClickListener {
            finish()
        }
        val intent = intent
        // extras!! throws when the activity was started with no extras; missing keys fall back to
        // "".
        hotelId = intent.extras!!.getString("id", "")
        shareTitle = intent.extras!!.getString("title", "")
        findViewById<TextView>(R.id.tv_title).text = shareTitle
        findViewById<TextView>(R.id.tv_title).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.click_fave).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.click_fave_un).visibility = View.GONE
        findViewById<ImageView>(R.id.click_fave).setOnClickListener { mPresenter!!.addFavHotel(hotelId) }
        findViewById<ImageView>(R.id.click_fave_un).setOnClickListener { mPresenter!!.deleteFavHotel(hotelId) }
        bgUtil.initBanner(findViewById<BGABanner>(R.id.banner), PictureBannerCallback())
        findViewById<LinearLayout>(R.id.click_pingjia).setOnClickListener { }
        // Dials the number stored in the tag by querHotel2; before that the tag is null and the
        // tap is ignored.
        findViewById<LinearLayout>(R.id.click_tel).setOnClickListener {
            if (findViewById<LinearLayout>(R.id.click_tel).tag == null) {
                return@setOnClickListener
            }
            Check.callPhone(this@ContentActivity, findViewById<LinearLayout>(R.id.click_tel).tag as String)
        }
        // Opens the order review screen with request code 2. A RESULT_OK answer makes
        // onActivityResult submit a plain order.
        findViewById<TextView>(R.id.click_view).setOnClickListener {
            val checkOrder = checkOrder() ?: return@setOnClickListener

            val intent = Intent(this@ContentActivity, OrderViewActivity::class.java)
            // "0.00" is what getPrice returns for an empty grid, so this string check stands for
            // the rule that no room is booked.
            if (getPrice() == "0.00") {
                showToast("请选择预定房间")
                return@setOnClickListener
            }

            intent.putExtra("content_data", checkOrder as Serializable)
            // The tag holds the number of nights as an Int. initDateSelect sets it to 1 and the
            // date result replaces it; any other type would make this cast throw.
            intent.putExtra("type", findViewById<TextView>(R.id.date_days).tag as Int)
            intent.putExtra("todo_bean", findViewById<TextView>(R.id.order_price).text.toString())
            startActivityForResult(intent, 2)
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
        findViewById<TextView>(R.id.click_commit).setOnClickListener {
            doSubmint(false)
        }

        findViewById<TextView>(R.id.click_pay).setOnClickListener {
            doSubmint(true)
        }
        // Switches the grid to per-day display. With no rows there is nothing to split, so the tap
        // is ignored.
        findViewById<TextView>(R.id.click_chai).setOnClickListener {
            if (homeAdapter.data.size == 0) {
                return@setOnClickListener
            }
            findViewById<TextView>(R.id.click_chai).visibility = View.GONE
            findViewById<TextView>(R.id.click_chai_back).visibility = View.VISIBLE
            homeAdapter.isChai = true
            homeAdapter.notifyDataSetChanged()
        }
        findViewById<TextView>(R.id.click_chai_back).setOnClickListener {
            if (homeAdapter.data.size == 0) {
                return@setOnClickListener
            }
            // Merging back is allowed only when RoomCheck.checkRoomAddMunber accepts the current
            // rows; otherwise the grid stays split and nothing is shown to the user.
            if (RoomCheck.checkRoomAddMunber(homeAdapter.data)) {
                findViewById<TextView>(R.id.click_chai_back).visibility = View.GONE
                findViewById<TextView>(R.id.click_chai).visibility = View.VISIBLE
                homeAdapter.isChai = false
                homeAdapter.notifyDataSetChanged()
            }
        }

        findViewById<TextView>(R.id.click_stock).setOnClickListener {
            val i = Intent(this@ContentActivity, RoomStockCalendarActivity::class.java)
            i.putExtra("current_hotel_id", hotelId)
            startActivity(i)
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
        // The order matters: dates are set first, the rooms list gets its adapter before any
        // callback can fill it, and loadData runs last.
        initDateSelect()
        configTextItem()
        initRooms()
        initHotelContent()
        initfuwu()
        initPhoto()
        initMapView()

        findViewById<TextView>(R.id.autoVerticalScrollTextView).text = "成团策略：暂无"
        findViewById<ImageView>(R.id.hotel_order_hotel_service).visibility = View.VISIBLE
        // Starts hidden-capable but visible; postIsview enables it once the account list has
        // arrived.
        findViewById<ImageView>(R.id.hotel_order_hotel_service).setOnClickListener(HotelServiceClickListener(this))
        loadData()
    }


    /**
     * Builds the order form and sends it. isconfirm selects the pay path, written to the form as
     * remark[isconfirm] 1 or 0, and the presenter is given the same flag.
     */
    private fun doSubmint(isconfirm: Boolean) {
        val map = mutableMapOf<String, Any>()

        // checkOrder shows its own toast when it fails; a null here when hotelData is missing
        // returns with no message.
        val orderData = checkOrder() ?: return
        val oinfo = getOInfo(orderData)
        if (oinfo.isNullOrEmpty()) {
            showToast("请选择预定房间")
            return
        }
        // priceinfo is null only under the same condition as oinfo, which was already ruled out
        // above, so the later !! holds.
        val priceinfo = getPriceInfo(orderData)
        val price = getPrice()

        if (price == "0.00") {
            showToast("请选择预定房间")
            return
        }

        map.put("hotelid", orderData.hid)
        map.put("indate", orderData.start)
        map.put("outdate", orderData.end)
        map.put("remark[sumamount]", price)
        map.put("remark[groupno]", orderData.duanhao)
        map.put("remark[tourname]", orderData.daoyou)
        map.put("remark[tourphone]", orderData.daoyouphone)
        map.put("remark[dremark]", orderData.yongcan)
        map.put("remark[origincity]", orderData.kyd)
        map.put("remark[remark]", findViewById<EditText>(R.id.order_remark).text.toString())
        if (isconfirm) {
            map.put("remark[isconfirm]", "1")
        } else {
            map.put("remark[isconfirm]", "0")
        }

        // The room and price entries are added after the header fields. Their bracketed keys never
        // clash with the fixed keys above.
        for ((k, v) in oinfo) {
            map.put(k, v)
        }
        for ((k, v) in priceinfo!!) {
            map.put(k, v)
        }
        mPresenter!!.dosubmit(map, isconfirm)
    }

    /**
     * Encodes the booked counts as form keys. For example, date D, rid 7, 2 rooms and 1 bed give
     * oinfo[D][7][number]=2 and oinfo[D][7][anumber]=1. Rows with no rooms add no keys.
     */
    private fun getOInfo(orderData: OrderView): Map<String, String>? {
        if (orderData.datas == null || orderData.datas.size == 0) {
            return null
        }
        val map = mutableMapOf<String, String>()
        for (timeItem in orderData.datas) {
            val baseInfo = StringBuffer()
            baseInfo.append("oinfo")
            baseInfo.append("[")
            baseInfo.append(timeItem.date)
            baseInfo.append("]")
            for (roomItem in timeItem.rooms) {
                // Each room gets its own copy of the date prefix, so appending the rid does not
                // leak into the next room's key.
                val keyBase = StringBuffer(baseInfo)
                keyBase.append("[")
                keyBase.append(roomItem.rid)
                keyBase.append("]")
                if (roomItem.roomNumber > 0) {
                    map.put("${keyBase}[number]", "${roomItem.roomNumber}")
                    map.put("${keyBase}[anumber]", "${roomItem.chuanSize}")
                } else {
                    continue
                }
            }
        }
        return map
    }

    /**
     * Same key layout as getOInfo under priceinfo. The price is tprice when it is non-empty,
     * otherwise price, and bprice is sent as it stands. For example: priceinfo[D][7][price] and
     * priceinfo[D][7][bprice].
     */
    private fun getPriceInfo(orderData: OrderView): Map<String, String>? {
        if (orderData.datas == null || orderData.datas.size == 0) {
            return null
        }
        val map = mutableMapOf<String, String>()
        for (timeItem in orderData.datas) {
            val baseInfo = StringBuffer()
            baseInfo.append("priceinfo")
            baseInfo.append("[")
            baseInfo.append(timeItem.date)
            baseInfo.append("]")
            for (roomItem in timeItem.rooms) {
                val keyBase = StringBuffer(baseInfo)
                keyBase.append("[")
                keyBase.append(roomItem.rid)
                keyBase.append("]")
                if (roomItem.roomNumber > 0) {
                    map.put("${keyBase}[price]", if (roomItem.tprice.isEmpty()) roomItem.price else roomItem.tprice)
                    map.put("${keyBase}[bprice]", roomItem.bprice)
                } else {
                    continue
                }
            }
        }
        return map
    }

    /**
     * Copies the form fields and the booked rows into an OrderView. It returns null, after a
     * toast, when the grid is empty or the first or last date has no booked room. Dates in between
     * that have no bookings are dropped, and so are zero-count rows.
     */
    private fun checkOrder(): OrderView? {
        if (hotelData == null) {
            return null
        }
        val hid = hotelData!!.hid
        val hname = hotelData!!.hotel_name
        val duanhao = findViewById<EditText>(R.id.order_tuanhao).text.toString()
        val kyd = findViewById<EditText>(R.id.order_keyaundi).text.toString()
        val start = findViewById<TextView>(R.id.date_edt_start).text.toString()
        val end = findViewById<TextView>(R.id.date_edt_end).text.toString()
        val yongcan = findViewById<EditText>(R.id.order_yongcan).text.toString()
        val daoyou = findViewById<EditText>(R.id.order_daoyou_name).text.toString()
        val daoyouphone = findViewById<EditText>(R.id.order_daoyoutel).text.toString()


        if (homeAdapter.data.isEmpty()) {
            showToast("请选择房型")
            return null
        }


        // Only the first and last dates are checked; a gap in the middle is allowed and simply
        // left out below.
        val firstHasRoom = homeAdapter.data[0].rooms.filter { it.roomNumber > 0 }.any()
        if (!firstHasRoom) {
            showToast("第一天与最后一天预订数不能为0")
            return null
        }

        val lastHasRoom = homeAdapter.data[homeAdapter.data.size - 1].rooms.filter { it.roomNumber > 0 }.any()
        if (!lastHasRoom) {
            showToast("第一天与最后一天预订数不能为0")
            return null
        }

        val itemRoomsList = mutableListOf<OrderViewItem>()
        for (itemData in homeAdapter.data) {
            val roomsList = mutableListOf<OrderViewItemRoom>()
            for (room in itemData.rooms) {
                if (room.roomNumber > 0) {
                    roomsList.add(room)
                }
            }
            if (!roomsList.isEmpty()) {
                itemRoomsList.add(OrderViewItem(itemData.date, roomsList))
            }
        }

        return OrderView(hid, hname, duanhao, kyd, start, end, yongcan, daoyouphone, daoyou, itemRoomsList)
    }

    /**
     * Each collapsible section keeps its open state as a Boolean in a view tag, starting as true.
     * Each tap flips the tag, shows or hides the content and swaps the arrow icon. initfuwu,
     * initMapView and initHotelContent use the same pattern.
     */
    private fun initPhoto() {
        findViewById<LinearLayout>(R.id.click_hotel_xiangce_show).tag = true
        findViewById<LinearLayout>(R.id.click_hotel_xiangce_show).setOnClickListener {
            val isOpen = !(findViewById<LinearLayout>(R.id.click_hotel_xiangce_show).tag as Boolean)
            findViewById<LinearLayout>(R.id.click_hotel_xiangce_show).tag = isOpen
            val visible = if (isOpen) {
                View.VISIBLE
            } else {
                View.GONE
            }
            findViewById<View>(R.id.hotel_xiangce_liner).visibility = visible
            findViewById<RecyclerView>(R.id.hotel_xiangce_recycler).visibility = visible
            findViewById<ImageView>(R.id.hotel_xiangce_icon).setImageResource(if (isOpen) R.mipmap.icon_up_700 else R.mipmap.icon_down_700)
        }
        val recyclerList = findViewById<RecyclerView>(R.id.hotel_xiangce_recycler)
        recyclerList.layoutManager = picLinearLayoutManager
        recyclerList.adapter = picAdapter
        recyclerList.itemAnimator = DefaultItemAnimator()
        picAdapter.onItemClickListener = onItemClickListener
    }

    private fun initfuwu() {
        findViewById<LinearLayout>(R.id.click_hotel_fuwu_show).tag = true
        findViewById<LinearLayout>(R.id.click_hotel_fuwu_show).setOnClickListener {
            val isOpen = !(findViewById<LinearLayout>(R.id.click_hotel_fuwu_show).tag as Boolean)
            findViewById<LinearLayout>(R.id.click_hotel_fuwu_show).tag = isOpen
            val visible = if (isOpen) {
                View.VISIBLE
            } else {
                View.GONE
            }
            findViewById<View>(R.id.hotel_fuwu_liner).visibility = visible
            findViewById<RecyclerView>(R.id.hotel_fuwu_recycler).visibility = visible
            findViewById<ImageView>(R.id.hotel_fuwu_icon).setImageResource(if (isOpen) R.mipmap.icon_up_700 else R.mipmap.icon_down_700)
        }
        val recyclerList = findViewById<RecyclerView>(R.id.hotel_fuwu_recycler)
        recyclerList.layoutManager = fuwuLinearLayoutManager
        recyclerList.adapter = fuwiAdapter
        recyclerList.itemAnimator = DefaultItemAnimator()
    }

    /**
     * The map section also pauses the map when it is closed and resumes it when it is opened, so
     * the map does not keep working while it is hidden.
     */
    private fun initMapView() {
        findViewById<LinearLayout>(R.id.click_hotel_map).tag = true
        findViewById<LinearLayout>(R.id.click_hotel_map).setOnClickListener {
            val isOpen = !(findViewById<LinearLayout>(R.id.click_hotel_map).tag as Boolean)
            findViewById<LinearLayout>(R.id.click_hotel_map).tag = isOpen
            val visible = if (isOpen) {
                View.VISIBLE
            } else {
                View.GONE
            }
            findViewById<MapView>(R.id.map_view).visibility = visible
            findViewById<View>(R.id.hotel_map_liner).visibility = visible
            if (isOpen) {
                MapUtil.getInstance().onResume()
            } else {
                MapUtil.getInstance().onPause()
            }
            findViewById<ImageView>(R.id.hotel_map_icon).setImageResource(if (isOpen) R.mipmap.icon_up_700 else R.mipmap.icon_down_700)
        }

        // Keep the scroll view from stealing touches while the map is dragged
        findViewById<MapView>(R.id.map_view).getChildAt(0).setOnTouchListener { v, event ->
            if (event!!.action == MotionEvent.ACTION_UP) {
                // Lifting the finger hands scroll handling back to the NestedScrollView; any other
                // action keeps it blocked.
                findViewById<NestedScrollView>(R.id.scrollView).requestDisallowInterceptTouchEvent(false)
            } else {
                findViewById<NestedScrollView>(R.id.scrollView).requestDisallowInterceptTouchEvent(true)
            }
            // Returning false leaves the event unconsumed, so the map still receives it and can be
            // panned.
            false
        }
        // Navigation is only offered once hotelData exists. A null start location is passed, and
        // the destination array is hotel_mapy followed by hotel_mapx.
        findViewById<TextView>(R.id.click_daohang).setOnClickListener {
            if (hotelData == null) {
                return@setOnClickListener
            }
            val stLocation: DoubleArray? = null
            val edLocation = doubleArrayOf(hotelData!!.hotel_mapy.toDouble(), hotelData!!.hotel_mapx.toDouble())

            MapHelper.getAvailableMapList(this@ContentActivity, stLocation, edLocation, hotelData!!.hotel_name)
        }
    }

    /**
     * Same tag pattern as initPhoto, but the open state is stored on hotel_content itself; the
     * text is cleared until querHotel2 fills it.
     */
    private fun initHotelContent() {
        findViewById<TextView>(R.id.hotel_content).tag = true
        findViewById<LinearLayout>(R.id.click_hotel_content_show).setOnClickListener {
            val isOpen = !(findViewById<TextView>(R.id.hotel_content).tag as Boolean)
            findViewById<TextView>(R.id.hotel_content).tag = isOpen
            val visible = if (isOpen) {
                View.VISIBLE
            } else {
                View.GONE
            }
            findViewById<TextView>(R.id.hotel_content).visibility = visible
            findViewById<View>(R.id.hotel_content_liner).visibility = visible
            findViewById<ImageView>(R.id.hotel_content_icon).setImageResource(if (isOpen) R.mipmap.icon_up_700 else R.mipmap.icon_down_700)
        }
        findViewById<TextView>(R.id.hotel_content).text = ""

        findViewById<LinearLayout>(R.id.click_hotel_tel_show).tag = true
        findViewById<LinearLayout>(R.id.click_hotel_tel_show).setOnClickListener {
            val isOpen = !(findViewById<LinearLayout>(R.id.click_hotel_tel_show).tag as Boolean)
            findViewById<LinearLayout>(R.id.click_hotel_tel_show).tag = isOpen
            val visible = if (isOpen) {
                View.VISIBLE
            } else {
                View.GONE
            }
            findViewById<LinearLayout>(R.id.hotel_tel_content).visibility = visible
            findViewById<View>(R.id.hotel_tel_liner).visibility = visible
            findViewById<ImageView>(R.id.hotel_tel_icon).setImageResource(if (isOpen) R.mipmap.icon_up_700 else R.mipmap.icon_down_700)
        }
    }

    private val linearLayoutManager by lazy { LinearLayoutManager(this) }
    private fun initRooms() {
        val recyclerList = findViewById<RecyclerView>(R.id.rooms)
        recyclerList.layoutManager = linearLayoutManager
        recyclerList.adapter = homeAdapter
        recyclerList.itemAnimator = DefaultItemAnimator()
    }

    /**
     * Handles RoomItemClick events from the grid rows. The id selects the action: 1–4 change one
     * row's rooms or beds by one, 5 opens the room photos, 6 and 7 apply a typed value to one row,
     * 11–14 change every date's row for that rid by one, and 16 and 17 apply a typed value to all
     * of them. With no threadMode, EventBus delivers on the posting thread, and these handlers
     * touch views.
     */
    @Subscribe
    fun onEvent(event: RoomItemClick) {
        val data = event.data
        when (event.id) {
            1 -> addRoom(data, true) // 单个订
            2 -> addRoom(data, false) // 单个减
            3 -> addChuan(data, true) // 单个订
            4 -> addChuan(data, false) // 单个减
            5 -> {
                val s = Intent(this, RoomPhotosActivity::class.java)
                s.putExtra("id", data.hid) // 酒店id
                s.putExtra("cid", data.rid) // roomid
                startActivity(s)
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }
            6 -> { // single 直接输入房间数量,
                changeRoom(data)
            }
            7 -> changeChuan(data)
            11 -> {
                addAllRoom(data, true)
            }
            12 -> addAllRoom(data, false)
            13 -> addAllChuan(data, true) // 全部订
            14 -> addAllChuan(data, false) // 全部减
            16 -> {
                changeAllRoom(data)
            }
            17 -> changeAllChuan(data)
        }
    }

    /**
     * Adds or removes one extra bed on one row. A row needs at least one room first. The limit is
     * min(addbed_nub, roomNumber); for example, addbed_nub 2 with 3 rooms caps the row at 2 beds.
     */
    fun addChuan(room: OrderViewItemRoom, isAdd: Boolean) {
        if (room.roomNumber == 0) {
            showToast("请先选择房型")
            return
        }
        // The total is computed here before the bed count changes. The updated total comes from
        // the zero branch below or from the addbedtrategy callback.
        initTotalPrice()
        if (isAdd) {
            val max = Math.min(room.addbed_nub, room.roomNumber)
            if (room.chuanSize >= max) {
                showToast("最大加床数为：$max")
                return
            }
            room.chuanSize = room.chuanSize + 1
        } else {
            // Removing when already at 0 does nothing, so chuanSize never goes negative.
            if (room.chuanSize - 1 < 0) {
                return
            }
            room.chuanSize = room.chuanSize - 1
        }

        // Dropping to zero beds needs no server price, so the row is redrawn and repriced locally.
        if (room.chuanSize == 0) {
            homeAdapter.notifyDataSetChanged()
            initTotalPrice()
            return
        }
        // Sends the new bed count for the rid over the selected date range; the reply comes back
        // through addbedtrategy, which redraws the list and recomputes the total.
        mPresenter!!.addbedtrategy(hotelId, room.chuanSize.toString(),
                room.rid, findViewById<TextView>(R.id.date_edt_start).text.toString(),
                findViewById<TextView>(R.id.date_edt_end).text.toString(), room, isAdd)
    }

    /**
     * Same limits as addChuan, but the new bed count is copied to this rid's row on every date.
     * The cap is checked only against the clicked row's own room count.
     */
    fun addAllChuan(room: OrderViewItemRoom, isAdd: Boolean) {
        if (room.roomNumber == 0) {
            showToast("请先选择房型")
            return
        }
        initTotalPrice()
        if (isAdd) {
            val max = Math.min(room.addbed_nub, room.roomNumber)
            if (room.chuanSize >= max) {
                showToast("最大加床数为：$max")
                return
            }
            room.chuanSize = room.chuanSize + 1
        } else {
            if (room.chuanSize - 1 < 0) {
                return
            }
            room.chuanSize = room.chuanSize - 1
        }

        if (room.chuanSize == 0) {
            for (itemData in homeAdapter.data) {
                for (itemRoom in itemData.rooms) {
                    if (room.rid == itemRoom.rid) {
                        itemRoom.chuanSize = 0
                    } else {
                        continue
                    }
                }
            }
            homeAdapter.notifyDataSetChanged()
            initTotalPrice()
            return
        }

        // Every date row for the rid gets the same bed count before the request, so the
        // addbedtrategy callback only has to redraw.
        for (itemData in homeAdapter.data) {
            for (itemRoom in itemData.rooms) {
                if (room.rid == itemRoom.rid) {
                    itemRoom.chuanSize = room.chuanSize
                } else {
                    continue
                }
            }
        }

        mPresenter!!.addbedtrategy(hotelId, room.chuanSize.toString(),
                room.rid, findViewById<TextView>(R.id.date_edt_start).text.toString(),
                findViewById<TextView>(R.id.date_edt_end).text.toString(), room, isAdd)
    }


    /**
     * Applies a typed bed count to every date row with this rid. With no rooms, beds go to 0. A
     * value at or above min(addbed_nub, roomNumber) is set to that limit on all rows; for example,
     * typing 5 with addbed_nub 2 and 4 rooms sets every row to 2.
     */
    fun changeAllChuan(room: OrderViewItemRoom) {

        if (room.roomNumber == 0) {
            for (itemData in homeAdapter.data) {
                for (itemRoom in itemData.rooms) {
                    if (room.rid == itemRoom.rid) {
                        itemRoom.chuanSize = 0
                    } else {
                        continue
                    }
                }
            }
            homeAdapter.notifyDataSetChanged()
            return
        }
        val max = Math.min(room.addbed_nub, room.roomNumber)
        if (room.chuanSize >= max) {
            showToast("最大加床数为：$max")
            for (itemData in homeAdapter.data) {
                for (itemRoom in itemData.rooms) {
                    if (room.rid == itemRoom.rid) {
                        itemRoom.chuanSize = max
                    } else {
                        continue
                    }
                }
            }
            homeAdapter.notifyDataSetChanged()
            initTotalPrice()
            return
        }

        initTotalPrice()
        if (room.chuanSize == 0) {
            for (itemData in homeAdapter.data) {
                for (itemRoom in itemData.rooms) {
                    if (room.rid == itemRoom.rid) {
                        itemRoom.chuanSize = 0
                    } else {
                        continue
                    }
                }
            }
            homeAdapter.notifyDataSetChanged()
            initTotalPrice()
            return
        }

        for (itemData in homeAdapter.data) {
            for (itemRoom in itemData.rooms) {
                if (room.rid == itemRoom.rid) {
                    itemRoom.chuanSize = room.chuanSize
                } else {
                    continue
                }
            }
        }

        mPresenter!!.addbedtrategy(hotelId, room.chuanSize.toString(),
                room.rid, findViewById<TextView>(R.id.date_edt_start).text.toString(),
                findViewById<TextView>(R.id.date_edt_end).text.toString(), room, true)
    }

    /**
     * Applies a typed bed count to one row. A row with no rooms gets 0 beds, and a value at or
     * above the limit is set to the limit without asking the server.
     */
    fun changeChuan(room: OrderViewItemRoom) {
        if (room.roomNumber == 0) {
            room.chuanSize = 0
            homeAdapter.notifyDataSetChanged()
            return
        }
        val max = Math.min(room.addbed_nub, room.roomNumber)
        if (room.chuanSize >= max) {
            showToast("最大加床数为：$max")
            room.chuanSize = max
            homeAdapter.notifyDataSetChanged()
            initTotalPrice()
            return
        }


        initTotalPrice()

        if (room.chuanSize == 0) {
            homeAdapter.notifyDataSetChanged()
            return
        }
        mPresenter!!.addbedtrategy(hotelId, room.chuanSize.toString(),
                room.rid, findViewById<TextView>(R.id.date_edt_start).text.toString(),
                findViewById<TextView>(R.id.date_edt_end).text.toString(), room, true)
    }

    /**
     * Adds or removes one room on one row, then sends the whole grid's counts to roomstrategy so
     * the server can return prices and strategy. Adding needs stock + over to be above 0; for
     * example, stock 0 with over "1" allows it, while stock 0 with over "0" is ignored.
     */
    fun addRoom(room: OrderViewItemRoom, isAdd: Boolean) {
        val calendar = Calendar.getInstance()
        val newdata = HashMap<String, HashMap<String, String>>()
        var over: Int

        if (isAdd == true) {
            over = room.over.toInt()
            if ((room.stock + over) <= 0) {
                return
            } else {
                room.roomNumber = room.roomNumber + 1
            }


        } else {
            if (room.roomNumber - 1 < 0) {
                return
            }
            room.roomNumber = room.roomNumber - 1
            // Removing a room can drop the bed limit below the current beds. For example, 2 rooms
            // and 2 beds becomes 1 room and 1 bed.
            val max = Math.min(room.addbed_nub, room.roomNumber)
            if (room.chuanSize > max) {
                room.chuanSize = max
            }
        }
        // The room count map is built as date → (rid → count) from every row. Inside the loop,
        // room is the new map; after the loop it refers to the parameter again, so the clicked row
        // is what gets passed to the presenter. An exception is reported to the user as a date
        // error.
        try {
            for (itemData in homeAdapter.data) {
                val room = HashMap<String, String>()
                for (itemRoom in itemData.rooms) {
                    room.put(itemRoom.rid, "${itemRoom.roomNumber}")
                }
                newdata.put(itemData.date, room)
            }
            mPresenter!!.roomstrategy(hotelId,
                    findViewById<TextView>(R.id.date_edt_start).text.toString(),
                    findViewById<TextView>(R.id.date_edt_end).text.toString(),
                    newdata, room, isAdd)
        } catch (e: Exception) {
            e.printStackTrace()
            showToast("日期不合法")
        }

    }

    /**
     * Adds or removes one room for this rid on every date. When adding, the stock of each date is
     * checked first. Mixed stock switches to per-day mode and leaves the counts alone; if every
     * date has stock, all rows get roomNumber + 1; if none has stock, nothing changes. The
     * strategy request is sent in every case.
     */
    fun addAllRoom(room: OrderViewItemRoom, isAdd: Boolean) {
        val calendar = Calendar.getInstance()
        val newdata = HashMap<String, HashMap<String, String>>()

        var isHasRoomOut = false
        var isHasRoomIn = false
        if (isAdd == true) {
            var nub = room.roomNumber + 1
            for (itemData in homeAdapter.data) {
                for (itemRoom in itemData.rooms) {
                    if (room.rid == itemRoom.rid) {
                        // For example, three dates with stock + over of 2, 0 and 3 give both flags
                        // true, which triggers the split-mode branch.
                        if ((itemRoom.stock + itemRoom.over.toInt()) <= 0) {
                            isHasRoomOut = true
                        } else {
                            isHasRoomIn = true
                        }
                    } else {
                        continue
                    }
                }
            }
            if (isHasRoomOut && isHasRoomIn) {
                showToast("存在房间库存不足,自动将订单按天拆分")
                findViewById<TextView>(R.id.click_chai).visibility = View.GONE
                findViewById<TextView>(R.id.click_chai_back).visibility = View.VISIBLE
                homeAdapter.isChai = true
                homeAdapter.notifyDataSetChanged()
            } else if ((!isHasRoomOut || isHasRoomIn) && !isHasRoomOut && isHasRoomIn) {
                for (itemData in homeAdapter.data) {
                    for (itemRoom in itemData.rooms) {
                        if (room.rid == itemRoom.rid) {
                            itemRoom.roomNumber = nub
                        } else {
                            continue
                        }
                    }
                }
            }
        } else {
            // When removing, the bed count is first limited on the clicked row and then copied,
            // together with the new room count, to every date row for the rid.
            if (room.roomNumber - 1 < 0) {
                return
            }
            var nub = room.roomNumber - 1
            val max = Math.min(room.addbed_nub, nub)
            if (room.chuanSize > max) {
                room.chuanSize = max
            }
            for (itemData in homeAdapter.data) {
                for (itemRoom in itemData.rooms) {
                    if (room.rid == itemRoom.rid) {
                        itemRoom.roomNumber = nub
                        itemRoom.chuanSize = room.chuanSize
                    } else {
                        continue
                    }
                }
            }
        }
        try {
            for (itemData in homeAdapter.data) {
                val room = HashMap<String, String>()
                for (itemRoom in itemData.rooms) {
                    room.put(itemRoom.rid, "${itemRoom.roomNumber}")
                }
                newdata.put(itemData.date, room)
            }
            mPresenter!!.roomstrategy(hotelId,
                    findViewById<TextView>(R.id.date_edt_start).text.toString(),
                    findViewById<TextView>(R.id.date_edt_end).text.toString(),
                    newdata, room, isAdd)
        } catch (e: Exception) {
            e.printStackTrace()
            showToast("日期不合法")
        }

    }

    /**
     * Applies a typed room count to one row. Zero or a negative value clears the row's rooms and
     * beds locally without a request; otherwise the beds are limited to min(addbed_nub,
     * roomNumber) and the grid is sent to roomstrategy.
     */
    fun changeRoom(room: OrderViewItemRoom) {
        val newdata = HashMap<String, String>()
        val calendar = Calendar.getInstance()
        if (room.roomNumber <= 0) {
            room.roomNumber = 0
            room.chuanSize = 0
            homeAdapter.notifyDataSetChanged()
            initTotalPrice()
            return
        }

        val max = Math.min(room.addbed_nub, room.roomNumber)
        if (room.chuanSize > max) {
            room.chuanSize = max
        }

        try {
            val newdata1 = HashMap<String, HashMap<String, String>>()
            for (itemData in homeAdapter.data) {
                val room = HashMap<String, String>()
                for (itemRoom in itemData.rooms) {
                    room.put(itemRoom.rid, "${itemRoom.roomNumber}")
                }
                newdata1.put(itemData.date, room)
            }
            mPresenter!!.roomstrategy(hotelId,
                    findViewById<TextView>(R.id.date_edt_start).text.toString(),
                    findViewById<TextView>(R.id.date_edt_end).text.toString(),
                    newdata1, room, false)
        } catch (e: Exception) {
            e.printStackTrace()
            showToast("日期不合法")
        }
    }

    /**
     * Applies a typed room count to every date row with this rid. It uses the same stock check as
     * addAllRoom: mixed stock switches to per-day mode, and full stock copies the count. Zero or a
     * negative value clears rooms and beds for the rid on every date with no request.
     */
    fun changeAllRoom(room: OrderViewItemRoom) {
        val newdata = HashMap<String, String>()
        val calendar = Calendar.getInstance()
        if (room.roomNumber <= 0) {
            for (itemData in homeAdapter.data) {
                for (itemRoom in itemData.rooms) {
                    if (room.rid == itemRoom.rid) {
                        itemRoom.roomNumber = 0
                        itemRoom.chuanSize = 0
                    } else {
                        continue
                    }
                }
            }
            homeAdapter.notifyDataSetChanged()
            initTotalPrice()
            return
        }

        // The bed limit is applied to the clicked row only; other rows keep their bed counts until
        // roomstrategy rebuilds the grid.
        val max = Math.min(room.addbed_nub, room.roomNumber)
        if (room.chuanSize > max) {
            room.chuanSize = max
        }
        var isHasRoomOut = false
        var isHasRoomIn = false

        for (itemData in homeAdapter.data) {
            for (itemRoom in itemData.rooms) {
                if (room.rid == itemRoom.rid) {
                    if ((itemRoom.stock + itemRoom.over.toInt()) <= 0) {
                        isHasRoomOut = true
                    } else {
                        isHasRoomIn = true
                    }
                } else {
                    continue
                }
            }
        }
        if (isHasRoomOut && isHasRoomIn) {
            showToast("存在房间库存不足,自动将订单按天拆分")
            findViewById<TextView>(R.id.click_chai).visibility = View.GONE
            findViewById<TextView>(R.id.click_chai_back).visibility = View.VISIBLE
            homeAdapter.isChai = true
            homeAdapter.notifyDataSetChanged()
        } else if ((!isHasRoomOut || isHasRoomIn) && !isHasRoomOut && isHasRoomIn) {
            for (itemData in homeAdapter.data) {
                for (itemRoom in itemData.rooms) {
                    if (room.rid == itemRoom.rid) {
                        itemRoom.roomNumber = room.roomNumber
                    } else {
                        continue
                    }
                }
            }

        }

        try {
            val newdata1 = HashMap<String, HashMap<String, String>>()
            for (itemData in homeAdapter.data) {
                val room = HashMap<String, String>()
                for (itemRoom in itemData.rooms) {
                    room.put(itemRoom.rid, "${itemRoom.roomNumber}")
                }
                newdata1.put(itemData.date, room)
            }
            mPresenter!!.roomstrategy(hotelId,
                    findViewById<TextView>(R.id.date_edt_start).text.toString(),
                    findViewById<TextView>(R.id.date_edt_end).text.toString(),
                    newdata1, room, false)
        } catch (e: Exception) {
            e.printStackTrace()
            showToast("日期不合法")
        }
    }

    /**
     * Starts every initial presenter request; the answers arrive later through the contract
     * callbacks, in whatever order they complete. When isHotel() is true, the favourite, order
     * form and action bar views are hidden.
     */
    private fun loadData() {
        if (isHotel()) {
            findViewById<ImageView>(R.id.click_fave).visibility = View.GONE
            findViewById<ImageView>(R.id.click_fave_un).visibility = View.INVISIBLE

            findViewById<LinearLayout>(R.id.order_layout).visibility = View.GONE

            findViewById<LinearLayout>(R.id.bts_layout).visibility = View.GONE
            findViewById<ImageView>(R.id.hotel_order_hotel_service).visibility = View.GONE
        }

        mPresenter!!.postAccountList(hotelId, "1", "0")
        mPresenter!!.querHotel(hotelId)
        mPresenter!!.querypics(hotelId)
        mPresenter!!.getHotelPolicy(hotelId)
        // Uses the dates seeded by initDateSelect; its reply reaches showAllRooms, which sends the
        // first strategy request.
        mPresenter!!.getRoomByIdAndTime(hotelId,
                findViewById<TextView>(R.id.date_edt_start).text.toString(),
                findViewById<TextView>(R.id.date_edt_end).text.toString())
        mPresenter!!.getHotelDetailById(hotelId)
    }

    /**
     * Filled by postIsview with the accounts for the hotel-service button.
     */
    var imAccountLists = mutableListOf<IMAccountList>()

    private val picLinearLayoutManager by lazy { LinearLayoutManager(this) }
    /**
     * The album list and the services list are created lazily on first use and filled through
     * setNewData.
     */
    private val picAdapter by lazy {
        RoomPicAdapter(this, mutableListOf());
    }

    private val fuwuLinearLayoutManager by lazy { LinearLayoutManager(this) }
    private val fuwiAdapter by lazy {
        HotelFuwuAdapter(this@ContentActivity, mutableListOf())
    }

    private val onItemClickListener = BaseQuickAdapter.OnItemClickListener { _, _, _ -> }

    /**
     * Sets the stay to today through tomorrow (24 * 3600 * 1000 = 86,400,000 ms, which fits in an
     * Int) and marks it as 1 night in the date_days tag.
     */
    fun initDateSelect() {
        findViewById<TextView>(R.id.date_edt_start).text = TimeUtils.date2String(Date(System.currentTimeMillis()), SimpleDateFormat("yyyy-MM-dd"))
        findViewById<TextView>(R.id.date_edt_end).text = TimeUtils.date2String(Date(System.currentTimeMillis() + 24 * 3600 * 1000), SimpleDateFormat("yyyy-MM-dd"))
        findViewById<TextView>(R.id.date_days).tag = 1

        findViewById<TextView>(R.id.date_edt_start).setOnClickListener {
            toSelectDate()
        }
        findViewById<TextView>(R.id.date_edt_end).setOnClickListener {
            toSelectDate()
        }
    }

    /**
     * Both date fields open the same range picker with request code 1; its result is handled in
     * onActivityResult.
     */
    private fun toSelectDate() {
        val intent = Intent(this@ContentActivity, CalenderRangerActivity::class.java)
        intent.putExtra("title", "入离日期选择")
        intent.putExtra("id", 1)
        intent.putExtra("intercept", true)
        startActivityForResult(intent, 1)
    }


    /**
     * Only RESULT_OK is handled. Request 2 resubmits before the null-data check, so the review
     * screen can return OK with no intent and still trigger a plain submission.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        if (requestCode == 2) { // 订单完善提交
            doSubmint(false)
        }
        if (data == null) {
            return
        }
        // Stores the chosen range and night count, then asks for the room types again. The grid is
        // rebuilt through showAllRooms and the selections made so far are replaced.
        if (requestCode == 1) { // 日期选择返回
            val bgtime = data.getStringExtra("start_time")
            val endtime = data.getStringExtra("end_time")
            val days = data.getIntExtra("days", 0)
            findViewById<TextView>(R.id.date_edt_start).text = bgtime
            findViewById<TextView>(R.id.date_edt_end).text = endtime
            findViewById<TextView>(R.id.date_days).text = "共 $days 晚"
            findViewById<TextView>(R.id.date_days).tag = days
            try {
                val newdata = HashMap<String, HashMap<String, String>>()
                for (itemData in homeAdapter.data) {
                    val room = HashMap<String, String>()
                    for (itemRoom in itemData.rooms) {
                        room.put(itemRoom.rid, "${itemRoom.roomNumber}")
                    }
                    newdata.put(itemData.date, room)
                }
                mPresenter!!.getRoomByIdAndTime(hotelId,
                        findViewById<TextView>(R.id.date_edt_start).text.toString(),
                        findViewById<TextView>(R.id.date_edt_end).text.toString())
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        // Runs for every OK result that has data, so the pay button follows the possibly new start
        // date.
        checkConfirmation()
    }

    fun configTextItem() {
        findViewById<TextView>(R.id.tv_item_1).text = "100%"
        findViewById<TextView>(R.id.tv_item_2).text = "90%"
        findViewById<TextView>(R.id.tv_item_3).text = "95%"
    }

    override fun start() {
    }

    var zhengces = arrayListOf<CharSequence>()

    /**
     * Map and location must be started before initView's map calls run, and the map's onResume,
     * onPause and onDestroy follow this activity's lifecycle.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MapUtil.getInstance().onCreate(this)
        LocationUtil.getInstance().start()
    }

    override fun onResume() {
        super.onResume()
        MapUtil.getInstance().onResume()
    }

    override fun onPause() {
        super.onPause()
        MapUtil.getInstance().onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        MapUtil.getInstance().onDestroy()
    }

    /**
     * Recomputes the total label from the rows; it must run after any change to a row's rooms or
     * beds.
     */
    fun initTotalPrice() {
        findViewById<TextView>(R.id.order_price).text = "￥ ${getPrice()}"
    }

    /**
     * Adds each row's price × rooms and bprice × beds over all dates, formatted with two decimals.
     * For example, price "300" × 2 plus bprice "50" × 1 gives "650.00". An empty grid gives
     * "0.00", and a non-numeric price string throws NumberFormatException.
     */
    fun getPrice(): String {
        var priceNow = 0.0
        for (itemData in homeAdapter.data) {
            for (item in itemData.rooms) {
                priceNow += (item.price.toDouble() * item.roomNumber)
                priceNow += (item.bprice.toDouble() * item.chuanSize)
            }
        }
        val decimal = DecimalFormat("0.00")
        return decimal.format(priceNow)
    }

    fun isNeedChaiFen() {
    }

    override fun showLoading() {
    }

    override fun showMsg(msg: String) {
    }

    override fun showError(errorMsg: String) {
    }

    override fun showDefaultMsg(msg: String) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLocationEvent(event: LocationEvent) {
        locationEvent = event
    }

    /**
     * Reacts to String events that start with the fixed prefix: the text after the first comma is
     * used as the account, and the related-orders screen opens for this hotel.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshOrder(str: String) {
        if (str.startsWith("相关订单")) {
            LogUtils.d("聊天人id:" + str)

            val account = str.split(",")[1]
            try {
                val intent = Intent(this@ContentActivity, HotelAboutOrderAcitivity::class.java)
                intent.putExtra("hid", hotelId)
                intent.putExtra("userId", login_user_id)
                intent.putExtra("hotelName", hotelName)
                intent.putExtra("traveName", traveName)
                intent.putExtra("account", account)
                intent.putExtra("hasHotel", false)
                startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Chooses between the empty label and the room list. With no date rows the empty label shows
     * and the list is hidden; otherwise the list is shown.
     */
    fun checkRoom() {
        var isNone = homeAdapter.data.size == 0
        if (isNone) {
            for (item in homeAdapter.data) {
                if (item.rooms != null && item.rooms.size > 0) {
                    for (room in item.rooms) {
                        if (room.roomNumber > 0) {
                            isNone = false
                            break
                        } else {
                            continue
                        }
                    }
                }
            }
        }
        if (isNone) {
            findViewById<TextView>(R.id.rooms_empty).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.rooms).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.rooms_empty).visibility = View.GONE
            findViewById<RecyclerView>(R.id.rooms).visibility = View.VISIBLE
        }
    }


}
