/*
 * Shows the hotel business license screen by inflating its fixed layout, with no further state or
 * logic.
 */
package com.lanvibex.wanandroid.ui.activity.hotel.me

import android.os.Bundle
import android.support.v7.app.AppCompatActivity

import com.lanvibex.wanandroid.R

class HotelBusinessLicenseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hotel_business_license)
    }

}
