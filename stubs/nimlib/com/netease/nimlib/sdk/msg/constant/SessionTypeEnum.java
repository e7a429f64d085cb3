// Stand-in for NetEase IM's SessionTypeEnum: the kind of chat a message belongs to.
package com.netease.nimlib.sdk.msg.constant;

public enum SessionTypeEnum {
    P2P
}
