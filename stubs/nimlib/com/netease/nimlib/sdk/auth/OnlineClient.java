// Stand-in for NetEase IM's OnlineClient: another device logged in to the same account.
package com.netease.nimlib.sdk.auth;

import java.io.Serializable;

public interface OnlineClient extends Serializable {
    int getClientType();
}
