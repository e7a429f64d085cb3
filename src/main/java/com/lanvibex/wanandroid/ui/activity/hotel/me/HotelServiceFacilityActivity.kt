/*
 * Shows the service facilities screen by inflating its layout; it holds no other logic, data or
 * callbacks.
 */
package com.lanvibex.wanandroid.ui.activity.hotel.me

import android.os.Bundle
import android.support.v7.app.AppCompatActivity

import com.lanvibex.wanandroid.R

/**
 * @描述：    服务设施
 */
class HotelServiceFacilityActivity : AppCompatActivity()
{
    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hotel_service_facility)
    }
}
