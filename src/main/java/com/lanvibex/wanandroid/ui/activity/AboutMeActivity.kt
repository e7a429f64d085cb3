/*
 * Contact screen built on the swipe-back MVP base. It creates a LogPresenter but leaves queryList,
 * initData and start empty, so all the work happens in initView: it sets up the toolbar, a back
 * image that finishes the activity, and a row that dials a fixed number.
 */
package com.lanvibex.wanandroid.ui.activity

import android.annotation.SuppressLint
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.PhoneUtils
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.base.BaseMvpSwipeBackActivity
import com.lanvibex.wanandroid.mvp.contract.LogContract
import com.lanvibex.wanandroid.mvp.model.bean.Log
import com.lanvibex.wanandroid.mvp.presenter.LogPresenter

/**
 * 关于我的activity
 */
class AboutMeActivity : BaseMvpSwipeBackActivity<LogContract.View, LogContract.Presenter>(), LogContract.View {


    override fun createPresenter(): LogContract.Presenter {
        return LogPresenter()
    }

    override fun queryList(datas: MutableList<Log>) {

    }

    override fun attachLayoutRes(): Int {
        return R.layout.activity_aboutme
    }

    override fun initData() {

    }

    /**
     * Silences the lint missing-permission check for the PhoneUtils call in this method.
     */
    @SuppressLint("MissingPermission")
    override fun initView() {
        super.initView()
        var toolbar = findViewById<Toolbar>(R.id.toolbar)
        // The toolbar's own title is blanked and its up arrow turned off, so the title comes from
        // tv_title and going back comes from the toolbar_back image.
        toolbar.title = ""
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)

        var title = this.findViewById<TextView>(R.id.tv_title)
        title.text = "联系我们"

        this.findViewById<ImageView>(R.id.toolbar_back).setOnClickListener {
            finish()
        }

        // Hides the click_fave_un icon on this screen.
        this.findViewById<ImageView>(R.id.click_fave_un).visibility = View.GONE

        this.findViewById<LinearLayout>(R.id.call_click).setOnClickListener {
            PhoneUtils.dial("0123-4567890")
        }

    }

    override fun start() {

    }
}
