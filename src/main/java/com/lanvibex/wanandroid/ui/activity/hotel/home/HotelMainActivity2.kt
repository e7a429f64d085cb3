/*
 * Hosts the hotel side's five bottom tabs in one container, creating each tab fragment the first
 * time it is selected and afterwards only hiding and showing it. Hotel details come from the
 * launching intent in initData and are replaced by switchHotel events, but they reach a fragment
 * only when it is created, so tabs that already exist keep the values they were built with. All
 * four EventBus subscribers run on the main thread: one switches to the order tab, two show or
 * hide the tab bar, and one switches hotels. parseIntent opens a one-to-one chat when the activity
 * is started, or given a new intent, with a NIM notification message, and onResume reports the
 * JPush registration ID to the presenter.
 */
package com.lanvibex.wanandroid.ui.activity.hotel.home

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.view.KeyEvent
import android.view.View
import android.widget.TextView

import cn.jpush.android.api.JPushInterface
import com.hk.event.EventBusUtil

import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.base.BaseMvpActivity
import com.lanvibex.wanandroid.event.HotelNormalEvent
import com.lanvibex.wanandroid.event.SwitchFragmentEvent
import com.lanvibex.wanandroid.event.SwitchHotelEvent
import com.lanvibex.wanandroid.ext.showToast
import com.lanvibex.wanandroid.mvp.contract.MainContract
import com.lanvibex.wanandroid.mvp.presenter.MainPresenter
import com.lanvibex.wanandroid.ui.fragment.hotel.home.HotelHomeFragment
import com.lanvibex.wanandroid.ui.fragment.hotel.me.HotelMeFragment
import com.lanvibex.wanandroid.ui.fragment.hotel.order.HotelOrderFragment
import com.lanvibex.wanandroid.ui.fragment.hotel.reservation.HotelReservationFragment
import com.lanvibex.wanandroid.ui.fragment.hotel.ruzhu.HotelRuzhuFragment
import com.lanvibex.wanandroid.yxim.SessionHelper
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage

import kotlinx.android.synthetic.main.activity_hotel_main.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 酒店端主页：首页、订单、房态、入住、我的 五个标签，标签页在第一次打开时才创建
 */
class HotelMainActivity2 : BaseMvpActivity<MainContract.View, MainContract.Presenter>(), MainContract.View {

    /**
     * Hotel identity fields are empty until initData reads the launch extras, and a missing extra
     * also leaves an empty string.
     */
    private var hotelid = ""
    private var hotelname = ""
    private var pname = ""
    private var logo = ""
    /**
     * Order status index handed to HotelOrderFragment. It only takes effect if the order tab has
     * not been created yet, because getInstance runs once per tab.
     */
    private var orderIndex = 0
    /**
     * Index of the visible tab. -1 means none, so the first showFragment(0) is never skipped by
     * the same-tab check.
     */
    private var mIndex = -1
    /**
     * Time in milliseconds of the last back press that showed the exit toast; 0 means there has
     * been none yet.
     */
    private var mExitTime: Long = 0
    /**
     * One slot per tab, in the same order as tabs; a null slot means that tab's fragment has not
     * been created.
     */
    private val fragments = arrayOfNulls<Fragment>(5)
    /**
     * Lazy so the synthetic view references are read only after the layout exists. The array index
     * is the tab index used by showFragment.
     */
    private val tabs by lazy { arrayOf<TextView>(tab_home, tab_order, tab_fangtai, tab_ruzhu, tab_me) }

    override fun createPresenter(): MainContract.Presenter = MainPresenter()

    override fun attachLayoutRes() = R.layout.activity_hotel_main

    override fun initData() {
        // A missing extra gives null, which is mapped to an empty string so later getInstance
        // calls never receive null.
        hotelid = intent.getStringExtra("current_hotel_id") ?: ""
        hotelname = intent.getStringExtra("hotelname") ?: ""
        pname = intent.getStringExtra("pname") ?: ""
        logo = intent.getStringExtra("logo") ?: ""
    }

    override fun initView() {
        super.initView()
        // Each click listener captures its own index, so tapping the fourth TextView calls
        // showFragment(3).
        tabs.forEachIndexed { i, tab -> tab.setOnClickListener { showFragment(i) } }
        // Because mIndex starts at -1, this first call to the home tab is never skipped.
        showFragment(0)
    }

    override fun start() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a fresh start inspects the notification extra, so the chat is not opened again when
        // the activity is recreated.
        if (savedInstanceState == null) parseIntent()
    }

    override fun onNewIntent(intent: Intent) {
        // setIntent must come first because parseIntent reads the activity's intent property, not
        // this parameter.
        setIntent(intent)
        parseIntent()
    }

    override fun onResume() {
        super.onResume()
        // The registration ID can be empty before JPush has registered. In that case nothing is
        // sent, and the next onResume tries again.
        val rId = JPushInterface.getRegistrationID(this)
        if (rId.isNotEmpty()) {
            mPresenter?.setregid(rId)
        }
    }

    private fun showFragment(index: Int) {
        // Reselecting the visible tab returns at once, with no transaction and no color change.
        if (index == mIndex) return
        val transaction = supportFragmentManager.beginTransaction()
        // Every fragment already created is hidden first, so only the target is visible after the
        // commit.
        fragments.forEach { it?.let { f -> transaction.hide(f) } }
        // An existing fragment is reused. Otherwise one is built for the index, and index 4 falls
        // to the else branch. Example: the first tap on index 1 builds HotelOrderFragment with the
        // current orderIndex, stores it in slot 1 and adds it to hotel_container.
        val fragment = fragments[index] ?: when (index) {
            0 -> HotelHomeFragment.getInstance(hotelid, hotelname, pname, logo)
            1 -> HotelOrderFragment.getInstance(orderIndex)
            2 -> HotelReservationFragment()
            3 -> HotelRuzhuFragment()
            else -> HotelMeFragment.getInstance(hotelname, pname, logo, getUserIsparent())
        }.also {
            fragments[index] = it
            transaction.add(R.id.hotel_container, it)
        }
        // commitAllowingStateLoss lets a switch triggered by an event go through even after state
        // has been saved; such a change may then be lost on restore.
        transaction.show(fragment).commitAllowingStateLoss()
        mIndex = index
        // The selected tab gets colorPrimary and every other tab gets Grey.
        tabs.forEachIndexed { i, tab ->
            tab.setTextColor(ContextCompat.getColor(this, if (i == index) R.color.colorPrimary else R.color.Grey))
        }
    }

    // 首页待办跳到订单标签，订单页自己按 index 切换状态页
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun switchFragmentEvent(event: SwitchFragmentEvent) {
        // Only events named 订单中心 are handled. orderIndex is stored before switching so that an
        // order tab not yet created is built with it.
        if (event.name == "订单中心") {
            orderIndex = event.index
            showFragment(1)
        }
    }

    // 酒店审核通过才显示功能标签
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showTabs(event: String) {
        // This subscriber receives every String posted on the bus, including the 待办消息 posted by
        // switchHotel, and acts only on 展示功能键.
        if (event == "展示功能键") {
            hotel_tabs.visibility = View.VISIBLE
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun hideTabs(event: HotelNormalEvent) {
        // Hiding the bar also returns to the home tab, because the other tabs can no longer be
        // reached.
        if (event.name == "隐藏功能键") {
            hotel_tabs.visibility = View.GONE
            showFragment(0)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun switchHotel(event: SwitchHotelEvent) {
        // The id is taken from getCurrentHotelId rather than from the event, while name, pname and
        // logo come from the event.
        hotelid = getCurrentHotelId()
        hotelname = event.hotelname
        pname = event.pname
        logo = event.logo
        // Posts the String 待办消息 on the bus; showTabs in this class also receives it but ignores
        // it.
        EventBusUtil.post("待办消息")
    }

    // 从云信通知进入时，打开对应的单聊会话
    private fun parseIntent() {
        // The as? cast returns early when the extra is absent or is not an IMMessage.
        val message = intent.getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT") as? IMMessage ?: return
        // The extra is removed so that a later parseIntent on the same intent finds nothing and
        // opens no second session.
        intent.removeExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")
        // Only P2P sessions open a chat; other session types are dropped after the extra has been
        // removed.
        if (message.sessionType == SessionTypeEnum.P2P) {
            val ext = message.remoteExtension
            // hotelId falls back to this activity's hotelid, and traveId falls back to an empty
            // string, when either is missing or not a String.
            SessionHelper.startP2PSession(this, message.sessionId, ext?.get("hotelId") as? String ?: hotelid,
                    ext?.get("traveId") as? String ?: "", hotelname, "", loginType.toString())
        }
    }

    override fun setregid() {
    }

    override fun showLogoutSuccess(success: Boolean) {
        // Logs out whatever the success flag says.
        loginOut()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Two back presses within 2000 ms finish the activity. Example: a press at t=1000
            // after one at t=0 finishes it, while a press at t=2500 only shows the toast again and
            // restarts the window.
            if (System.currentTimeMillis() - mExitTime <= 2000) {
                finish()
            } else {
                mExitTime = System.currentTimeMillis()
                showToast(getString(R.string.exit_tip))
            }
            // The back key is consumed here, so the default back handling never runs.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
