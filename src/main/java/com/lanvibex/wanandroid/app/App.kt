package com.lanvibex.wanandroid.app

import android.app.Application
import android.content.Context

class App : Application() {

    companion object {
        lateinit var instance: App

        @JvmStatic
        fun getContext(): Context = instance.applicationContext
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
    }
}
