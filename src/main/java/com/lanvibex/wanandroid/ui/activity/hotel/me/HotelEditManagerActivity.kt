/*
 * Hosts three admin-editing fragments, for info, password and phone, switched by a TabLiner tab
 * row. initData reads the hotel id from the intent and sends tab clicks to replaceFragemnt, and
 * start shows the tab at lastSelect. Each switch creates a new fragment for hotelId inside
 * fragment_layout. Presenter results are only logged.
 */
package com.lanvibex.wanandroid.ui.activity.hotel.me

import android.support.v4.app.Fragment

import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.LogUtils
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.base.BaseMvpActivity
import com.lanvibex.wanandroid.mvp.contract.HotelMyHotelManagerContract
import com.lanvibex.wanandroid.mvp.presenter.HotelMyHotelManagerPresenter
import com.lanvibex.wanandroid.ui.fragment.hotel.me.HotelManagerUpdateInfoFragment
import com.lanvibex.wanandroid.ui.fragment.hotel.me.HotelManagerUpdatePassFragment
import com.lanvibex.wanandroid.ui.fragment.hotel.me.HotelManagerUpdatePhoneFragment
import com.lanvibex.wanandroid.ui.view.TabLiner

import android.view.View

import kotlinx.android.synthetic.main.activity_hotel_edit_myhotel_manager.*

class HotelEditManagerActivity : BaseMvpActivity<HotelMyHotelManagerContract.View, HotelMyHotelManagerContract.Presenter>(), HotelMyHotelManagerContract.View {

    private var hotelId: String = ""
    override fun onSuccess(data: Any) {
        LogUtils.d(data.toString())
    }

    override fun createPresenter(): HotelMyHotelManagerContract.Presenter {
        return HotelMyHotelManagerPresenter()
    }

    override fun start() {
        replaceFragemnt(tab_liner.lastSelect)
    }

    override fun attachLayoutRes(): Int {
        return R.layout.activity_hotel_edit_myhotel_manager
    }

    override fun initData() {
        // If the "id" extra is absent, assigning the platform null to this non-null String throws.
        hotelId = intent.getStringExtra("id")
        toolbar.title = ""
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        tv_title.visibility = View.VISIBLE
        tv_title.text = "编辑管理员信息"


        // The labels come from info_tab, and the clicked index goes straight to replaceFragemnt,
        // so the label order must be info, password, phone.
        tab_liner.addChilds(resources.getStringArray(R.array.info_tab), object : TabLiner.OnItemClickLister {
            override fun onClickItem(view: View?, index: Int) {
                replaceFragemnt(index)
            }
        })
    }

    // Info is the default: index 1 gives password, 2 gives phone, and any other value, such as 0
    // or 5, keeps info.
    private fun replaceFragemnt(index: Int) {
        var fragment: Fragment = HotelManagerUpdateInfoFragment.getInstance(hotelId)
        if (index == 1) {
            fragment = HotelManagerUpdatePassFragment.getInstance(hotelId)
        } else if (index == 2) {
            fragment = HotelManagerUpdatePhoneFragment.getInstance(hotelId)
        }
        FragmentUtils.replace(supportFragmentManager, fragment, R.id.fragment_layout)

    }

}
