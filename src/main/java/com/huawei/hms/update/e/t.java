/*
 * Handler that casts each message's obj to a Bundle and hands it to the owner's a, b or c for
 * codes 101, 102 or 103; other codes are dropped.
 */
package com.huawei.hms.update.e;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class t extends Handler {

    final s a;

    t(s owner) {
        a = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        // The cast runs before the switch, so a non-Bundle obj throws even for unhandled codes.
        Bundle data = (Bundle)msg.obj;
        switch(msg.what) {
            case 101:
                a.a(data);
                break;
            case 102:
                a.b(data);
                break;
            case 103:
                a.c(data);
                break;
            default:
                break;
        }

    }
}
