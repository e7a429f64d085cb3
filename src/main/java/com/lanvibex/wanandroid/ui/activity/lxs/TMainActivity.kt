/*
 * Home screen that loads the signed-in user's record and travel info on first display and on
 * pull-to-refresh, through the presenter's getUser and travelInfo calls, which come back to
 * getUser and travelInfo here. getUser saves the user's parent flag and id and signs in through
 * YXHelper or clears the DemoCache account. It then either shows a notice bar chosen by user_init
 * or moves on to LMainActivity, forwarding any IMMessage that onCreate read from the launching
 * intent. The push registration id goes to the presenter on every resume and on JpushEvent type 1.
 */
package com.lanvibex.wanandroid.ui.activity.lxs

import android.content.Intent
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.Toolbar
import android.text.Html
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.jpush.android.api.JPushInterface

import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.base.BaseMvpActivity
import com.lanvibex.wanandroid.ext.showToast
import com.lanvibex.wanandroid.mvp.contract.TMainContract
import com.lanvibex.wanandroid.mvp.model.bean.TravelInfo
import com.lanvibex.wanandroid.mvp.model.bean.UserInfo
import com.lanvibex.wanandroid.mvp.model.bean.YXLoginInfo
import com.lanvibex.wanandroid.mvp.presenter.TMainPresenter
import com.lanvibex.wanandroid.ui.activity.LoginActivity
import com.lanvibex.wanandroid.ui.activity.helper.YXHelper
import com.lanvibex.wanandroid.ui.activity.info.InfoGSActivity
import com.lanvibex.wanandroid.utils.DemoCache
import com.lanvibex.wanandroid.utils.ImageLoader
import com.lanvibex.wanandroid.utils.Preference
import com.hk.event.InfoAdd
import com.hk.event.JpushEvent
import com.netease.nimlib.sdk.msg.model.IMMessage

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TMainActivity : BaseMvpActivity<TMainContract.View, TMainContract.Presenter>(), TMainContract.View {
    override fun setregid() {

    }

    /**
     * Stops the refresh spinner first whatever the result; a null record changes nothing else on
     * screen.
     */
    override fun getUser(data: UserInfo?) {
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
        if (data != null) {
            setUserIsparent(data.user_parent)
            setLogin_user_id(data.uid.toString())
            // Only an account with isblock "0" signs in through YXHelper; any other value clears
            // the cached account.
            if (data.isblock.equals("0")) {
                var i = YXLoginInfo(data.accid, data.acctoken)
                YXHelper.doLogin(i)
            } else {
                DemoCache.setAccount("")
            }
            // user_init picks the path: 0 shows HINT, 3 shows HINT2, 2 shows HINT3, and any other
            // value, for example 1, opens LMainActivity and closes this screen.
            if (data.user_init == 0) {
                showRegistInfo(HINT, data.user_init)
            } else if (data.user_init == 3) {
                showRegistInfo(HINT2, data.user_init)
            } else if (data.user_init == 2) {
                showRegistInfo(HINT3, data.user_init)
            } else {
                var i = Intent(this, LMainActivity::class.java)
                // The notification message is passed on only when this screen was started with
                // one, so LMainActivity can act on it.
                if (message != null)
                    i.putExtra(EXTRA_NOTIFY_CONTENT, message)
                startActivity(i)
                finish()
                // Placed right after startActivity and finish so the fade applies to this switch
                // of screens.
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }
        }
    }

    /**
     * Time of the last back press; starting at 0 means the first press always shows the exit tip.
     */
    private var mExitTime: Long = 0
    override fun createPresenter(): TMainContract.Presenter = TMainPresenter()

    override fun attachLayoutRes() = R.layout.activity_tmain

    /**
     * Read from the "username" preference, defaulting to an empty string, and shown in the header
     * by configHeader.
     */
    private var user: String by Preference("username", "")

    /**
     * These hints are HTML, rendered by Html.fromHtml in showRegistInfo so the bracketed prompt
     * appears red.
     */
    val HINT = "您还未完善企业信息，请完善<font color='red''>（点击完善）</font>"
    val HINT2 = "您提交的企业信息审核未通过，请修改后提交<font color='red''>（点击修改）</font>"
    val HINT3 = "您提交的企业信息正在审核中"
    override fun initData() {

    }

    override fun initView() {
        super.initView()
        var toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.title = ""
        setSupportActionBar(toolbar)
        findViewById<TextView>(R.id.tv_title).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.icon_down).visibility = View.GONE
        findViewById<TextView>(R.id.tv_title).text = getString(R.string.home_title_lxs)
        findViewById<TextView>(R.id.tv_account).visibility = View.GONE
        findViewById<ImageView>(R.id.image_refresh).visibility = View.GONE
        findViewById<LinearLayout>(R.id.notice_layout).visibility = View.GONE
        findViewById<LinearLayout>(R.id.first_title_layout).visibility = View.GONE
        // The spinner is cleared by getUser, showError or showDefaultMsg; the travelInfo callback
        // does not clear it.
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener { ->
            loadData()
        }
        loadData()
    }

    /**
     * The !! calls throw if the presenter has not been created yet.
     */
    fun loadData() {
        mPresenter!!.getUser()
        mPresenter!!.travelInfo()
    }

    override fun start() {

    }

    override fun onResume() {
        super.onResume()
        // Passing null makes updateRegid use the id JPush already holds.
        updateRegid(null)
    }

    /**
     * 获取推送的 registrationID
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onJpushEvent(event: JpushEvent) {
        // Only type 1 carries a registration id, in event.json; other types are ignored.
        when (event.type) {
            1 -> updateRegid(event.json)
        }
    }

    fun updateRegid(rid: String?) {
        //获取 registrationID
        val rId = rid ?: JPushInterface.getRegistrationID(this)
        // An empty id is never sent to the presenter.
        if (rId!!.isNotEmpty()) {
            mPresenter?.setregid(rId)
        }
    }

    override fun travelInfo(data: TravelInfo) {
        configHeader(data)
    }

    /**
     * Without a non-empty travel_name the name is blanked and the logo is left as it was. The exit
     * listener is set again on each call, replacing the previous one, and it clears the saved
     * login flag and password before returning to LoginActivity.
     */
    fun configHeader(travelInfo: TravelInfo?) {
        if (travelInfo != null && travelInfo.travel_name != null && travelInfo.travel_name.length != 0) {
            findViewById<TextView>(R.id.lxs_name)?.text = travelInfo.travel_name.toString()
            findViewById<TextView>(R.id.user_jifen)?.text = "${user}"
            ImageLoader.load(this, travelInfo.travel_logo, findViewById<ImageView>(R.id.user_header))
        } else {
            findViewById<TextView>(R.id.lxs_name)?.text = ""
            findViewById<TextView>(R.id.user_jifen)?.text = "${user}"
        }
        findViewById<TextView>(R.id.bt_exit).setOnClickListener {
            setLogin(false)
            setPwd("")
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
        }
    }

    /**
     * Status 0 or 3 makes the bar open InfoGSActivity when tapped; status 2 (under review) shows
     * text only.
     */
    fun showRegistInfo(hint: String, status: Int) {
        findViewById<LinearLayout>(R.id.notice_layout).visibility = View.VISIBLE
        findViewById<TextView>(R.id.autoVerticalScrollTextView).text = Html.fromHtml(hint)
        findViewById<TextView>(R.id.autoVerticalScrollTextView).setOnClickListener {
            if (status == 0 || status == 3) {
                toInfoEdit()
            }
        }
    }

    var list = java.util.ArrayList<CharSequence>()


    fun toInfoEdit() {
        var intent = Intent(this, InfoGSActivity::class.java)
        startActivity(intent)
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Two presses within 2000 ms close the screen: a press at 10000 ms shows the tip, one
            // at 11500 ms finishes, while one at 12500 ms would show the tip again and reset the
            // time.
            if (System.currentTimeMillis() - mExitTime <= 2000) {
                finish()
            } else {
                mExitTime = System.currentTimeMillis()
                showToast(getString(R.string.exit_tip))
            }
            // Consuming the key stops the default back handling from closing the screen on the
            // first press.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * No thread mode is given, so EventBus delivers this on the posting thread. It marks the info
     * as under review at once, then reloads.
     */
    @Subscribe
    fun onAddInfoEvent(event: InfoAdd) {
        showRegistInfo(HINT3, 2)
        loadData()
    }

    private var message: IMMessage? = null
    override fun showDefaultMsg(msg: String) {
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
    }

    override fun showError(errorMsg: String) {
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
    }

    override fun showLoading() {
    }

    /**
     * The same key both reads the message from the launching intent and forwards it to
     * LMainActivity.
     */
    private val EXTRA_NOTIFY_CONTENT = "com.netease.nim.EXTRA.NOTIFY_CONTENT"

    private fun parseNotifyIntent(intent: Intent) {
        message = intent.getSerializableExtra(EXTRA_NOTIFY_CONTENT) as IMMessage
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // parseNotifyIntent is reached only after hasExtra confirms the key is present.
        if (intent != null && intent.hasExtra(EXTRA_NOTIFY_CONTENT)) {
            parseNotifyIntent(intent)
        }
    }
}
