/*
 * Loads and saves two prepaid flags for the current hotel, one for today and one for after today.
 * They are shown as two checkboxes that can never both stay checked. initView wires the save
 * button and the checkbox listeners, then requests the stored setting. getAdvanceSettingSuccess
 * maps "1" to checked, and saving sends "1" or "0" for each box.
 */
package com.lanvibex.wanandroid.ui.activity.hotel.me

import android.view.View
import android.widget.CompoundButton

import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.base.BaseMvpActivity
import com.lanvibex.wanandroid.ext.showToast
import com.lanvibex.wanandroid.mvp.contract.HotelAdvanceManageContract
import com.lanvibex.wanandroid.mvp.model.bean.HotelPrepaid
import com.lanvibex.wanandroid.mvp.presenter.HotelAdvanceManagePresenter
import kotlinx.android.synthetic.main.activity_hotel_advance_manage.*
import kotlinx.android.synthetic.main.toolbar.*

class HotelAdvanceManageActivity : BaseMvpActivity<HotelAdvanceManageContract.View, HotelAdvanceManageContract.Presenter>(), HotelAdvanceManageContract.View, CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Checking one box clears the other, because !isChecked is false. Unchecking a box sets
        // the other to true only when it is already true, which changes nothing.
        if (buttonView?.id == com.lanvibex.ldt.R.id.cb_today) {
            if (cb_after_today.isChecked) cb_after_today.isChecked = !isChecked
        } else if (buttonView?.id == com.lanvibex.ldt.R.id.cb_after_today) {
            if (cb_today.isChecked) cb_today.isChecked = !isChecked
        }
    }

    // On failure the boxes keep whatever state they already have.
    override fun getAdvanceSettingFail() {

    }

    override fun start() {

    }

    override fun initData() {
    }

    override fun getAdvanceSettingSuccess(data: HotelPrepaid?) {
        // A null result leaves both boxes unchecked, because null is never equal to "1".
        cb_today.isChecked = (data?.day_c == "1")
        cb_after_today.isChecked = (data?.day_a == "1")
    }

    override fun createPresenter(): HotelAdvanceManageContract.Presenter {
        return HotelAdvanceManagePresenter()
    }

    override fun attachLayoutRes(): Int {
        return R.layout.activity_hotel_advance_manage
    }

    override fun initView() {
        super.initView()
        tv_title.visibility = View.VISIBLE
        tv_title.text = "预付管理"
        toolbar.title = ""
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        btn_save_prepaid.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                mPresenter?.setAdvanceSetting(currentHotelId,
                        if (cb_today.isChecked) "1" else "0",
                        if (cb_after_today.isChecked) "1" else "0")
            }
        })
        // The listeners are attached before the load on the next line, so loaded values also go
        // through onCheckedChanged. If both flags are "1", checking cb_after_today clears
        // cb_today.
        cb_today.setOnCheckedChangeListener(this)
        cb_after_today.setOnCheckedChangeListener(this)
        mPresenter?.getAdvanceSetting(currentHotelId)
    }

    override fun setAdvanceSetting() {
        showToast(this, "保存成功")
    }
}
