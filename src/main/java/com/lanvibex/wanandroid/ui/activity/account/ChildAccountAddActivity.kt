/*
 * Collects the fields for a new sub-account, validates them and passes a parameter map to the
 * presenter's add call. initData wires the save and role buttons and resolves sourceid from the
 * current hotel id or, for non-hotel users, the stored "trave_tid"; check reads sourceid, so
 * initData has to run first. Roles are fetched from the presenter once, cached, and shown in a
 * bottom list whose chosen item's id is kept as a string in role_tv's tag. The add callback shows
 * a toast and closes the screen.
 */
package com.lanvibex.wanandroid.ui.activity.account

import android.text.TextUtils
import android.view.View
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SPUtils
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.base.BaseMvpSwipeBackActivity
import com.lanvibex.wanandroid.ext.showToast
import com.lanvibex.wanandroid.mvp.contract.ChildAccountContract
import com.lanvibex.wanandroid.mvp.model.bean.ChildAccount
import com.lanvibex.wanandroid.mvp.model.bean.OperatingPost
import com.lanvibex.wanandroid.mvp.model.bean.PageData
import com.lanvibex.wanandroid.mvp.presenter.ChildAccountPresenter
import com.lanvibex.wanandroid.ui.view.PopBottomListView
import kotlinx.android.synthetic.main.activity_account_add.*
import kotlinx.android.synthetic.main.toolbar.*

class ChildAccountAddActivity : BaseMvpSwipeBackActivity<ChildAccountContract.View, ChildAccountContract.Presenter>(), ChildAccountContract.View {
    // Null until the first role reply arrives; after that role taps reuse this list instead of
    // asking the presenter again.
    var roles: List<OperatingPost>? = null


    override fun attachLayoutRes(): Int = R.layout.activity_account_add

    override fun createPresenter(): ChildAccountContract.Presenter = ChildAccountPresenter()


    override fun start() {
    }

    override fun initData() {
        toolbar.title = ""
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        tv_title.visibility = View.VISIBLE
        tv_title.text = "新增子账号"


        btn_save.setOnClickListener {

            // check shows a toast for the first missing or wrong field and returns null, so
            // nothing is sent.
            val map = check() ?: return@setOnClickListener
            mPresenter!!.add(map)
        }

        role_tv.setOnClickListener {
            KeyboardUtils.hideSoftInput(this)
            // The first tap asks the presenter, whose reply comes back through queryRole(datas)
            // and fills the cache; later taps reopen the list straight from the cache.
            if (roles == null) mPresenter!!.queryRole()
            else queryRole(roles!!)

        }

        // Non-hotel accounts take the source id from the stored "trave_tid"
        var tid = getCurrentHotelId()
        if (!isHotel()) {
            tid = SPUtils.getInstance().getString("trave_tid", "")
            if (TextUtils.isEmpty(tid)) {
                loginAgain()
                return
            }
        }
        // Hotel users keep getCurrentHotelId; non-hotel users only get here with a non-empty
        // stored tid.
        sourceid = tid

    }

    // Sent by check as the "sourceid" parameter.
    lateinit var sourceid: String

    var popBottomListView = PopBottomListView<PopBottomListView.PopData>()
    override fun queryRole(datas: List<OperatingPost>) {
        this.roles = datas
        popBottomListView.show(this, root, roles!!, object : PopBottomListView.Call {
            override fun onCall(data: PopBottomListView.PopData) {
                role_tv.text = data.showText

                // The role id is kept as a String in the tag; check casts it back with as String
                // and sends it as "roleid".
                role_tv.tag = (data as OperatingPost).id.toString()
            }

            override fun dismiss() {
            }

        })
    }

    // Fields are checked in a fixed order: account, name, role, mobile, password, repeat, then
    // match. Email is optional and sent even when empty. For example, with both passwords "abc"
    // the map holds username, nickname, roleid, userphone, email, password, repassword and
    // sourceid.
    fun check(): Map<String, Any>? {
        val map = mutableMapOf<String, Any>()


        if (TextUtils.isEmpty(sourceid)) {
            loginAgain()
            return null
        }


        if (info_account.text.isEmpty()) {
            showToast("请输入账号")
            return null
        }
        map.put("username",info_account.text.toString())
        if (info_name.text.isEmpty()) {
            showToast("请输入姓名")
            return null
        }
        map.put("nickname",info_name.text.toString())
        if (role_tv.text.isEmpty()) {
            showToast("请选择岗位")
            return null
        }
        // The text can be non-empty while no id was stored, so the tag is checked as well.
        if(role_tv.tag==null){
            showToast("请重新选择岗位")
            return null
        }
        map.put("roleid",role_tv.tag as String)
        if (info_mobile.text.isEmpty()) {
            showToast("请输入手机号")
            return null
        }
        map.put("userphone",info_mobile.text.toString())

        map.put("email",info_email.text.toString())

        if (info_pass.text.isEmpty()) {
            showToast("请输入密码")
            return null
        }
        map.put("password",info_pass.text.toString())

        if (info_pass_again.text.isEmpty()) {
            showToast("请输入重复密码")
            return null
        }
        map.put("repassword",info_pass_again.text.toString())

        // Both passwords are already in the map, but a mismatch returns null, so that map is
        // discarded.
        if (info_pass_again.text.toString()!=info_pass.text.toString()) {
            showToast("两次密码不一致")
            return null
        }
        map.put("sourceid",sourceid)

        return map


    }

    override fun queryList(datas: PageData<ChildAccount>) {
        TODO("not implemented")
    }


    // Toasts and closes without reading the flag.
    override fun add(success: Boolean) {
        showToast("添加成功")
        finish()
    }

    override fun edit(success: Boolean) {
    }

    override fun find(data: ChildAccount) {
    }

    override fun userstatus(success: Int) {
    }

    private fun onTest() {
    }
}
