package com.hk.event

import com.baidu.location.BDLocation

/**
 * A position fix from LocationUtil; location is read as a field from Java.
 */
class LocationEvent(@JvmField val location: BDLocation) {
    val city = location.city
    val latitude = location.latitude
    val longitude = location.longitude
}
