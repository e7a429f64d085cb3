/*
 * Backs the hotel location step. It binds the area label and address box, starts the map and
 * location singletons, and forwards the activity's lifecycle and location events to the map. The
 * activity has to call onResume, onPause and onDestroy from its own callbacks so the map follows
 * the screen. It also delivers LocationEvent objects through onLocation.
 */
package com.lanvibex.wanandroid.ui.activity.helper

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.ui.activity.hotel.me.HotelAddActivity
import com.lanvibex.wanandroid.widget.CustomToast
import com.hk.map.LocationUtil
import com.hk.map.MapUtil
import com.hk.event.LocationEvent

class HotelMapHelper(hotelAddActivity: HotelAddActivity) {
    var act: HotelAddActivity

    lateinit var info_address: EditText
    lateinit var info_arae: TextView

    init {
        act = hotelAddActivity
        init()
        test()
    }


    fun init() {
        info_arae = act.findViewById(R.id.info_arae)
        info_address = act.findViewById(com.lanvibex.ldt.R.id.info_address)
        // Location tracking starts as soon as the helper is built, not when onResume is first
        // called.
        MapUtil.getInstance().onCreate(act)
        LocationUtil.getInstance().onCreate()
        LocationUtil.getInstance().start()
        initLisenter()
    }

    fun onResume() {
        MapUtil.getInstance().onResume()
    }

    fun onPause() {
        MapUtil.getInstance().onPause()
    }

    fun onDestroy() {
        MapUtil.getInstance().onDestroy()
    }

    fun onLocation(locationEvent: LocationEvent) {
        MapUtil.getInstance().onlocation(locationEvent)
    }

    fun setEdit(isEdit: Boolean) {
    }

    private fun initLisenter() {

        // As in the introduction step, tapping to_three only shows a toast for the first empty
        // field.
        act.findViewById<View>(R.id.to_three).setOnClickListener { check() }
    }

    fun check(): Boolean {
        // An empty area field gets a prompt to turn on the network for province, city and district
        // positioning, so this field is treated as location-derived rather than typed.
        if (info_arae.getText().length === 0) {
            CustomToast(act, "请打开网络进行定位省市区").show()
            return false
        }
        if (info_address.getText().length === 0) {
            CustomToast(act, "请填写具体位置").show()
            return false
        }
        return true
    }

    fun test() {
    }

}
