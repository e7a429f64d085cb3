// Stand-in for NetEase IM's InvocationFuture: an asynchronous call whose result goes to a callback.
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
