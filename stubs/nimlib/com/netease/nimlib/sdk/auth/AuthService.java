// Stand-in for NetEase IM's AuthService: logs in on this process alone (no IM server).
package com.netease.nimlib.sdk.auth;

import android.text.TextUtils;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.Future;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;

public class AuthService {
    private String account;

    /** An account with a token logs in; a missing account or token is refused with 302. */
    public AbortableFuture<LoginInfo> login(LoginInfo info) {
        AuthServiceObserver observer = NIMClient.getService(AuthServiceObserver.class);
        Future<LoginInfo> future = new Future<>();
        observer.setStatus(StatusCode.LOGINING);
        if (TextUtils.isEmpty(info.getAccount()) || TextUtils.isEmpty(info.getToken())) {
            observer.setStatus(StatusCode.PWD_ERROR);
            future.answer(302, null);
        } else {
            account = info.getAccount();
            observer.setStatus(StatusCode.LOGINED);
            future.answer(200, info);
        }
        return future;
    }

    public InvocationFuture<Void> kickOtherClient(OnlineClient client) {
        Future<Void> future = new Future<>();
        future.answer(200, null);
        return future;
    }

    public String getAccount() {
        return account;
    }
}
