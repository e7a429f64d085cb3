/*
 * Sales data screen built directly on AppCompatActivity rather than the app's base classes.
 * onCreate inflates its layout and makes toolbar_back finish the activity.
 */
package com.lanvibex.wanandroid.ui.activity.hotel.me

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.widget.ImageView
import com.lanvibex.wanandroid.R

class SalesDataActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_salesdata)

        findViewById<ImageView>(R.id.toolbar_back).setOnClickListener {
            finish()
        }
    }
}
