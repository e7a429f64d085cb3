/*
 * A single instance is created when the class loads. onCreate builds the location client once, and
 * start calls onCreate first, so callers can call start on its own. isLocServiceEnable reports
 * whether either the GPS or the network provider is on.
 */
package com.hk.map

import android.content.Context
import android.location.LocationManager
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.blankj.utilcode.util.CacheDiskUtils
import com.hk.event.LocationEvent
import com.lanvibex.wanandroid.app.App
import org.greenrobot.eventbus.EventBus

/**
 * Process-wide Baidu location client: each fix is posted as a LocationEvent and its city kept
 * under "location_city".
 */
class LocationUtil private constructor() {

    /**
     * Null until the first onCreate and never cleared afterwards.
     */
    private var client: LocationClient? = null

    companion object {
        private val util = LocationUtil()

        @JvmStatic
        fun getInstance() = util

        @JvmStatic
        fun isLocServiceEnable(context: Context?): Boolean {
            // The context must not be null; the `!!` throws otherwise.
            val manager = context!!.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        }
    }

    fun onCreate() {
        // Repeated calls keep the first client and its single listener, so each fix is posted and
        // cached once.
        if (client != null) return
        client = LocationClient(App.getContext()).apply {
            // Address lookup is what fills location.city, which the listener caches.
            setLocOption(LocationClientOption().apply { setIsNeedAddress(true) })
            registerLocationListener(object : BDAbstractLocationListener() {
                override fun onReceiveLocation(location: BDLocation) {
                    // The city is cached before the event is posted, so subscribers can already
                    // read it.
                    CacheDiskUtils.getInstance().put("location_city", location.city)
                    EventBus.getDefault().post(LocationEvent(location))
                }
            })
        }
    }

    fun start() {
        onCreate()
        client!!.start()
    }
}
