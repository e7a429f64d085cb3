package com.hk.oblaria

import org.greenrobot.eventbus.EventBus

object EventBusUtil {

    @JvmStatic
    fun post(event: Any) {
        EventBus.getDefault().post(event)
    }
}
