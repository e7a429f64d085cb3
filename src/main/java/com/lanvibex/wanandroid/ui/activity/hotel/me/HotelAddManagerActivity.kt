/*
 * Form screen for creating a hotel administrator account. Tapping save calls check(), which
 * returns either null or a parameter map. Null means a field failed validation or no current hotel
 * id was available, and in the second case loginAgain() has already been called. A non-null map
 * goes to the presenter's adduser. Any onSuccess callback is treated as success: it shows a toast,
 * posts an EventBus event and closes the screen, whatever data holds.
 */
package com.lanvibex.wanandroid.ui.activity.hotel.me

import android.support.v7.widget.Toolbar
import android.text.TextUtils
import android.view.View

import com.blankj.utilcode.util.LogUtils
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.base.BaseMvpActivity
import com.lanvibex.wanandroid.ext.showToast
import com.lanvibex.wanandroid.mvp.contract.HotelMyHotelManagerContract
import com.lanvibex.wanandroid.mvp.presenter.HotelMyHotelManagerPresenter
import com.hk.event.EventBusUtil
import kotlinx.android.synthetic.main.activity_hotel_add_myhotel_manager.*

class HotelAddManagerActivity : BaseMvpActivity<HotelMyHotelManagerContract.View, HotelMyHotelManagerContract.Presenter>(), HotelMyHotelManagerContract.View {

    // Nothing is loaded up front; the form starts empty.
    override fun start() {

    }

    // Does not inspect data before reporting success.
    override fun onSuccess(data: Any) {
        showToast("添加成功")
        EventBusUtil.post("添加酒店管理员成功")
        finish()
        LogUtils.d(data.toString())

    }

    override fun createPresenter(): HotelMyHotelManagerContract.Presenter {
        return HotelMyHotelManagerPresenter()
    }

    override fun attachLayoutRes(): Int {
        return R.layout.activity_hotel_add_myhotel_manager
    }

    override fun initData() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.title = ""
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        tv_title.visibility = View.VISIBLE
        tv_title.text = "添加酒店管理员"

        btn_save.setOnClickListener {
            check()?.let {
                // Only reached with a fully validated map, because check() returns null on every
                // failure.
                mPresenter!!.adduser(it)
            }
        }




    }

    // Validates the fields in order, adding each value to the map as it passes and returning null
    // at the first empty field. For example, with account and name filled but mobile empty, it
    // toasts the phone prompt and returns null, discarding a map that already held username and
    // nickname. A missing hotel id stops the check before any field is read.
    fun check(): MutableMap<String, Any>? {
        val map = mutableMapOf<String, Any>()
        return if (TextUtils.isEmpty(getCurrentHotelId())) {
            loginAgain()
            null
        } else {
            if (info_account.text.isEmpty()) {
                showToast("请输入账号")
                null
            } else {
                map["username"] = info_account.text.toString()
                if (info_name.text.isEmpty()) {
                    showToast("请输入姓名")
                    null
                } else {
                    map["nickname"] = info_name.text.toString()
                    if (info_mobile.text.isEmpty()) {
                        showToast("请输入手机号")
                        null
                    } else {
                        map["userphone"] = info_mobile.text.toString()
                        if (info_pass.text.isEmpty()) {
                            showToast("请输入密码")
                            null
                        } else {
                            map["password"] = info_pass.text.toString()
                            if (info_pass_again.text.isEmpty()) {
                                showToast("请输入重复密码")
                                null
                            } else {
                                map["repassword"] = info_pass_again.text.toString()
                                // Compared only after both password fields are known to be
                                // non-empty.
                                if (info_pass_again.text.toString() != info_pass.text.toString()) {
                                    showToast("两次密码不一致")
                                    null
                                } else {
                                    // Fixed values sent with every new administrator.
                                    map["sourceid"] = 0
                                    map["isleader"] = 1
                                    map["roleid"] = 0
                                    map
                                }
                            }

                        }
                    }
                }
            }
        }

    }


}
