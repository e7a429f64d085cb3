package com.hk.map

import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * 经纬度转换: Baidu BD-09 to GCJ-02 (Amap / Tencent maps).
 */
object CoodinateCovertor {

    private const val X_PI = Math.PI * 3000.0 / 180.0

    /**
     * [lngLat] is {lng, lat} in BD-09; the result is {lng, lat} in GCJ-02.
     */
    @JvmStatic
    fun bd_decrypt(lngLat: DoubleArray): DoubleArray {
        val x = lngLat[0] - 0.0065
        val y = lngLat[1] - 0.006
        val z = sqrt(x * x + y * y) - 0.00002 * sin(y * X_PI)
        val theta = atan2(y, x) - 0.000003 * cos(x * X_PI)
        return doubleArrayOf(z * cos(theta), z * sin(theta))
    }
}
