/*
 * Runs a wallet top-up. The pay button sends the amount and chosen method to the presenter. Its
 * recharge callback stores the returned id, then requests an Alipay code or starts WeChat pay
 * through WxPayUtils. The payment outcome comes back as a PayEvent: success calls checkPay with
 * the stored id, and onCheckSuccess ends the loading state. paycode and id are lateinit, so the
 * button press and recharge must run before recharge and onPayEvent read them.
 */
package com.lanvibex.wanandroid.ui.activity.money

import android.view.View

import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.alipay.APayUtils
import com.lanvibex.wanandroid.base.BaseMvpActivity
import com.lanvibex.wanandroid.ext.showToast
import com.lanvibex.wanandroid.mvp.contract.RechargeContract
import com.lanvibex.wanandroid.mvp.model.bean.AliPayArgs
import com.lanvibex.wanandroid.mvp.model.bean.WXPayArgs
import com.lanvibex.wanandroid.mvp.presenter.RechargePresenter
import com.lanvibex.wanandroid.wxapi.WxPayUtils
import com.hk.event.PayEvent
import kotlinx.android.synthetic.main.activity_recharge.*

import org.greenrobot.eventbus.Subscribe

class RechargeActivity : BaseMvpActivity<RechargeContract.View, RechargeContract.Presenter>(),
    RechargeContract.View {
    lateinit var id: String
    lateinit var paycode: String
    /**
     * The presenter's Alipay answer carries codestr, which APayUtils uses to launch the payment.
     */
    override fun onAliPaySuccess(data: AliPayArgs) {
        APayUtils.getInstance(this).toAliPay(data.codestr)
    }

    override fun onPaySuccess(data: WXPayArgs) {
        WxPayUtils.getInstance(this).toWxPay(data, "")
    }

    override fun onCheckSuccess(data: Any) {
        hideLoading()
    }

    override fun recharge(data: String) {
        id = data
        hideLoading()
        // Only the exact string "alipay" takes the Alipay route. "weixin", the other value set by
        // the button, goes to WxPayUtils.clickPay with the presenter.
        if ("alipay" == paycode) {
            mPresenter!!.getAlicode("alipayApp", id)
        } else {
            WxPayUtils.getInstance(this).clickPay(mPresenter!!, paycode, id);
        }
    }

    override fun createPresenter(): RechargeContract.Presenter = RechargePresenter()

    override fun start() {

    }

    override fun attachLayoutRes(): Int = R.layout.activity_recharge

    override fun initData() {
    }

    override fun initView() {
        super.initView()
        toolbar.run {
            title = ""
            setSupportActionBar(this)
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        tv_title.visibility = View.VISIBLE
        tv_title.text = "钱包充值"
        btn_pay.setOnClickListener {
            // An empty amount shows a toast and returns before loading starts or the presenter is
            // called.
            if (tv_money.text.isEmpty()) {
                showToast(this, "请输入充值金额")
                return@setOnClickListener
            }
            // Any state other than the Alipay radio being checked counts as WeChat.
            paycode = if (radio_alipay.isChecked) "alipay" else "weixin";
            showLoading()
            mPresenter!!.recharge(tv_money.text.toString(), paycode)
        }
    }


    //支付结果
    @Subscribe
    fun onPayEvent(event: PayEvent) {
        // A failed payment shows the event's message and skips the server check.
        if (event.isOk) {
            showLoading()
            mPresenter!!.checkPay(id)
        } else {
            showToast(this, event.msg)
        }
    }
}
