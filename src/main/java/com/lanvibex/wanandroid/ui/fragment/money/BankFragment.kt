/*
 * Shows and edits the user's bank card details through BankPresenter. initView fills the fields
 * from bank, which is null at first, wires the buttons, shows loading and asks the presenter for
 * the stored card. The presenter answers through show, update and getCode, and each of these hides
 * loading first. Saving checks four fields in a fixed order and sends updateBank only when none of
 * them is empty.
 */
package com.lanvibex.wanandroid.ui.fragment.money

import android.view.View
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.base.BaseMvpFragment
import com.lanvibex.wanandroid.ext.showToast
import com.lanvibex.wanandroid.mvp.contract.BankContract
import com.lanvibex.wanandroid.mvp.model.bean.Bank
import com.lanvibex.wanandroid.mvp.presenter.BankPresenter
import kotlinx.android.synthetic.main.fragment_bank.*
import org.jetbrains.anko.sdk27.coroutines.onClick

class BankFragment : BaseMvpFragment<BankContract.View, BankContract.Presenter>(), BankContract.View {
    /**
     * Replaces bank with the result, which may be null, and redraws the fields and button label
     * from it.
     */
    override fun show(data: Bank?) {
        hideLoading()
        bank = data
        initUi()
    }

    override fun update(data: Any) {
        hideLoading()
        showToast(this@BankFragment,"修改成功")
    }

    override fun getCode(data: Any) {
        hideLoading()
        showToast(this@BankFragment,"获取验证码成功")
        // start is called only after the presenter reports that the code request succeeded.
        bt_getcode.start()
    }

    override fun attachLayoutRes(): Int {
        return R.layout.fragment_bank
    }

    override fun createPresenter(): BankContract.Presenter {
        return BankPresenter()
    }

    override fun lazyLoad() {
    }

    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * Stays null until show runs. While it is null, initUi passes null to each TextView, which
     * shows empty text.
     */
    var bank: Bank? = null
    override fun initView(view: View) {
        super.initView(view)
        // Runs before getBank, so the fields start blank and the button shows the null-bank label
        // until show arrives.
        initUi()
        setListener()
        showLoading()
        // The !! throws a NullPointerException if the base class has not yet set mPresenter.
        mPresenter!!.getBank()
    }

    private fun initUi()
    {
        tv_bankname.setText(bank?.bank_address)
        tv_bankno.setText(bank?.bank_card)
        tv_username.setText(bank?.bank_name)
        // The label depends only on whether a card is loaded: null gives the first label, and any
        // loaded Bank gives the second.
        btn_save.setText(if (bank == null) "保存" else "修改")
    }

    private fun setListener()
    {
        bt_getcode.onClick {
            showLoading()
            mPresenter!!.getcode()
        }

        btn_save.onClick {
            // The checks run in the order address, payee, card number, code. The first empty field
            // shows its toast and ends the click without a request.
            val bankaddress: String = tv_bankname.text.toString()
            if (bankaddress.isEmpty()){
                showToast(this@BankFragment,"请输入开户行")
                return@onClick
            }
            val bankname: String = tv_username.text.toString()
            if (bankname.isEmpty()){
                showToast(this@BankFragment,"请输入收款人")
                return@onClick
            }
            val bankcard: String = tv_bankno.text.toString()
            if (bankcard.isEmpty()){
                showToast(this@BankFragment,"请输入卡号")
                return@onClick
            }
            val code: String = tv_code.text.toString()
            if (code.isEmpty()){
                showToast(this@BankFragment,"请输入验证码")
                return@onClick
            }
            showLoading()
            // updateBank takes the tv_username text as bankname and the tv_bankname text as
            // bankaddress, so the argument order differs from the field names.
            mPresenter!!.updateBank(bankname,bankaddress,bankcard,code)
        }
    }

    companion object {
        /**
         * Each read returns a new BankFragment.
         */
        val instance: BankFragment
            get() = BankFragment()
    }

    override fun showLoading() {
    }
}
