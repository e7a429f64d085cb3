/*
 * Hotel information screen with a back-enabled toolbar, a fixed title and five rows that each lead
 * to a separate edit screen. All five rows share one click listener, which picks the target
 * activity class from the clicked view's id and starts it. Nothing is loaded here, so start and
 * initData stay empty.
 */
package com.lanvibex.wanandroid.ui.activity.hotel.me

import android.content.Intent
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.lanvibex.ldt.R
import com.lanvibex.wanandroid.base.BaseActivity

class HotelInfoActivity : BaseActivity() {
    override fun attachLayoutRes(): Int {
        return com.lanvibex.wanandroid.R.layout.activity_hotel_info
    }

    override fun initData() {
    }

    override fun initView() {
        val mToolbar = findViewById<Toolbar>(com.lanvibex.wanandroid.R.id.toolbar)
        mToolbar.title = ""
        setSupportActionBar(mToolbar)
        // The !! relies on setSupportActionBar having just installed the toolbar as the action
        // bar.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)
        findViewById<TextView>(com.lanvibex.wanandroid.R.id.tv_title).apply {
            visibility = View.VISIBLE
            text = "酒店信息"
        }

        // Every row gets the same listener instance, which later tells the rows apart only by view
        // id.
        findViewById<LinearLayout>(com.lanvibex.wanandroid.R.id.ll_basic_info).setOnClickListener(OnClickListener )

        findViewById<LinearLayout>(com.lanvibex.wanandroid.R.id.ll_hotel_intro).setOnClickListener(OnClickListener )

        findViewById<LinearLayout>(com.lanvibex.wanandroid.R.id.ll_service_facility).setOnClickListener(OnClickListener )

        findViewById<LinearLayout>(com.lanvibex.wanandroid.R.id.ll_hotel_business_license).setOnClickListener(OnClickListener )

        findViewById<LinearLayout>(com.lanvibex.wanandroid.R.id.ll_business_license).setOnClickListener(OnClickListener )
    }

    /**
     * A property initialised when the activity is constructed, so it already exists when initView
     * attaches it to the rows.
     */
    private val OnClickListener = View.OnClickListener {
        var clazz: Class<*>? = null
        when(it.id) {
            R.id.ll_basic_info -> clazz = HotelEditInfo1Activity::class.java
            R.id.ll_hotel_intro -> clazz = HotelEditInfo2Activity::class.java
            R.id.ll_service_facility -> clazz = HotelEditInfo3Activity::class.java
            R.id.ll_hotel_business_license -> clazz = HotelEditInfo4Activity::class.java
            R.id.ll_business_license -> clazz = HotelEditInfo5Activity::class.java
        }
        // A clicked id that matches no branch leaves clazz null, so the click does nothing.
        if (clazz != null) {
            startActivity(Intent(this@HotelInfoActivity, clazz))
        }
    }

    override fun start() {
    }

}
