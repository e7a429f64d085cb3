// Stand-in for NetEase IM's AbortableFuture: the login's future.
package com.netease.nimlib.sdk;

public interface AbortableFuture<T> extends InvocationFuture<T> {
}
