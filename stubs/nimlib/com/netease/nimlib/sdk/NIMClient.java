// Stand-in for NetEase IM's NIMClient: hands out the in-process services (no IM server is reached).
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.msg.MsgService;

public class NIMClient {
    private static final Object AUTH = new AuthService();
    private static final Object AUTH_OBSERVER = new AuthServiceObserver();
    private static final Object MSG = new MsgService();

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> clazz) {
        if (clazz == AuthService.class) return (T) AUTH;
        if (clazz == AuthServiceObserver.class) return (T) AUTH_OBSERVER;
        if (clazz == MsgService.class) return (T) MSG;
        // Any other service gives null here, whereas the SDK serves each of its service
        // interfaces.
        return null;
    }

    public static StatusCode getStatus() {
        return ((AuthServiceObserver) AUTH_OBSERVER).status;
    }
}
