/*
 * Lets the user type an account and, after a confirmation dialog, asks the presenter to add it as
 * a normal member of the current hotel. BaseMvpActivity takes the layout from attachLayoutRes and
 * the presenter from createPresenter. The flow runs from the button to the dialog to the
 * presenter, and ends in addNormalMemberSuccess.
 */
package com.lanvibex.wanandroid.ui.activity.hotel.me

import android.content.DialogInterface
import android.content.Intent
import android.view.View

import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.base.BaseMvpActivity
import com.lanvibex.wanandroid.ext.showToast
import com.lanvibex.wanandroid.mvp.contract.HotelAddNormalMemberContract
import com.lanvibex.wanandroid.mvp.presenter.HotelAddNormalMemberPresenter
import com.lanvibex.wanandroid.utils.DialogUtil
import kotlinx.android.synthetic.main.activity_hotel_add_normal_member.*
import kotlinx.android.synthetic.main.toolbar.*

class HotelAddNormalMemberActivity : BaseMvpActivity<HotelAddNormalMemberContract.View, HotelAddNormalMemberContract.Presenter>(), HotelAddNormalMemberContract.View {
    override fun addNormalMemberSuccess() {
        showToast(this, "添加成功")
        // finish() is not called, so this screen stays on the back stack under the member
        // management screen.
        startActivity(Intent(this, HotelMemberManageActivity::class.java))
    }

    override fun initData() {
    }

    override fun createPresenter(): HotelAddNormalMemberContract.Presenter {
        return HotelAddNormalMemberPresenter()
    }

    override fun start() {

    }

    override fun attachLayoutRes(): Int {
        return R.layout.activity_hotel_add_normal_member
    }

    override fun initView() {
        super.initView()
        tv_title.visibility = View.VISIBLE
        tv_title.text = "添加普通会员"
        toolbar.title = ""
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The account text is read and trimmed when the button is clicked, for the dialog message.
        // It is read again when the user confirms. A blank account is not checked here and is
        // passed on as it is.
        btn_confirm_add.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Ask for confirmation before adding the entered account as a normal member
                DialogUtil
                        .getConfirmDialog(this@HotelAddNormalMemberActivity,
                        "您确定要将“" + et_account.text.toString().trim() + "”添加为普通会员吗?",
                                object : DialogInterface.OnClickListener {
                                    override fun onClick(dialog: DialogInterface?, which: Int) {
                                        // The dialog is dismissed before the request is sent. If
                                        // mPresenter is null, the call is skipped without any
                                        // message.
                                        dialog?.dismiss()
                                        mPresenter?.addNormalMember(currentHotelId
                                                , et_account.text.toString().trim())
                                    }
                                }
                        )
                        .show()
            }
        })
    }
}
