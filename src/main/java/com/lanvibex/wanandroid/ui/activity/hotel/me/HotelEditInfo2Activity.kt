/*
 * Lets the user edit the hotel's introduction text. start() asks the presenter for the hotel
 * details, and onSuccess stores hotel_introduce as the baseline and fills the edit box with it.
 * The save button sends the edited text, together with the old value, through updatefield only
 * after the details have loaded. It also requires the text to be non-empty and different from that
 * baseline.
 */
package com.lanvibex.wanandroid.ui.activity.hotel.me

import android.view.View
import android.widget.TextView

import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.base.BaseMvpActivity
import com.lanvibex.wanandroid.ext.showToast
import com.lanvibex.wanandroid.mvp.contract.HotelEditInfoContract
import com.lanvibex.wanandroid.mvp.model.bean.HotelDetail
import com.lanvibex.wanandroid.mvp.presenter.HotelEditInfoPresent
import kotlinx.android.synthetic.main.activity_hotel_edit_info2.*

class HotelEditInfo2Activity : BaseMvpActivity<HotelEditInfoContract.View, HotelEditInfoContract.Presenter>(),
    HotelEditInfoContract.View {

    // Introduction from the last loaded details, used both as the comparison baseline and as the
    // old value passed with the update.
    private lateinit var introduce: String

    override fun onSuccess(data: Any) {
        // Results that are not HotelDetail leave the baseline and the edit box unchanged.
        if (data is HotelDetail) {
            introduce = data.hotel_introduce
            hotel_edit.setText(introduce)
        }
    }

    override fun createPresenter() = HotelEditInfoPresent()

    override fun attachLayoutRes() = R.layout.activity_hotel_edit_info2

    override fun initData() {
        toolbar.title = ""
        setSupportActionBar(toolbar)
        supportActionBar?.apply { setHomeButtonEnabled(true) }
        supportActionBar?.apply { setDisplayHomeAsUpEnabled(true) }
        tv_title.text = "酒店介绍"
        tv_title.visibility = View.VISIBLE

        hotel_edit_btn.setOnClickListener {
            // Taps are ignored until details have loaded, since reading an uninitialized introduce
            // would throw.
            if (!::introduce.isInitialized) return@setOnClickListener
            if (checkArgs(hotel_edit, introduce, "酒店介绍")) {
                mPresenter?.updatefield(getCurrentHotelId(), "introduce", hotel_edit.text.toString(), introduce)
            }
        }
    }

    // Returns false after a toast for empty or unchanged text; for example, old value "A" and text
    // "A" gives the unchanged toast and no request.
    private fun checkArgs(view: TextView, oldValue: String, hint: String): Boolean {
        if (view.text.toString().isEmpty()) {
            showToast(
                this,
                "${hint}不能为空"
            )
            return false
        }
        // Runs after the empty check, so empty text always reports the empty-field message first.
        if (view.text.toString() == oldValue) {
            showToast(
                this,
                "未做修改,不用保存"
            )
            return false
        }
        return true
    }

    override fun start() {

        mPresenter?.getinfobyid(getCurrentHotelId())
    }
}
