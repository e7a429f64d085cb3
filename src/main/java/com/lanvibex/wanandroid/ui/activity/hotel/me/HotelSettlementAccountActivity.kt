/*
 * Shows and edits the current hotel's settlement bank account. initView sets up the toolbar and
 * buttons, then asks the presenter for the saved bank info. getHotelBankSuccess stores that info
 * in bank and fills three input fields with it. The code button requests a verification code, and
 * the button's countdown starts once the request succeeds. The update button checks four fields
 * and then submits them; the success callback closes the screen, and each callback hides the
 * loading indicator first.
 */
package com.lanvibex.wanandroid.ui.activity.hotel.me

import android.view.View
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.base.BaseMvpActivity
import com.lanvibex.wanandroid.ext.showToast
import com.lanvibex.wanandroid.mvp.contract.HotelSettlementAccountContract
import com.lanvibex.wanandroid.mvp.model.bean.HotelBankInfo
import com.lanvibex.wanandroid.mvp.presenter.HotelSettlementAccountPresenter
import kotlinx.android.synthetic.main.activity_hotel_settlement_account.*

class HotelSettlementAccountActivity : BaseMvpActivity<HotelSettlementAccountContract.View, HotelSettlementAccountContract.Presenter>(), HotelSettlementAccountContract.View, View.OnClickListener {

    // Latest bank info from the presenter. It stays null until getHotelBankSuccess runs, and
    // setData is the only method that reads it.
    var bank: HotelBankInfo? = null

    override fun getHotelBankSuccess(data: HotelBankInfo?) {
        hideLoading()
        // The value is stored before setData runs because setData reads bank, not the parameter.
        this.bank = data
        setData()
    }

    override fun createPresenter(): HotelSettlementAccountContract.Presenter = HotelSettlementAccountPresenter()

    override fun setSettlementAccountSuccess() {
        hideLoading()
        showToast(this, "修改成功")
        finish()
    }

    override fun getAddBankCardCodeSuccess() {
        hideLoading()
        showToast(this, "获取验证码成功")
        // The countdown starts only in this success callback, not in onClick when the request is
        // sent.
        btn_get_edit_bankcard_code.start()
    }

    override fun attachLayoutRes(): Int {
        return R.layout.activity_hotel_settlement_account
    }

    override fun start() {
    }

    override fun initData() {
    }

    // Safe calls let a null bank pass through without throwing. The fields are the same ones
    // onClick reads back, so a saved account can be resubmitted once a code is entered.
    private fun setData() {
        et_kaihu_bank.setText(bank?.bank_address)
        et_collection_account.setText(bank?.bank_card)
        et_collection_name.setText(bank?.bank_name)
    }

    override fun initView() {
        super.initView()
        tv_title.visibility = View.VISIBLE
        tv_title.text = "结算账号"
        toolbar.title = ""
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)

        btn_update_bank.setOnClickListener(this)
        btn_get_edit_bankcard_code.setOnClickListener(this)

        // This is sent after the listeners are registered, and its result arrives in
        // getHotelBankSuccess.
        mPresenter?.getHotelBank(currentHotelId)

    }

    override fun onClick(view: View?) {
        when (view?.id) {
            com.lanvibex.ldt.R.id.btn_update_bank -> {
                // Fields are checked in a fixed order: bank address, payee name, card number, then
                // code. The first empty one shows its toast and returns before showLoading, so
                // nothing is sent. For example, if all fields are filled except the code, only the
                // code toast appears.
                val bankaddress = et_kaihu_bank.text.toString()
                if (bankaddress.isEmpty()) {
                    showToast(this, "请输入开户行")
                    return
                }
                val bankname = et_collection_name.text.toString()
                if (bankname.isEmpty()) {
                    showToast(this, "请输入收款人")
                    return
                }
                val bankcard = et_collection_account.text.toString()
                if (bankcard.isEmpty()) {
                    showToast(this, "请输入卡号")
                    return
                }
                val code = et_bank_code.text.toString()
                if (code.isEmpty()) {
                    showToast(this, "请输入验证码")
                    return
                }

                // Loading is shown only after every check passes, and setSettlementAccountSuccess
                // hides it.
                showLoading()
                // The payee name is passed before the bank address, which is not the order the
                // fields were checked in.
                mPresenter?.setSettlementAccount(currentHotelId, bankname, bankaddress, bankcard, code)
            }
            com.lanvibex.ldt.R.id.btn_get_edit_bankcard_code -> {
                showLoading()
                mPresenter?.getAddBankCardCode()
            }
        }
    }
}
