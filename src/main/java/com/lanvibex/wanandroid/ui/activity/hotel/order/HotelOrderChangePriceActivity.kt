/*
 * Lets the user raise or lower one order's price, taking the base amount and order number from the
 * launching intent. The radio group sets type to "add" or "reduce", a text watcher cleans the
 * amount as it is typed and caps reductions, and the confirm button validates the form before
 * passing order_sn, type, amount and reason to the presenter's updateprice. On success,
 * onConfirmSuccess posts a refresh event and closes the screen.
 */
package com.lanvibex.wanandroid.ui.activity.hotel.order

import android.support.v7.widget.Toolbar
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.base.BaseMvpActivity
import com.lanvibex.wanandroid.ext.showToast
import com.lanvibex.wanandroid.mvp.contract.HotelOrderConfirmOnlineContract
import com.lanvibex.wanandroid.mvp.presenter.HotelOrderConfirmOnlinePresent
import com.hk.event.EventBusUtil

class HotelOrderChangePriceActivity : BaseMvpActivity<HotelOrderConfirmOnlineContract.View, HotelOrderConfirmOnlineContract.Presenter>(), HotelOrderConfirmOnlineContract.View {

    //改价类型 默认为加价
    private var type = "add"
    //订单编号
    private var order_sn = ""

    override fun start() {
    }

    /**
     * Called back by the presenter after updateprice succeeds; it posts the same refresh string
     * that the cancel button posts.
     */
    override fun onConfirmSuccess() {
        EventBusUtil.post("刷新订单")
        finish()
    }

    override fun createPresenter(): HotelOrderConfirmOnlineContract.Presenter = HotelOrderConfirmOnlinePresent()

    override fun attachLayoutRes() = R.layout.hotel_activity_order_change_price

    override fun initData() {
    }

    override fun initView() {
        super.initView()

        val toolbar: Toolbar = findViewById(R.id.toolbar)
        toolbar.title = ""
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)
        findViewById<TextView>(R.id.tv_title).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_title).text = "订单改价"

        val money = intent.getStringExtra("money")
        order_sn = intent.getStringExtra("order_sn")
        //总共多少钱
        findViewById<TextView>(R.id.hotel_order_changeprice_total_money).text = "${money}元"
        findViewById<EditText>(R.id.hotel_order_ratio).setText("")

        val rb1 = findViewById<RadioButton>(R.id.hotel_order_rb1)
        // This is checked before the listener is attached, so no callback fires and type keeps its
        // "add" default.
        rb1.isChecked = true
        findViewById<RadioGroup>(R.id.hotel_order_rg).setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(radioGroup: RadioGroup, checkedId: Int) {
                when (radioGroup.checkedRadioButtonId) {
                    com.lanvibex.ldt.R.id.hotel_order_rb1 -> {
                        //加价
                        //不限制
                        type = "add"
                    }
                    R.id.hotel_order_rb2 -> {
                        //降价
                        //最多是money的金额
                        type = "reduce"
                        // Switching to reduce re-applies the cap to an amount already typed. With
                        // money "300.5" and text "400", 300.5 truncates to 300 and the field
                        // becomes "299".
                        if (findViewById<EditText>(R.id.hotel_order_ratio).text.toString().isNotEmpty() && findViewById<EditText>(R.id.hotel_order_ratio).text.toString().toDouble() > money.toDouble()) {
                            findViewById<EditText>(R.id.hotel_order_ratio).setText(money.toDouble().toInt().minus(1).toString())
                        }
                    }
                    else -> {

                    }
                }
            }
        })

        findViewById<EditText>(R.id.hotel_order_ratio).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // setText below runs this callback again on the new text, and the early returns stop
            // the later checks from running on the old text.
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                //以0开头且第二位不是小数点时只保留0
                if (charSequence.toString().startsWith("0") && charSequence.toString().trim().length > 1 && charSequence.toString().substring(1, 2) != ".") {
                    // Input such as "05" is cut to "0" with the cursor after it. "0.5" is kept
                    // because its second character is the point.
                    findViewById<EditText>(R.id.hotel_order_ratio).setText(charSequence!!.subSequence(0, 1))
                    findViewById<EditText>(R.id.hotel_order_ratio).setSelection(1)
                    return
                }
                //小数点前面补0
                if (charSequence.toString().startsWith(".")) {
                    // ".5" becomes "0.5", and the cursor is put at index 1, just after the added
                    // zero.
                    findViewById<EditText>(R.id.hotel_order_ratio).setText("0$charSequence")
                    findViewById<EditText>(R.id.hotel_order_ratio).setSelection(1)
                    return
                }

                // Adding has no upper bound. Only a reduction is capped, to one less than the
                // whole-number part of the base amount.
                if (type == "reduce" && charSequence.toString().isNotEmpty() && charSequence.toString().toDouble() > money.toDouble()) {
                    findViewById<EditText>(R.id.hotel_order_ratio).setText(money.toDouble().toInt().minus(1).toString())
                    showToast("不能超过了基础金额")
                }
            }

            override fun afterTextChanged(editable: Editable?) {

            }
        })

        findViewById<TextView>(R.id.hotel_order_confirm_btn).setOnClickListener {
            if (checkArgs()) {
                // The amount and reason are sent as raw text. Because the call on mPresenter is
                // null-safe, nothing is sent while it is null.
                mPresenter?.updateprice(order_sn, type, findViewById<EditText>(R.id.hotel_order_ratio).text.toString(), findViewById<EditText>(R.id.hotel_order_remarks).text.toString())
            }
        }

        findViewById<TextView>(R.id.hotel_order_cancle_btn).setOnClickListener {
            finish()
            EventBusUtil.post("刷新订单")
        }

    }

    /**
     * The amount is checked before the reason, and only the first failing message is shown. The
     * text is not trimmed, so a reason of spaces passes.
     */
    private fun checkArgs(): Boolean {
        if (findViewById<EditText>(R.id.hotel_order_ratio).text.toString().isEmpty()) {
            showToast("改价金额不能为空")
            return false
        }
        if (findViewById<EditText>(R.id.hotel_order_remarks).text.toString().isEmpty()) {
            showToast("改价原因不能为空")
            return false
        }

        return true
    }
}
