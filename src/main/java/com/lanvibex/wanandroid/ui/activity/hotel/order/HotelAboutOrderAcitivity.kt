/*
 * Shows a paged, pull-to-refresh list of orders for a date range, and lets the user send a chosen
 * order as a custom message card to a chat partner before returning to the chat. initData reads
 * the partner and hotel identifiers from the launching Intent, and initView builds the list and
 * sets a default seven-day range. start asks the presenter for page p, and onSuccessAboutOrderRes
 * replaces or appends rows based on the returned page. Refresh, load-more and the date picker
 * result share p, startTime and endTime, and each changes them before calling start. Leaving by
 * the toolbar, an item click or back reopens the P2P session with the same identifiers.
 */
package com.lanvibex.wanandroid.ui.activity.hotel.order

import android.app.Activity
import android.content.Intent
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.adapter.HotelAboutOrderAdapter
import com.lanvibex.wanandroid.base.BaseMvpActivity
import com.lanvibex.wanandroid.mvp.contract.HotelMeContract
import com.lanvibex.wanandroid.mvp.model.bean.AboutOrderArgsRO
import com.lanvibex.wanandroid.mvp.model.bean.AboutOrderRO
import com.lanvibex.wanandroid.mvp.model.bean.PageData
import com.lanvibex.wanandroid.mvp.presenter.HotelMePresenter
import com.lanvibex.wanandroid.utils.TimeUtil
import com.lanvibex.wanandroid.yxim.SessionHelper
import com.lanvibex.wanandroid.yxim.extension.DefaultCustomAttachment
import com.google.gson.Gson
import com.hk.ralrazo.CalenderRangerActivity
import com.netease.nim.uikit.business.session.OrderBean
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import kotlinx.android.synthetic.main.activity_hotel_about_order.*

class HotelAboutOrderAcitivity : BaseMvpActivity<HotelMeContract.View, HotelMeContract.Presenter>(), HotelMeContract.View {
    // Passed to the adapter in initView and copied into every order card sent by sendCustomText.
    var hasHotel = false
    private val datas = ArrayList<OrderBean>()
    var startTime = ""
    var endTime = ""
    // hid and userId go into each order request and into the sent message's remote extension as
    // hotelId and traveId.
    var hid = ""
    var userId = ""
    var account=""
    var hotelName=""
    var traveName=""

    // Resetting p to 1 makes the next response replace the list instead of appending to it.
    private val onRefreshListener = SwipeRefreshLayout.OnRefreshListener {
        swipeRefreshLayout.isRefreshing = true
        p = 1
        start()
    }


    // Moves to the next page; the response is appended because its currPage is above 1.
    private val onRequestLoadMoreListener = BaseQuickAdapter.RequestLoadMoreListener {
        p += 1
        start()
    }

    // One-based page number, sent as a string in every request.
    var p = 1
    private val homeLeftAdapter by lazy { HotelAboutOrderAdapter(this, datas) }

    override fun setregid(data: Any) {

    }
    override fun onSuccess(data: Any) {

    }

    // Example: currPage 1 of totalPage 3 replaces the rows and keeps load-more on; currPage 3 of 3
    // appends and then calls loadMoreEnd, so no more pages are requested.
    override fun onSuccessAboutOrderRes(data: PageData<OrderBean>) {
        try {
            if (data.currPage == 1) {
                homeLeftAdapter.setNewData(data.root)
            } else {
                homeLeftAdapter.addData(data.root)
            }
            swipeRefreshLayout.isRefreshing = false
            homeLeftAdapter.setEnableLoadMore(true)
            homeLeftAdapter.loadMoreComplete()
            data.apply {
                // An empty result reporting totalPage 0 and currPage 1 also counts as the end.
                val isEnd: Boolean = totalPage <= currPage
                if (isEnd){
                    homeLeftAdapter.loadMoreEnd(false)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun initData() {
        // Missing extras become empty strings so the request and session calls never receive null.
        hid = intent.getStringExtra("hid")?:""
        userId = intent.getStringExtra("userId")?:""
        account = intent.getStringExtra("account")?:""//聊天对象账号
        hotelName = intent.getStringExtra("hotelName")?:""
        traveName = intent.getStringExtra("traveName")?:""
        hasHotel = intent.getBooleanExtra("hasHotel",false)
    }

    /**
     * 初始化相关view
     */
    override fun initView() {
        super.initView()
        // 更换Toolbar
        toolbar.title = ""
        setSupportActionBar(toolbar)
        // 显示返回键
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)

        // Going up returns to the chat with the same partner and hotel data, then closes this
        // screen.
        toolbar.setNavigationOnClickListener(View.OnClickListener {
            SessionHelper.startP2PSession(
                this@HotelAboutOrderAcitivity,
                account,
                hid,
                userId,
                hotelName,
                traveName,
                loginType.toString()
            )
            finish()
        })

        //主标题
        tv_title.visibility = View.VISIBLE
        tv_title.text = "相关订单"

        // The spinner shows at once and is cleared by the first response or by hideLoading.
        swipeRefreshLayout.isRefreshing = true
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener)

        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = homeLeftAdapter
        recyclerView.itemAnimator = DefaultItemAnimator()
        homeLeftAdapter.hasHotel = hasHotel
        // The adapter is bound before setEmptyView is called with a layout id, because that call
        // inflates against the bound RecyclerView.
        homeLeftAdapter.bindToRecyclerView(recyclerView)

        // The card is sent first, and then the chat session is opened so the user sees it.
        homeLeftAdapter.setOnItemClickListener { _, _, position ->
            sendCustomText(account,homeLeftAdapter.data[position])
            SessionHelper.startP2PSession(
                this@HotelAboutOrderAcitivity,
                account,
                hid,
                userId,
                hotelName,
                traveName,
                loginType.toString()
            )
            finish()
        }

        homeLeftAdapter.setOnLoadMoreListener(onRequestLoadMoreListener, recyclerView)

        homeLeftAdapter.setEmptyView(R.layout.fragment_empty_layout)

        ll_date.setOnClickListener {
            val intent = Intent(this, CalenderRangerActivity::class.java)
            intent.putExtra("title", "选择日期范围")
            // Request code 101 is matched in onActivityResult to read the chosen range.
            startActivityForResult(intent, 101)
        }

        //默认查询最近7天
        startTime = TimeUtil.getPastDate(7)
        endTime = TimeUtil.getCurrentTime("yyyy-MM-dd")

        //显示日期范围
        tv_date.text = "$startTime 至 $endTime"

    }

    /**
     * 将选中的订单作为定制消息卡片发送给聊天对象
     * @param account 聊天对象账号
     * @param bean 选中的订单
     */
    fun sendCustomText(account: String,bean: OrderBean) {

        // A copy of the chosen order with several fields blanked, carrying this screen's hasHotel
        // flag.
        var orBean = OrderBean(
            bean.ordersn,//订单编号
            "", "",
            bean.paytype,
            bean.hotelname,//酒店名字
            bean.amount,//金额
            bean.reservnub,//房间数
            bean.isIs_check,//是否入住
            bean.isIssign,
            bean.pay_type,
            bean.outdate,//离店日期
            bean.groupno,//团号
            bean.is_refund,//是否退款
            "",
            bean.c_orderType,
            bean.isIs_pay,
            bean.indate,//入住日期
            bean.status,//订单状态
            bean.duetime,
            hasHotel
        )

        val gson = Gson()
        val sessionId = account
        val sessionTypeEnum = SessionTypeEnum.P2P
        //自定义消息实体类
        val customTextMsg = gson.toJson(orBean)//消息内容

        val customAttachment = DefaultCustomAttachment()
        customAttachment.setOrderBean(orBean)
        LogUtils.d("SessionHelper", "DefaultCustomAttachment: 设置valu$customTextMsg")
        //生成一条消息,customAttachment,DefaultCustomAttachment 已经继承自MsgAttachment
        val customMessage =
            MessageBuilder.createCustomMessage(sessionId, sessionTypeEnum, customTextMsg, customAttachment)

        //添加远程扩展字段
        var map = HashMap<String, Any>()
        // The receiver can read the hotel and traveler ids from these remote extension keys.
        map.put("hotelId", hid)
        map.put("traveId", userId)

        customMessage.remoteExtension = map

        // The false argument marks this as a first send, not a resend, and the send result is not
        // observed.
        NIMClient.getService(MsgService::class.java).sendMessage(customMessage, false)
    }


    override fun createPresenter(): HotelMeContract.Presenter = HotelMePresenter()

    override fun start() {
        // Only userId, hid, the page and the two dates vary between calls, and the other values
        // are fixed.
        mPresenter?.postAboutOrder(
            AboutOrderRO(
                userId,
                hid,
                "3",
                p.toString(),
                AboutOrderArgsRO(startTime, "2", endTime, "0")
            )
        )
    }

    override fun attachLayoutRes(): Int {
        return R.layout.activity_hotel_about_order
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker or a missing result Intent leaves the current range and list as they
        // are.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK && data != null) {
            startTime = data.getStringExtra("start_time")
            endTime = data.getStringExtra("end_time")
            tv_date.text = "$startTime 至 $endTime"
            // 日期范围变化后从第一页重新加载
            p = 1
            start()
        }
    }

    // Pads a one-digit numeric string with a leading zero: "7" becomes "07" and "12" stays "12".
    // Non-numeric input throws from toInt.
    fun switchNum(num: String): String {
        return if (num.toInt() < 10) {
            "0$num"
        } else {
            num
        }
    }

    override fun showLoading() {
        swipeRefreshLayout.isRefreshing = true
    }

    override fun hideLoading() {
        swipeRefreshLayout.isRefreshing = false
    }

    // super finishes the Activity first, and then the chat session is opened in its place.
    override fun onBackPressed() {
        super.onBackPressed()
        SessionHelper.startP2PSession(
            this@HotelAboutOrderAcitivity,
            account,
            hid,
            userId,
            hotelName,
            traveName,
            loginType.toString()
        )
    }
}
