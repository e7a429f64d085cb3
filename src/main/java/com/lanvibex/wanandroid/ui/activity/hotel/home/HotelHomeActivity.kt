/*
 * Shows the signed-in user's hotels in a list, with a status banner above it, and routes chat
 * notifications and events to other screens. `initView` sets up the toolbar, the list adapter, the
 * exit button and the permission request. `start` asks the presenter for hotel accounts, and every
 * result comes back through `onSuccess`, which branches on the runtime type. A list fills the
 * adapter and is kept in `list`, `HotelHomeLeft` either shows the banner or re-shows that kept
 * list, a String triggers `loginOut`, and payment arguments go to the WeChat or Alipay helpers.
 * `parseIntent` stores `hotelId` and `traveId` from a notification, and `refreshOrder` later
 * reuses them.
 */
package com.lanvibex.wanandroid.ui.activity.hotel.home

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.text.Html
import android.view.KeyEvent
import android.view.View

import cn.leo.permission.PermissionRequest
import cn.leo.permission.PermissionRequestFailedCallback

import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.adapter.HotelAccountAdapter
import com.lanvibex.wanandroid.alipay.APayUtils
import com.lanvibex.wanandroid.base.BaseMvpActivity
import com.lanvibex.wanandroid.ext.showToast
import com.lanvibex.wanandroid.mvp.contract.HotelAccountContract
import com.lanvibex.wanandroid.mvp.model.bean.AliPayArgs
import com.lanvibex.wanandroid.mvp.model.bean.HotelDetail
import com.lanvibex.wanandroid.mvp.model.bean.HotelHomeLeft
import com.lanvibex.wanandroid.mvp.model.bean.HotelList
import com.lanvibex.wanandroid.mvp.model.bean.WXPayArgs
import com.lanvibex.wanandroid.mvp.presenter.HotelAccountPresenter
import com.lanvibex.wanandroid.ui.activity.hotel.me.HotelAddActivity
import com.lanvibex.wanandroid.ui.activity.hotel.order.HotelAboutOrderAcitivity
import com.lanvibex.wanandroid.utils.ImageLoader
import com.lanvibex.wanandroid.utils.Preference
import com.lanvibex.wanandroid.wxapi.WxPayUtils
import com.lanvibex.wanandroid.yxim.SessionHelper
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage

import kotlinx.android.synthetic.main.activity_hotel_home.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HotelHomeActivity : BaseMvpActivity<HotelAccountContract.View, HotelAccountContract.Presenter>(), HotelAccountContract.View {
    /**
     * Last non-empty hotel list from `onSuccess`, reused when a `HotelHomeLeft` with status "1"
     * arrives; it is still null if that result comes first.
     */
    private var    list: List<HotelList>? = null

    /**
     * Time of the last back press, starting at 0, so the first press always shows the exit toast.
     */
    private var mExitTime: Long = 0

    /**
     * Backed by `Preference` under key "username" with default "", and shown as the hotel name on
     * both success and error.
     */
    private var user by Preference("username", "")

    override fun onError() {

        hotel_home_notice.visibility = View.VISIBLE
        // "-1" selects the complete-your-info prompt, and no hotel id is needed for it.
        showScorllTextView("-1", "")
        hotel_name.text = user
    }

    override fun onSuccess(data: Any) {

        LogUtils.d(data.toString())
        // These type checks are separate ifs, but the types differ, so a value matches at most one
        // branch; the cast on the next lines is unchecked because of erasure.
        if (data is List<*>) {

            if (data.size != 0) {

                list = data as List<HotelList>
                hotel_name.text = user

                // The header image uses the first hotel's logo after `disposeLOGO` normalises it.
                ImageLoader.load(this, disposeLOGO(data[0].logo), user_header)

                homeAdapter.setNewData(list)
                homeAdapter.loadMoreEnd()
                homeAdapter.notifyDataSetChanged()

                hotel_home_notice.visibility = View.GONE
            } else {
                hotel_home_notice.visibility = View.VISIBLE
                showScorllTextView("-1", "")
            }

        }

        if (data is HotelHomeLeft) {
            // Any status other than "1" shows the banner; for status "3" the hotel id string is
            // later passed to `HotelAddActivity` for editing.
            if (data.status != "1") {
                hotel_home_notice.visibility = View.VISIBLE
                showScorllTextView(data.status, "${data.hotelid}")
            } else {

                // An approved status re-shows the list from the earlier list result rather than
                // loading it again.
                homeAdapter.setNewData(list)
                homeAdapter.loadMoreEnd()
                homeAdapter.notifyDataSetChanged()

                hotel_home_notice.visibility = View.GONE
            }

        }

        if (data is HotelDetail) {
        }
        if (data is String) {

            loginOut()
        }

        if (data is WXPayArgs) {
            // The WeChat helper receives the arguments with an empty second argument.
            WxPayUtils.getInstance(this).toWxPay(data,"")
        }
        if (data is AliPayArgs) {
            APayUtils.getInstance(this).toAliPay(data.codestr)
        }
    }


    /**
     * 处理LOGO地址中重复的http:前缀，只保留最后一段
     */
    private fun disposeLOGO(logo: String): String {

        var result = logo
        val split = logo.split("http:")
        if (split.size == 3) {
            result = "http:${split[2]}"
        }
        LogUtils.d("test: $result")
        return result
    }

    override fun initData() {}

    override fun createPresenter(): HotelAccountContract.Presenter {
        return HotelAccountPresenter()
    }

    override fun attachLayoutRes(): Int {
        return R.layout.activity_hotel_home
    }

    /**
     * Initial backing list handed to the adapter; item clicks read `homeAdapter.data` instead of
     * this field.
     */
    private val datas: MutableList<HotelList> = mutableListOf()
    private var isRefresh = true
    /**
     * Lazy, so the adapter is built on first use in `initView`, after the activity exists.
     */
    private val homeAdapter: HotelAccountAdapter by lazy {
        HotelAccountAdapter(this, datas)
    }
    private val linearLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(this)
    }

    override fun initView() {
        super.initView()
        toolbar.title = ""
        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            setHomeButtonEnabled(false)
            setDisplayHomeAsUpEnabled(false)
        }
        tv_title.visibility = View.VISIBLE
        tv_title.text = getString(R.string.hotel_home_title)
        hotel_first_title.text = "我的酒店"


        swipeRefreshLayout.run {
            // The pull gesture is disabled, so the spinner is driven only by `showLoading` and
            // `hideLoading`.
            setEnabled(false)
            setRefreshing(false)
            setOnRefreshListener(onRefreshListener)
        }

        recyclerView.run {
            layoutManager = linearLayoutManager
            adapter = homeAdapter
            itemAnimator = DefaultItemAnimator()
        }
        homeAdapter.run {
            // Binding first gives `setEmptyView` with a layout id a RecyclerView to inflate the
            // empty view into.
            bindToRecyclerView(recyclerView)
            setOnItemClickListener(this@HotelHomeActivity.onItemClickListener)
            setEmptyView(R.layout.fragment_empty_layout)
            setEnableLoadMore(false)
        }

        hotel_bt_exit.setOnClickListener {

            // `mPresenter` is nullable, so the tap does nothing while there is no presenter.
            mPresenter?.loginout()
        }

        openPermission()
    }


    @PermissionRequest(
        value = [Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION]
    )
    fun openPermission() {
        LogUtils.d("通过权限申请了")
    }

    /**
     * Receives the names of the denied permissions from the permission library.
     */
    @PermissionRequestFailedCallback
    private fun failed(failedPermissions: Array<String>) {
        LogUtils.d("申请权限失败: $failedPermissions")
    }

    /**
     * Resets paging state and reloads through `start`; it fires only if refreshing is enabled.
     */
    private val onRefreshListener = SwipeRefreshLayout.OnRefreshListener {
        isRefresh = true
        homeAdapter.setEnableLoadMore(false)
        start()
    }

    private val onRequestLoadMoreListener = BaseQuickAdapter.RequestLoadMoreListener {
        isRefresh = false
    }

    /**
     * Opens the hotel's main screen with its id, name, pname and normalised logo, then finishes so
     * Back does not return here.
     */
    private val onItemClickListener = BaseQuickAdapter.OnItemClickListener { _, _, position ->
        val datas = homeAdapter.data

        var logo = datas[position].logo
        val intent = Intent(this, HotelMainActivity2::class.java).apply {
            putExtra("current_hotel_id", datas[position].id)
            putExtra("hotelname", datas[position].hotelname)
            putExtra("pname", datas[position].pname)
            putExtra("logo", disposeLOGO(logo))
        }
        startActivity(intent)

        finish()
    }


    private fun showScorllTextView(status: String, hotelid: String) {

        val list: MutableList<String> = mutableListOf()
        var re = ""
        // Status "1" and unknown codes give empty text, so the banner shows nothing.
        re = when (status) {

            "-1" ->  "您还未完善企业信息,请完善<font color='red'>(点击完善)</font>"
            "0" -> "您的资料正在审核中,请耐心等待。"
            "1" -> ""
            "2" -> "您的酒店已经被禁用，请联系“云享”平台，0000-1234567"

            "3" -> "您的酒店资料审核不通过，请修改后再次提交，<font color='red'>(点击修改)</font>"
            else -> ""
        }


        // `Html.fromHtml` turns the red font tags in the prompts into coloured text.
        tv_hint.text = Html.fromHtml(re)

        // Each call replaces the tap handler; only "-1" (add) and "3" (edit with hotel id) open a
        // screen.
        tv_hint.setOnClickListener {

            when (status) {
                "-1" -> {

                    startActivity(Intent(this, HotelAddActivity::class.java))

                }

                "3" -> {
                    startActivity(Intent(this, HotelAddActivity::class.java).apply {
                        putExtra("hotelid", hotelid)
                    })
                }
            }
        }
    }


    /**
     * Single entry point for loading, used by the refresh listener and by the add-hotel event.
     */
    override fun start() {
        mPresenter?.showHotelaccount()
    }

    /**
     * Both this and `refreshOrder` take String events, so every posted String reaches both and
     * each filters by its content.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshData(event: String) {

        if ("添加酒店成功" == event) {
            start()
        }

    }


    override fun showLoading() {
        swipeRefreshLayout.setRefreshing(true)
    }

    override fun hideLoading() {
        swipeRefreshLayout.setRefreshing(false)
    }


    // 两秒内连按两次返回键才退出
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: presses at 10000 ms and 11500 ms differ by 1500, which is at most 2000, so
            // the activity finishes; returning true consumes the key either way.
            if (System.currentTimeMillis() - mExitTime <= 2000) {
                finish()
            } else {
                mExitTime = System.currentTimeMillis()
                showToast(getString(R.string.exit_tip))
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When recreated from saved state, the launch intent is not parsed again.
        if (savedInstanceState != null) {
            return
        }

        if (parseIntent()) {
            return
        }
    }

    override fun onNewIntent(intent: Intent) {
        // `setIntent` comes first so that `parseIntent`, which reads `intent`, sees the new one.
        setIntent(intent)
        parseIntent()
    }

    private var hotelId = ""
    private var traveId = ""

    // 从云信通知点击进入时，打开对应的单聊会话
    private fun parseIntent(): Boolean {
        val intent = intent
        // The notification extra is removed after reading, so parsing the same intent again does
        // nothing.
        if (intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")) {
            val message: IMMessage = intent.getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT") as IMMessage
            intent.removeExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")
            when (message.sessionType) {

                SessionTypeEnum.P2P -> {
                    (message.remoteExtension)?.apply {
                        hotelId = get("hotelId") as String
                        traveId = get("traveId") as String
                    }

                    // Opens a one-to-one chat with the sender's session id, the stored ids and
                    // `loginType` as text.
                    SessionHelper.startP2PSession(
                        this, message.sessionId, hotelId, traveId,
                        "", "", loginType.toString()
                    )
                }

                else -> {
                }
            }
            // Returns true whenever the notification extra was present, including for non-P2P
            // sessions.
            return true
        }
        return false
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshOrder(str: String) {
        if (str.startsWith("相关订单")) {
            LogUtils.d("聊天人id:$str")
            // Expects text such as "相关订单,abc"; after splitting on commas, index 1 ("abc") becomes
            // the account.
            val account = (str.split(","))[1]
            try {
                val intent = Intent(this, HotelAboutOrderAcitivity::class.java).apply {
                    // Uses the `hotelId` and `traveId` last stored by `parseIntent`.
                    putExtra("hid", hotelId)
                    putExtra("userId", traveId)
                    putExtra("account", account)
                    putExtra("hasHotel", true)
                }
                startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }
}
