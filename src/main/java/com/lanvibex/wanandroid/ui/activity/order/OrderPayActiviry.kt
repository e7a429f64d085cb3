/*
 * Lets the user pay the order whose id arrives in the launching intent, using Alipay, WeChat or
 * the wallet according to the checked radio button. A click on bt_pay asks the presenter, or
 * WxPayUtils with the presenter, for payment arguments. The presenter answers through the
 * PayContract.View callbacks: WeChat and Alipay arguments go to their SDK helpers, while wallet
 * arguments open a password dialog whose confirm button calls selfPay. Results from the external
 * payment apps come back as a PayEvent to the @Subscribe method, which hides the pay button and
 * calls checkPay with the same id.
 */
package com.lanvibex.wanandroid.ui.activity.order

import android.content.Intent
import android.support.v7.app.AlertDialog
import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.alipay.APayUtils
import com.lanvibex.wanandroid.base.BaseMvpActivity
import com.lanvibex.wanandroid.ext.showToast
import com.lanvibex.wanandroid.mvp.contract.PayContract
import com.lanvibex.wanandroid.mvp.model.bean.AliPayArgs
import com.lanvibex.wanandroid.mvp.model.bean.SelfPayArgs
import com.lanvibex.wanandroid.mvp.model.bean.SelfPayCodeStr
import com.lanvibex.wanandroid.mvp.model.bean.WXPayArgs
import com.lanvibex.wanandroid.mvp.presenter.PayPresenter
import com.lanvibex.wanandroid.wxapi.WxPayUtils
import com.hk.event.PayEvent
import kotlinx.android.synthetic.main.activity_order_pay.*
import kotlinx.android.synthetic.main.toolbar.*
import org.greenrobot.eventbus.Subscribe
import java.util.LinkedHashMap

class OrderPayActiviry:BaseMvpActivity<PayContract.View,PayContract.Presenter>(),PayContract.View{

    /**
     * Assigned in initView; the click handlers and onPayEvent read it, so using it before initView
     * runs throws UninitializedPropertyAccessException.
     */
    lateinit var id:String


    /**
     * The result of checkPay is not used; the pay button was already hidden when the PayEvent
     * arrived.
     */
    override fun onCheckSuccess(data: Any) {
    }

    override fun createPresenter(): PayContract.Presenter  =PayPresenter()



    override fun onPaySuccess(data: WXPayArgs) {
            WxPayUtils.getInstance( this).toWxPay(data,"")
    }

    override  fun onAliPaySuccess(data: AliPayArgs) {
        APayUtils.getInstance(this).toAliPay(data.codestr)
    }



    override fun onSelfPaySuccess(data: Any?) {
        showToast(this,"支付成功")
        // INVISIBLE keeps the button's layout space, and an invisible view takes no clicks, so the
        // order cannot be paid a second time from this screen.
        bt_pay.visibility=View.INVISIBLE

    }




    override fun start() {
    }

    override fun attachLayoutRes(): Int  = R.layout.activity_order_pay
    override fun initData() {
    }
    override fun initView() {
        super.initView()
        toolbar.setTitle("")

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        tv_title.visibility = View.VISIBLE
        tv_title.setText("订单支付")
        // The launching intent must carry an "id" extra; the same value is passed to every payment
        // request and to OrderDetailActivity.
        id=intent.getStringExtra("id")
        bt_pay.setOnClickListener{
            // The checks run in order: Alipay first, then WeChat, and any other state, including
            // no radio button checked, falls through to the wallet branch.
            if( radio_alipay.isChecked){
                mPresenter?.getAlicode( "alipayApp",id)
            }
            else if(radio_wecaht.isChecked){
                WxPayUtils.getInstance(this).clickPay(mPresenter!!,"weixin",id)
            }
            else{
                // The wallet arguments come back through onSelfPayAragsSuccess, which asks for the
                // trade password before anything is paid.
                mPresenter?.getSelfPay( "walletApp",id)
            }
        }
        btn_view_order.setOnClickListener {
            val intent=Intent(this,OrderDetailActivity::class.java)
            intent.putExtra("id",id)
            startActivity(intent)
            overridePendingTransition(android.R.anim.fade_in,  android.R.anim.fade_out);
        }

    }



    @Subscribe
    fun onPayEvent(event: PayEvent){
        if(event.isOk){
            bt_pay.visibility=View.INVISIBLE
          mPresenter!!.checkPay(id)
        }else{
            showToast(this,event.msg)
        }
    }



    /**
     * Builds the trade-password dialog and, on confirm, sends the password together with every
     * field of data to data.submiturl through the presenter.
     */
    private fun showPaypassDailog(data:SelfPayCodeStr) {
        val view = View.inflate(this, R.layout.dialog_edit_updatesize, null)
        val dialog = AlertDialog.Builder(this)
                .setView(view!!).create()
        val title = view.findViewById<View>(R.id.d_title) as TextView?
        title!!.text = "请输入交易密码"
        (view.findViewById<View>(R.id.d_edit) as EditText).setText("")
        (view.findViewById<View>(R.id.d_edit) as EditText).inputType= InputType.TYPE_NUMBER_VARIATION_PASSWORD
        (view.findViewById<View>(R.id.d_edit) as EditText).requestFocus()
        (view.findViewById<View>(R.id.d_edit) as EditText).inputType= InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
        (view.findViewById<View>(R.id.d_edit) as EditText).maxEms=6
        val confirm = view.findViewById<View>(R.id.hotel_order_confirm_confirm_btn) as TextView
        confirm.setOnClickListener {
            val paypass =view.findViewById<EditText>(R.id.d_edit).text.toString();
            // An empty password shows a toast and leaves the dialog open so the user can try
            // again.
            if(paypass.length==0){
                showToast(this,"请输入交易密码")
                return@setOnClickListener
            }
            // LinkedHashMap keeps insertion order, so the parameters reach selfPay in the order
            // they are put; submiturl is sent both as the target and as a parameter.
            val map=LinkedHashMap<String,String>()
            map.put("paypswd",paypass)
            map.put("sign",data.sign)
            map["subject"]=data.subject
            map["total_fee"]=data.total_fee
            map["trade_no"]=data.trade_no
            map["other_param"]=data.other_param
            map["submiturl"]=data.submiturl
            mPresenter!!.selfPay(data.submiturl,map)
            // The dialog closes as soon as the request is issued; the outcome arrives later in
            // onSelfPaySuccess.
            dialog.dismiss()
        }
        val cancel = view.findViewById<View>(R.id.hotel_order_confirm_cancle_btn) as TextView
        cancel.setOnClickListener { dialog.dismiss() }
        dialog.show()
        // Called after show() so the screen-wide width replaces the size the dialog's window
        // receives when it is shown.
        setCustomWidth(dialog)
    }


    fun setCustomWidth(dialog:AlertDialog){
        val manager = windowManager
        val display = manager.defaultDisplay //为获取屏幕宽、高
        val params = dialog.window!!.attributes //获取对话框当前的参数值
        params.width = display.width  //宽度设置为屏幕宽度
        dialog.window!!.attributes = params
    }


    override fun onSelfPayAragsSuccess(data: SelfPayArgs) {
        showPaypassDailog(data.codestr)
    }

}
