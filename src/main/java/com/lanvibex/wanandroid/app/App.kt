/*
 * Keeps the running Application in instance so getContext works anywhere. instance is assigned
 * before MapUtil and push initialization so they can already use it; earlier calls throw.
 */
package com.lanvibex.wanandroid.app

import android.app.Application
import android.content.Context
import cn.jpush.android.api.JPushInterface
import com.hk.map.MapUtil

class App : Application() {

    companion object {
        lateinit var instance: App

        @JvmStatic
        fun getContext(): Context = instance.applicationContext
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        MapUtil.getInstance().initInApp(this)
        JPushInterface.init(this)
    }
}
