/*
 * Screen that shows a toolbar with an up button and a fixed title. It creates a presenter, but its
 * initData and start do nothing, so the screen makes no request and loads no data.
 */
package com.lanvibex.wanandroid.ui.activity.hotel.order

import android.view.View

import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.base.BaseMvpActivity
import com.lanvibex.wanandroid.mvp.contract.HotelOrderConfirmOnlineContract
import com.lanvibex.wanandroid.mvp.presenter.HotelOrderConfirmOnlinePresent
import kotlinx.android.synthetic.main.hotel_activity_order_modifier_daoyou.*

class HotelOrderModifierDaoyouActivity : BaseMvpActivity<HotelOrderConfirmOnlineContract.View,
        HotelOrderConfirmOnlineContract.Presenter>(),HotelOrderConfirmOnlineContract.View {

    override fun onConfirmSuccess() {
        TODO("not implemented")
    }

    override fun createPresenter(): HotelOrderConfirmOnlineContract.Presenter {
        return HotelOrderConfirmOnlinePresent()
    }

    override fun attachLayoutRes(): Int {
        return R.layout.hotel_activity_order_modifier_daoyou
    }

    override fun initData() {
    }

    override fun start() {
    }

    override fun initView() {
        super.initView()
        toolbar.title = ""
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)
        // The toolbar's own title is blanked above, so the visible heading comes from tv_title
        // instead.
        tv_title.apply {
            visibility = View.VISIBLE
            text = "修改导游"
        }
    }
}
