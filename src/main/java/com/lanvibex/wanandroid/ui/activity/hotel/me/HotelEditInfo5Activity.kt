/*
 * Shows a hotel's business-licence image: start() asks the presenter for the detail of
 * currentHotelId, and onSuccess loads hotel_license from it into iv_img.
 */
package com.lanvibex.wanandroid.ui.activity.hotel.me

import android.view.View

import com.blankj.utilcode.util.LogUtils
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.base.BaseMvpActivity
import com.lanvibex.wanandroid.mvp.contract.HotelEditInfoContract
import com.lanvibex.wanandroid.mvp.model.bean.HotelDetail
import com.lanvibex.wanandroid.mvp.presenter.HotelEditInfoPresent
import com.lanvibex.wanandroid.utils.ImageLoader

import kotlinx.android.synthetic.main.activity_hotel_edit_info5.*

class HotelEditInfo5Activity : BaseMvpActivity<HotelEditInfoContract.View, HotelEditInfoContract.Presenter>(), HotelEditInfoContract.View {

    // Uses the same presenter type as the address screen, and each instance gets its own.
    override fun createPresenter(): HotelEditInfoContract.Presenter {
        return HotelEditInfoPresent()
    }


    // Only the hotel detail is handled, by showing its hotel_license image in iv_img. Any other
    // payload is just logged.
    override fun onSuccess(data: Any) {
        LogUtils.d(data.toString())
        if (data is HotelDetail) {
            ImageLoader.loadNone(this, data.hotel_license, iv_img)
        }
    }


    // This is the screen's only request, and its result arrives in onSuccess.
    override fun start() {
        mPresenter?.getinfobyid(currentHotelId)
    }

    override fun attachLayoutRes(): Int {
        return R.layout.activity_hotel_edit_info5
    }

    // Sets up the toolbar with an up button and a fixed title; unlike the address screen, there
    // are no inputs here to disable.
    override fun initData() {
        toolbar.title = ""
        setSupportActionBar(toolbar)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        tv_title.text = "营业执照"
        tv_title.visibility = View.VISIBLE
    }

}
