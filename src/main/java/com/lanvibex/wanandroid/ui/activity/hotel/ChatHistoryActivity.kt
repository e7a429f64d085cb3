/*
 * Opens the order screen for a chat contact when a matching EventBus string event arrives.
 * initData reads hasHotel from the launching intent, and initView sets up the toolbar with a back
 * arrow. refreshOrder runs on the main thread for every String posted to the bus, but acts only on
 * strings with the fixed prefix. It splits such a string by commas and passes the fields, along
 * with hasHotel, to HotelAboutOrderAcitivity.
 */
package com.lanvibex.wanandroid.ui.activity.hotel

import android.content.Intent
import android.support.v7.widget.Toolbar
import com.blankj.utilcode.util.LogUtils
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.base.BaseActivity
import com.lanvibex.wanandroid.ui.activity.hotel.order.HotelAboutOrderAcitivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ChatHistoryActivity : BaseActivity() {

    private var hasHotel = false

    override fun attachLayoutRes() = R.layout.activity_chat_histroy

    override fun initData() {
        hasHotel = intent.getBooleanExtra("hasHotel", false)
    }

    override fun initView() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.title = "聊天记录"
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)

    }

    override fun start() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshOrder(str: String) {
        if (str.startsWith("相关订单", false)) {
            LogUtils.d("聊天人id:" + str)
            // Fields are positional: for "prefix,a,b,c", account is a, hid is b and userId is c.
            val ids = str.split(",")
            // A message with fewer than four parts throws IndexOutOfBoundsException on the lookups
            // below; the catch only prints it, so no screen opens.
            try {
                val intent = Intent(this, HotelAboutOrderAcitivity::class.java)
                intent.putExtra("hid", ids[2])
                intent.putExtra("userId", ids[3])
                intent.putExtra("account", ids[1])
                intent.putExtra("hasHotel",hasHotel)
                startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
