// Stand-in helper of the NetEase IM SDK: a future answered on the main thread.
package com.netease.nimlib.sdk;

import android.os.Handler;
import android.os.Looper;

public class Future<T> implements AbortableFuture<T> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private RequestCallback<T> callback;
    private boolean done;
    private int code;
    private T result;

    public void setCallback(RequestCallback<T> callback) {
        this.callback = callback;
        deliver();
    }

    /** code 200 is success, any other code a failure. */
    public void answer(int code, T result) {
        this.code = code;
        this.result = result;
        done = true;
        deliver();
    }

    private void deliver() {
        if (!done || callback == null) return;
        final RequestCallback<T> cb = callback;
        callback = null;
        MAIN.post(() -> {
            if (code == 200) cb.onSuccess(result);
            else cb.onFailed(code);
        });
    }
}
