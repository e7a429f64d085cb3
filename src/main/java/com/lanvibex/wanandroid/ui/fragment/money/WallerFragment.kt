/*
 * Shows the wallet balance and opens the recharge and withdrawal screens. Each onResume asks the
 * presenter for the wallet, so the balance is fetched again whenever the fragment returns to the
 * foreground, including after coming back from either screen. The presenter answers through
 * showWaller, which writes the amount with a currency suffix and hides loading.
 */
package com.lanvibex.wanandroid.ui.fragment.money

import android.content.Intent
import android.view.View

import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.base.BaseMvpFragment
import com.lanvibex.wanandroid.mvp.contract.WallerContract
import com.lanvibex.wanandroid.mvp.model.bean.Wallet
import com.lanvibex.wanandroid.mvp.presenter.WallerPresenter
import com.lanvibex.wanandroid.ui.activity.money.RechargeActivity
import com.lanvibex.wanandroid.ui.activity.money.RefletActivity

import kotlinx.android.synthetic.main.fragment_wallet.*
import org.jetbrains.anko.sdk27.coroutines.onClick

class WallerFragment : BaseMvpFragment<WallerContract.View, WallerContract.Presenter>(), WallerContract.View {


    override fun showWaller(data: Wallet) {
        setMoney(data.amount)
        hideLoading()
    }

    override fun onResume() {
        super.onResume()
        showLoading()
        mPresenter!!.getWaller()
    }

    companion object {
        fun getInstance(): WallerFragment {
            return WallerFragment()
        }
    }

    override fun attachLayoutRes(): Int {
        return R.layout.fragment_wallet
    }

    override fun createPresenter(): WallerContract.Presenter {
        return WallerPresenter()
    }

    override fun lazyLoad() {
    }

    override fun useEventBus(): Boolean {
        return true
    }

    override fun initView(view: View) {
        super.initView(view)

        setListener()
    }

    private fun setMoney(money: String) {
        // Appends the unit suffix to the amount string exactly as received, with no number
        // formatting, so an amount of "12.50" is shown as "12.50 元".
        tv_money.setText(money + " 元")
    }

    private fun setListener() {
        //充值
        bt_recharge.onClick {
            // Both buttons launch their screen from the host activity. overridePendingTransition
            // is called right after startActivity so that the fade animations apply to that
            // launch.
            val intent = Intent(activity, RechargeActivity::class.java)
            activity?.startActivity(intent)
            activity?.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }

        //提现
        bt_reflect.onClick {
            val intent = Intent(activity, RefletActivity::class.java)
            activity?.startActivity(intent)
            activity?.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
    }

    override fun showLoading() {

    }


}
