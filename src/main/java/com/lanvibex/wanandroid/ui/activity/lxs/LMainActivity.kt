/*
 * Hosts the travel agency's bottom navigation tabs in one container. showFragment hides every
 * fragment already created, creates the selected one on first use through show, and shows it, all
 * in a single transaction. The order tab has two fragments, a list and a month view, and showList
 * picks which one appears: LMainEvent sets that choice, while OrderEvent forces the list at a
 * given status. parseIntent opens a one-to-one chat when the activity starts, or receives a new
 * intent, with a NIM notification message.
 */
package com.lanvibex.wanandroid.ui.activity.lxs

import android.content.Intent
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentTransaction
import android.view.View
import com.hk.event.LMainEvent
import com.hk.event.OrderEvent
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.base.BaseMvpActivity
import com.lanvibex.wanandroid.mvp.contract.LMainContract
import com.lanvibex.wanandroid.mvp.model.bean.ChildAccount
import com.lanvibex.wanandroid.mvp.model.bean.PageData
import com.lanvibex.wanandroid.mvp.presenter.LMainPresenter
import com.lanvibex.wanandroid.ui.fragment.lmain.LHomeFragment
import com.lanvibex.wanandroid.ui.fragment.lmain.LMeFragment
import com.lanvibex.wanandroid.ui.fragment.lmain.LOrderTabListFragment
import com.lanvibex.wanandroid.ui.fragment.lmain.LOrderTabMonthFragment
import com.lanvibex.wanandroid.ui.fragment.lmain.LReservationFragment
import com.lanvibex.wanandroid.yxim.SessionHelper
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import kotlinx.android.synthetic.main.activity_lmain.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 旅行社主页面：首页、预定、订单（列表 / 月历）、我的
 */
class LMainActivity : BaseMvpActivity<LMainContract.View, LMainContract.Presenter>(), LMainContract.View {

    /**
     * Each tab's fragment stays null until first shown; show fills these fields, and later calls
     * reuse them.
     */
    private var homeFragment: LHomeFragment? = null
    private var reservationFragment: LReservationFragment? = null
    private var orderListFragment: LOrderTabListFragment? = null
    private var orderMonthFragment: LOrderTabMonthFragment? = null
    private var meFragment: LMeFragment? = null

    /**
     * Chooses the list (true) or the month view (false) for the order tab. Both fragments may
     * exist at once, but only the chosen one is shown.
     */
    private var showList = true
    /**
     * Status index passed to LOrderTabListFragment when it is first created; onOrderEvent also
     * pushes it to a list that already exists.
     */
    private var orderIndex = 0

    override fun createPresenter(): LMainContract.Presenter = LMainPresenter()

    override fun attachLayoutRes(): Int = R.layout.activity_lmain

    override fun initData() {
    }

    override fun initView() {
        super.initView()
        toolbar.title = ""
        setSupportActionBar(toolbar)
        tv_title.visibility = View.VISIBLE
        // Returning true marks the tapped item as selected.
        bottom_navigation.setOnNavigationItemSelectedListener {
            showFragment(it.itemId)
            true
        }
        showFragment(R.id.action_home)
        // Runs here for the first launch; onNewIntent calls it for later intents.
        parseIntent()
    }

    override fun start() {
    }

    private fun showFragment(id: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        // All five slots are hidden each time, and there is no check for the current tab, so
        // re-selecting a tab reruns the hide and show.
        listOf(homeFragment, reservationFragment, orderListFragment, orderMonthFragment, meFragment).forEach { it?.let { f -> transaction.hide(f) } }
        // 城市选择只在预定页显示
        icon_down.visibility = if (id == R.id.action_reservation) View.VISIBLE else View.GONE
        when (id) {
            R.id.action_home -> {
                tv_title.text = getString(R.string.home_title_lxs)
                homeFragment = show(transaction, homeFragment) { LHomeFragment.getInstance() }
            }
            R.id.action_reservation -> {
                tv_title.text = ""
                // setTitle is called only on an existing reservation fragment; on the first visit
                // the field is null and the call is skipped.
                reservationFragment?.setTitle()
                reservationFragment = show(transaction, reservationFragment) { LReservationFragment.getInstance() }
            }
            R.id.action_order -> {
                tv_title.text = "订单"
                // Example: after an LMainEvent with showList false, the month fragment is created
                // and shown, while the list fragment hidden above stays hidden.
                if (showList) orderListFragment = show(transaction, orderListFragment) { LOrderTabListFragment.getInstance(orderIndex) }
                else orderMonthFragment = show(transaction, orderMonthFragment) { LOrderTabMonthFragment.getInstance() }
            }
            R.id.action_me -> {
                tv_title.text = "我的"
                meFragment = show(transaction, meFragment) { LMeFragment.getInstance(userIsparent) }
            }
        }
        // commitAllowingStateLoss lets switches driven by events commit even after state has been
        // saved; such a change can be lost on restore.
        transaction.commitAllowingStateLoss()
    }

    /**
     * Returns the existing fragment, or a new one added to R.id.container, and shows it in the
     * same transaction. The caller must store the result back in its field, or the next call would
     * create another fragment.
     */
    private fun <T : Fragment> show(transaction: FragmentTransaction, fragment: T?, create: () -> T): T {
        val f = fragment ?: create().also { transaction.add(R.id.container, it) }
        transaction.show(f)
        return f
    }

    /**
     * 订单页在列表和月历之间切换
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLMainEvent(event: LMainEvent) {
        // The event's flag replaces the current choice, and the order tab is shown directly,
        // without changing the bottom navigation's selected item.
        showList = event.showList
        showFragment(R.id.action_order)
    }

    /**
     * 首页待办跳到订单列表的对应状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOrderEvent(event: OrderEvent) {
        // Forces the list view. The index is stored for a list not yet created and passed to one
        // that exists, and then selecting the order item brings that tab up.
        showList = true
        orderIndex = event.index
        orderListFragment?.setOrderIndex(event.index)
        bottom_navigation.selectedItemId = R.id.action_order
    }

    override fun onNewIntent(intent: Intent) {
        // setIntent is needed because parseIntent reads the activity's intent property.
        super.onNewIntent(intent)
        setIntent(intent)
        parseIntent()
    }

    // 从云信通知点击进入时，打开对应的单聊会话
    private fun parseIntent() {
        if (intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")) {
            // Any extra stored under this key must be an IMMessage, or this cast throws.
            val message = intent.getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT") as IMMessage
            // The extra is removed so that a later parseIntent on the same intent does not open
            // the chat again.
            intent.removeExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")
            if (message.sessionType == SessionTypeEnum.P2P) {
                val extension = message.remoteExtension
                // Missing hotelId or traveId values become empty strings, and the hotel name
                // argument is passed empty.
                SessionHelper.startP2PSession(this, message.sessionId, extension?.get("hotelId") as String? ?: "",
                        extension?.get("traveId") as String? ?: "", "", "", loginType.toString())
            }
        }
    }

    override fun showLogoutSuccess(success: Boolean) {
        // Logs out only when the presenter reports success.
        if (success) loginOut()
    }

    override fun queryList(datas: PageData<ChildAccount>?) {
    }
}
