/*
 * Takes an amount typed into tv_money, checks it on the screen, then passes the text to
 * RefletPresenter through reflet(). The override reflet() is the contract's View callback: it
 * shows a toast and closes the activity. The presenter is made by createPresenter() and used
 * through mPresenter.
 */
package com.lanvibex.wanandroid.ui.activity.money

import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.base.BaseMvpActivity
import com.lanvibex.wanandroid.ext.showToast
import com.lanvibex.wanandroid.mvp.contract.RefletContract
import com.lanvibex.wanandroid.mvp.presenter.RefletPresenter
import kotlinx.android.synthetic.main.activity_reflet.*

class RefletActivity : BaseMvpActivity<RefletContract.View, RefletContract.Presenter>(),RefletContract.View {
    override fun createPresenter(): RefletContract.Presenter {
        return RefletPresenter()
    }

    // Calling finish() here closes the screen after the toast, so no further amount can be
    // submitted from it.
    override fun reflet() {
        showToast("提交成功")
        finish()
    }

    override fun attachLayoutRes(): Int {
        return R.layout.activity_reflet
    }

    override fun initView() {
        super.initView()
        // Clearing the toolbar's own title leaves tv_title as the only heading shown.
        toolbar.setTitle("")
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        tv_title.visibility = View.VISIBLE
        tv_title.text = "余额提现"

        btn_save.setOnClickListener {
            // Runs before the amount is parsed below, so an empty field never reaches it.
            if (tv_money.text.isEmpty()){
                ToastUtils.showLong("请输入提现金额")
                return@setOnClickListener
            }
            // Amounts under 10 stop here. For example, "9" shows the toast and "10" goes on
            // to the presenter.
            if ((tv_money.text.toString().toDoubleOrNull() ?: 0.0) < 10){
                ToastUtils.showLong("提现金额最小10元")
                return@setOnClickListener
            }

            // The typed text is passed on as it stands, not the parsed number, so "10.50" reaches
            // the presenter as "10.50". The !! throws if no presenter was attached.
            mPresenter!!.reflet(tv_money.text.toString())
        }
    }

    override fun initData() {
    }

    override fun start() {
    }
}
