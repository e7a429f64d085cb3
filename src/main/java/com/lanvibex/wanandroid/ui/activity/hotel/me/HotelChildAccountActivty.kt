/*
 * Hub screen for sub-account and post management, with four rows that open screens for adding a
 * sub-account, listing sub-accounts, adding a post and listing posts. Adding a sub-account is
 * allowed only once the presenter's post query shows the hotel has at least one post. queryList
 * and showDefaultMsg write that answer into isHasJob, and the add-sub-account click reads it.
 * onRestart clears the flag and queries again, so coming back from the post screens refreshes the
 * gate.
 */
package com.lanvibex.wanandroid.ui.activity.hotel.me

import android.content.Intent
import android.support.v7.app.AlertDialog
import android.support.v7.widget.Toolbar
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.base.BaseMvpSwipeBackActivity
import com.lanvibex.wanandroid.ext.showToast
import com.lanvibex.wanandroid.mvp.contract.OperatingPostContract
import com.lanvibex.wanandroid.mvp.model.bean.OperatingPost
import com.lanvibex.wanandroid.mvp.model.bean.Privileg
import com.lanvibex.wanandroid.mvp.presenter.OperatindPostPresenter

/**
 * 子账号管理
 */
class HotelChildAccountActivty : BaseMvpSwipeBackActivity<OperatingPostContract.View, OperatingPostContract.Presenter>(), OperatingPostContract.View {

    /**
     * Three states: -1 while the post query is pending, 0 when no posts came back or the presenter
     * sent a message, and 1 when at least one post exists. It starts at -1, so taps before the
     * first answer only show a wait toast.
     */
    var isHasJob = -1 //0-没有 1、有

    override fun createPresenter() = OperatindPostPresenter()

    override fun start() {
    }

    override fun add(success: Boolean) {
        TODO("not implemented")
    }

    override fun edit(success: Boolean) {
        TODO("not implemented")
    }

    override fun find(data: OperatingPost) {
        TODO("not implemented")
    }

    override fun queryList(datas: List<OperatingPost>) {
        // Only emptiness is kept, not the posts themselves; for example, a list of three posts
        // sets 1.
        isHasJob = if (datas.isNotEmpty()) 1 else 0
    }

    override fun showDefaultMsg(msg: String) {
        // Any presenter message counts as "no posts", so the gate leaves -1 and the add tap shows
        // the create-post hint instead of waiting forever.
        isHasJob = 0
    }

    override fun privilege(datas: List<Privileg>) {
        TODO("not implemented")
    }

    override fun attachLayoutRes(): Int {
        return R.layout.activity_child_acount
    }

    override fun initData() {
        // Without a current hotel id, the user is sent to log in again and no further setup runs
        // here.
        if (TextUtils.isEmpty(currentHotelId)) {
            loginAgain()
            return
        }
    }

    override fun initView() {
        super.initView()
        val toolbar = this.findViewById<Toolbar>(R.id.toolbar)
        toolbar.title = ""
        this.setSupportActionBar(toolbar)
        this.supportActionBar?.setDisplayHomeAsUpEnabled(true)

        this.findViewById<TextView>(R.id.tv_title).visibility = View.VISIBLE
        this.findViewById<TextView>(R.id.tv_title).text = "子账号管理"
        this.findViewById<ImageView>(R.id.icon_down).visibility = View.GONE

        this.findViewById<LinearLayout>(R.id.layout_child_add).setOnClickListener {
            // With -1 the tap only toasts, with 0 it offers to create a post first, and with 1 it
            // opens the add-sub-account form.
            if(isHasJob==-1){
                showToast(this,"正在检查是否添加岗位，请稍后")
            }else if (isHasJob==0) {
                showHint()
            } else {
                toAddChild()
            }
        }
        this.findViewById<LinearLayout>(R.id.layout_child_edit).setOnClickListener {
            val intent = Intent(this, HotelChildAcountListActivity::class.java)
            startActivity(intent)
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
        this.findViewById<LinearLayout>(R.id.layout_job_add).setOnClickListener {
            toAddJob()
        }
        this.findViewById<LinearLayout>(R.id.layout_job_edit).setOnClickListener {
            val intent = Intent(this, HotelOperatindtListActivity::class.java)
            startActivity(intent)
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }

        // The post check runs here and again in onRestart when the user comes back to this screen.
        mPresenter!!.queryList()

    }

    override fun onRestart() {
        super.onRestart()
        // Reset before querying, so a tap during the refresh waits instead of acting on an answer
        // from before the user left to change posts.
        isHasJob = -1
        mPresenter?.queryList()
    }

    /**
     * The confirm button closes the dialog and goes to the add-post screen, while cancel only
     * closes it.
     */
    private fun showHint() {
        val inflate = View.inflate(this, R.layout.dialog_hint, null)
        val dialog = AlertDialog.Builder(this).setView(inflate).create()
        inflate.findViewById<TextView>(R.id.hotel_order_confirm_confirm_btn).setOnClickListener {
            dialog.dismiss()
            toAddJob()
        }
        inflate.findViewById<TextView>(R.id.hotel_order_confirm_cancle_btn).setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
        // Called after show(), so the width is applied to the window the dialog has just
        // displayed.
        setCustomWidth(dialog)
    }

    /**
     * Sets only the dialog window's width, to the full display width; the height is left as it is.
     */
    fun setCustomWidth(dialog: AlertDialog) {
        val wm = windowManager
        val d = wm.defaultDisplay  // 获取屏幕宽、高用
        val lp = dialog.window.attributes
        lp.width = d.width // 设置dialog宽度为屏幕宽度

        dialog.window.attributes = lp
    }

    fun toAddChild() {
        val intent = Intent(this, HotelChildAccountAddActivity::class.java)
        startActivity(intent)
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    fun toAddJob() {
        val intent = Intent(this, HotelOperatingPostAddActivity::class.java)
        startActivity(intent)
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }


}
