// Stand-in for NetEase IM's Observer: receives events from an SDK service.
package com.netease.nimlib.sdk;

import java.io.Serializable;

public interface Observer<T> extends Serializable {
    void onEvent(T t);
}
