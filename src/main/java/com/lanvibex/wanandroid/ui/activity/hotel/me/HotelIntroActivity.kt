/*
 * Shows the activity_hotel_intro layout as a plain AppCompatActivity, with no toolbar setup, data
 * loading or listeners.
 */
package com.lanvibex.wanandroid.ui.activity.hotel.me

import android.os.Bundle
import android.support.v7.app.AppCompatActivity

import com.lanvibex.wanandroid.R

class HotelIntroActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hotel_intro)
    }
}
