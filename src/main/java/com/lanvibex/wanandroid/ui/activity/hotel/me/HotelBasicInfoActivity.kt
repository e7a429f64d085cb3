/*
 * Shows the hotel basic info layout, with no other behaviour.
 */
package com.lanvibex.wanandroid.ui.activity.hotel.me

import android.os.Bundle
import android.support.v7.app.AppCompatActivity

import com.lanvibex.wanandroid.R

class HotelBasicInfoActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hotel_basic_info)
    }
}
