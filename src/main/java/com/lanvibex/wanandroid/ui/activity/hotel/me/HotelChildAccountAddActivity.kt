/*
 * Form for creating a sub-account under the current hotel. Save runs check(), which reads the
 * fields in a fixed order, stops at the first empty or mismatched one with a toast, and otherwise
 * builds the request map that it hands to the presenter's add. A successful add toasts and closes
 * the screen. The post picker fetches the posts from the presenter once, caches them in roles, and
 * shows them in a bottom popup. The chosen post's text is placed in role_tv and its id is stored
 * in the tag, which check() sends as roleid.
 */
package com.lanvibex.wanandroid.ui.activity.hotel.me

import android.support.v7.widget.Toolbar
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.KeyboardUtils
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.base.BaseMvpSwipeBackActivity
import com.lanvibex.wanandroid.ext.showToast
import com.lanvibex.wanandroid.mvp.contract.ChildAccountContract
import com.lanvibex.wanandroid.mvp.model.bean.ChildAccount
import com.lanvibex.wanandroid.mvp.model.bean.OperatingPost
import com.lanvibex.wanandroid.mvp.model.bean.PageData
import com.lanvibex.wanandroid.mvp.presenter.ChildAccountPresenter
import com.lanvibex.wanandroid.ui.view.PopBottomListView

class HotelChildAccountAddActivity : BaseMvpSwipeBackActivity<ChildAccountContract.View, ChildAccountContract.Presenter>(), ChildAccountContract.View {

    override fun start() {
    }

    override fun add(success: Boolean) {
        showToast(this, "添加成功")
        finish()
    }

    override fun queryList(datas: PageData<ChildAccount>) {
    }

    override fun find(data: ChildAccount) {
    }

    override fun edit(success: Boolean) {
    }

    override fun userstatus(success: Int) {
    }

    override fun createPresenter(): ChildAccountContract.Presenter {
        return ChildAccountPresenter()
    }

    override fun attachLayoutRes(): Int {
        return R.layout.activity_hotel_account_add
    }

    override fun initData() {
        val toolbar = this.findViewById<Toolbar>(R.id.toolbar)
        toolbar.title = ""
        this.setSupportActionBar(toolbar)
        this.supportActionBar?.setDisplayHomeAsUpEnabled(true)

        this.findViewById<TextView>(R.id.tv_title).visibility = View.VISIBLE
        this.findViewById<TextView>(R.id.tv_title).text = "新增子账号"

        // Nothing is sent when check() returns null, because check() has already shown the reason.
        this.findViewById<TextView>(R.id.btn_save).setOnClickListener {

            val params = this.check()
            if (params != null) {
                mPresenter!!.add(params)
            }

        }
        this.findViewById<TextView>(R.id.role_tv).setOnClickListener {
            // The keyboard is hidden first so it does not cover the popup.
            KeyboardUtils.hideSoftInput(this)
            // The first tap fetches the posts through the presenter, and its queryRole callback
            // caches them and opens the popup. Later taps reuse the cache without asking again. An
            // empty list is cached as well, so it is never fetched again.
            if (roles == null) {
                mPresenter!!.queryRole()
            } else {
                queryRole(roles!!)
            }
        }

    }

    var roles: List<OperatingPost>? = null
    /**
     * A single popup instance is reused for every opening of the picker.
     */
    var popBottomListView = PopBottomListView<PopBottomListView.PopData>()

    override fun queryRole(datas: List<OperatingPost>) {
        roles = datas
        popBottomListView.show(this, this.findViewById<LinearLayout>(R.id.root), roles!!, object : PopBottomListView.Call {
            override fun dismiss() {
            }

            override fun onCall(data: PopBottomListView.PopData) {
                this@HotelChildAccountAddActivity.findViewById<TextView>(R.id.role_tv).text = data.showText
                // The cast holds because the popup is fed roles, which are OperatingPost items.
                // The id is stored as a String so check() can read it back with "as String"; for
                // example, id 7 becomes "7".
                this@HotelChildAccountAddActivity.findViewById<TextView>(R.id.role_tv).tag = (data as OperatingPost).id.toString()

            }
        })
    }

    fun check(): MutableMap<String, Any>? {
        // The map is filled step by step, and any early null return discards the partial map.
        var map: MutableMap<String, Any> = mutableMapOf()
        if (TextUtils.isEmpty(currentHotelId)) {
            loginAgain()
            return null
        }

        if (this.findViewById<EditText>(R.id.info_account).text.isEmpty()) {
            showToast(this, "请输入账号")
            return null
        } else {
            map["username"] = this.findViewById<EditText>(R.id.info_account).text.toString()
        }

        if (this.findViewById<EditText>(R.id.info_name).text.isEmpty()) {
            showToast(this, "请输入姓名")
            return null
        } else {
            map["nickname"] = this.findViewById<EditText>(R.id.info_name).text.toString()
        }

        if (this.findViewById<TextView>(R.id.role_tv).text.isEmpty()) {
            showToast(this, "请选择岗位")
            return null
        } else if (this.findViewById<TextView>(R.id.role_tv).tag == null) {
            showToast(this, "请重新选择岗位")
            return null
        } else {
            map["roleid"] = this.findViewById<TextView>(R.id.role_tv).tag as String
        }

        if (this.findViewById<EditText>(R.id.info_mobile).text.isEmpty()) {
            showToast(this, "请输入手机号")
            return null
        } else {
            map["userphone"] = this.findViewById<EditText>(R.id.info_mobile).text.toString()
        }

        if (this.findViewById<EditText>(R.id.info_email).text.isEmpty()) {
            showToast(this, "请输入邮箱")
            return null
        } else {
            map["email"] = this.findViewById<EditText>(R.id.info_email).text.toString()
        }

        if (this.findViewById<EditText>(R.id.info_pass).text.isEmpty()) {
            showToast(this, "请输入密码")
            return null
        } else {
            map["password"] = this.findViewById<EditText>(R.id.info_pass).text.toString()
        }
        if (this.findViewById<EditText>(R.id.info_pass_again).text.isEmpty()) {
            showToast(this, "请输入重复密码")
            return null
        } else {
            map["repassword"] = this.findViewById<EditText>(R.id.info_pass_again).text.toString()
        }
        // Runs only after both password fields are known to be non-empty. The texts are compared
        // exactly with no trimming, so "abc " and "abc" count as different.
        if (findViewById<EditText>(R.id.info_pass_again).text.toString() != findViewById<EditText>(R.id.info_pass).text.toString()) {
            showToast(this, "两次密码不一致")
            return null
        }

        // The id was checked as non-empty at the top, so the new account is tied to the current
        // hotel.
        map["sourceid"] = currentHotelId
        // This form always sends 0.
        map["isleader"] = 0

        return map
    }

    private fun onTest() {
    }

}
