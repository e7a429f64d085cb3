// Stand-in for NIM UIKit's NimUIKit: login, message view holders and opening a one-to-one chat.
package com.netease.nim.uikit.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderText;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashMap;
import java.util.Map;

public final class NimUIKit {
    private static final Map<Class<?>, Class<? extends MsgViewHolderBase>> viewHolders = new HashMap<>();
    private static SessionCustomization customization;

    /**
     * Nothing is returned here, while NIM UIKit's login returns the login's AbortableFuture so a
     * caller can abort it.
     */
    public static void login(LoginInfo info, RequestCallback<LoginInfo> callback) {
        NIMClient.getService(AuthService.class).login(info).setCallback(callback);
    }

    public static void registerMsgItemViewHolder(Class<?> attachment, Class<? extends MsgViewHolderBase> viewHolder) {
        viewHolders.put(attachment, viewHolder);
    }

    /** The holder registered for the message's attachment; text for a message without one. */
    public static Class<? extends MsgViewHolderBase> getViewHolder(IMMessage message) {
        Class<? extends MsgViewHolderBase> c =
                message.getAttachment() == null ? null : viewHolders.get(message.getAttachment().getClass());
        return c == null ? MsgViewHolderText.class : c;
    }

    public static SessionCustomization getCustomization() {
        return customization;
    }

    public static void startP2PSession(Context context, String account, String hotelId, String traveId,
                                       String hotelName, String traveName, SessionCustomization customization) {
        NimUIKit.customization = customization;
        Intent intent = new Intent(context, P2PMessageActivity.class)
                .putExtra("account", account)
                .putExtra("hotelId", hotelId)
                .putExtra("traveId", traveId)
                .putExtra("hotelName", hotelName)
                .putExtra("traveName", traveName);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
