/*
 * Posts an event to the default EventBus through one static call.
 */
package com.hk.event

import org.greenrobot.eventbus.EventBus

object EventBusUtil {

    @JvmStatic
    fun post(event: Any) {
        EventBus.getDefault().post(event)
    }
}
