/*
 * Shows a hotel's stored location read-only, with province, city and county spinners, the street
 * address and a map marker. start() asks the presenter for the hotel detail, and onSuccess keeps
 * it and asks for the top-level area list with id "0". Each area list that comes back fills the
 * spinner for its level and preselects the hotel's stored area. That selection requests the next
 * level, so the requests run detail, provinces, cities, then counties. Location permission is
 * requested in initData, and the map singleton receives the activity's lifecycle calls.
 */
package com.lanvibex.wanandroid.ui.activity.hotel.me

import android.Manifest
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner

import cn.leo.permission.PermissionRequest
import cn.leo.permission.PermissionRequestFailedCallback

import com.baidu.mapapi.model.LatLng
import com.blankj.utilcode.util.LogUtils
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.base.BaseMvpActivity
import com.lanvibex.wanandroid.mvp.contract.HotelEditInfoContract
import com.lanvibex.wanandroid.mvp.model.bean.CityLinkage
import com.lanvibex.wanandroid.mvp.model.bean.HotelDetail
import com.lanvibex.wanandroid.mvp.presenter.HotelEditInfoPresent
import com.hk.map.LocationUtil
import com.hk.map.MapUtil

import kotlinx.android.synthetic.main.activity_hotel_edit_info4.*

class HotelEditInfo4Activity : BaseMvpActivity<HotelEditInfoContract.View, HotelEditInfoContract.Presenter>(), HotelEditInfoContract.View {

    override fun createPresenter(): HotelEditInfoContract.Presenter {
        return HotelEditInfoPresent()
    }

    // Set by the first HotelDetail result; the area-list branch of onSuccess reads it, so the
    // detail must arrive before any list.
    private lateinit var hotelDetail: HotelDetail
    // Filled by the spinner listener: city comes from the city level, country from the county
    // level, and address gets every selected name appended.
    var country = ""
    var city = ""
    var address = ""


    override fun onSuccess(data: Any) {
        LogUtils.d(data.toString())
        if (data is HotelDetail) {
            hotelDetail = data
            // The cascade starts only once the detail is stored, because each level's preselection
            // uses the stored ids.
            mPresenter?.getCityLinkage("0")
        }
        if (data is MutableList<*> && data.isNotEmpty()) {
            // The parent id tells the level: "0" for provinces, "xx0000" for cities, "xxxx00" for counties
            val aid = (data.get(0) as CityLinkage).parent_id
            if (aid == "0") {
                configSpinner(data as List<CityLinkage>, ArrayList(), hotel_province, hotelDetail.hotel_provance)
            } else if (aid.substring(aid.length - 4, aid.length) == "0000") {
                configSpinner(data as List<CityLinkage>, ArrayList(), hotel_city, hotelDetail.hotel_city)
            } else if (aid.substring(aid.length - 4, aid.length) != "0000") {
                if (aid.substring(aid.length - 2, aid.length) == "00") {
                    // LatLng takes latitude first, so hotel_mapy is the latitude here; the marker
                    // is set only when the county list arrives.
                    MapUtil.getInstance().setMark(LatLng(hotelDetail.hotel_mapy.toDouble(), hotelDetail.hotel_mapx.toDouble()), false)

                    configSpinner(data as List<CityLinkage>, ArrayList(), hotel_country, hotelDetail.hotel_country)
                }
            }
            // Runs for every non-empty list, so the address text and map position are set again at
            // each level.
            hotel_address.setText(hotelDetail.hotel_address)
            MapUtil.getInstance().afterLocation(hotelDetail.hotel_mapx.toDouble(), hotelDetail.hotel_mapy.toDouble())
        }
    }

    // Collects the names into array and remembers the position of the entry whose aid equals the
    // stored aid; with no match, the first entry is selected. That selection fires the listener,
    // which makes the next request.
    private fun configSpinner(data: List<CityLinkage>, array: MutableList<String>, spinner: Spinner, aid: String) {
        var index = 0
        data.forEach {
            array.add(it.area_name)
            if (aid == it.aid) {
                index = data.indexOf(it)
            }
        }
        val provinceAdapter = ArrayAdapter<String>(this, R.layout.item_spiner_context, array)
        provinceAdapter.setDropDownViewResource(R.layout.item_spiner_list)
        spinner.adapter = provinceAdapter
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onItemSelected(parent: AdapterView<*>, view: View?, pos: Int, id: Long) {
                // Appends without clearing, so the names of every level, and of any reselection,
                // pile up.
                address += array[pos]
                val parent_id = data[pos].parent_id
                // Provinces and cities load their children; counties do not
                if (parent_id == "0" || parent_id.substring(parent_id.length - 4, parent_id.length) == "0000") {
                    mPresenter?.getCityLinkage(data[pos].aid)
                }
                if (parent_id == "0") {

                } else if (parent_id.substring(parent_id.length - 4, parent_id.length) == "0000") {
                    city = array[pos]
                } else if (parent_id.substring(parent_id.length - 4, parent_id.length) != "0000") {
                    if (parent_id.substring(parent_id.length - 2, parent_id.length) == "00") {
                        country = array[pos]
                    }
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>) {
            }
        }
        // The listener is attached before this call, so it is notified of this initial selection
        // too.
        spinner.setSelection(index)

    }


    override fun start() {
        mPresenter?.getinfobyid(currentHotelId)
    }

    override fun attachLayoutRes(): Int {
        return R.layout.activity_hotel_edit_info4
    }

    override fun initData() {
        toolbar.title = ""
        setSupportActionBar(toolbar)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        tv_title.text = "地址地图"
        tv_title.visibility = View.VISIBLE
        // Every input is disabled and the edit button is hidden, so the screen only displays data.
        hotel_province.isEnabled = false
        hotel_city.isEnabled = false
        hotel_country.isEnabled = false
        hotel_address.isEnabled = false
        hotel_edit_btn.visibility = View.GONE

        openPermission()

    }


    // The annotation lists fine and coarse location; the body starts LocationUtil, and a refusal
    // reaches the failed callback below.
    @PermissionRequest(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    fun openPermission() {
        LogUtils.d("通过定位权限申请了")
        LocationUtil.getInstance().start()
    }

    @PermissionRequestFailedCallback
    private fun failed(failedPermissions: Array<String>) {
        LogUtils.d("申请定位权限失败: $failedPermissions")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binds the map singleton to this activity after super.onCreate; the overrides below
        // forward resume, pause and destroy to it.
        MapUtil.getInstance().onCreate(this)
    }


    override fun onResume() {
        super.onResume()
        MapUtil.getInstance().onResume()
    }

    override fun onPause() {
        super.onPause()
        MapUtil.getInstance().onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        MapUtil.getInstance().onDestroy()
    }


}
