/*
 * Broadcast receiver that checks connectivity through NetWorkUtil on each broadcast and may post a
 * NetworkChangeEvent on the default EventBus.
 */
package com.lanvibex.wanandroid.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.lanvibex.wanandroid.event.NetworkChangeEvent
import com.lanvibex.wanandroid.utils.NetWorkUtil
import com.lanvibex.wanandroid.utils.Preference

import org.greenrobot.eventbus.EventBus

class NetworkChangeReceiver : BroadcastReceiver() {

    /**
     * 网络是否可用
     */
    private var hasNetwork by Preference("has_network", true)

    override fun onReceive(context: Context, intent: Intent) {

        val isConnected: Boolean = NetWorkUtil.isNetworkConnected(context)

        if (isConnected) {
            // A connected state is posted only when it differs from the stored has_network
            // preference, which defaults to true; this class only reads hasNetwork and never
            // writes it.
            if (isConnected != hasNetwork) {
                EventBus.getDefault().post(NetworkChangeEvent(isConnected))
            }
        } else {
            // A lost connection is posted on every broadcast, with no comparison to the
            // preference.
            EventBus.getDefault().post(NetworkChangeEvent(false))
        }
    }


}
