// Stand-in for NetEase IM's MsgService: keeps each conversation's messages in this process, under both of its
// accounts, so a message from A to B shows in A's chat with B and in B's chat with A.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.Future;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MsgService {
    private final Map<String, List<IMMessage>> sessions = new HashMap<>();

    public synchronized InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        String key = key(message.getSessionType(), message.getFromAccount(), message.getSessionId());
        List<IMMessage> list = sessions.get(key);
        if (list == null) sessions.put(key, list = new ArrayList<>());
        if (!resend || !list.contains(message)) list.add(message);
        Future<Void> future = new Future<>();
        future.answer(200, null);
        return future;
    }

    /** The session's messages, oldest first. */
    public synchronized List<IMMessage> queryMessageList(String sessionId, SessionTypeEnum sessionType) {
        List<IMMessage> list = sessions.get(key(sessionType, NIMClient.getService(AuthService.class).getAccount(), sessionId));
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    /** The conversation of accounts a and b, the same whichever of them asks. */
    private static String key(SessionTypeEnum type, String a, String b) {
        return type + "/" + (String.valueOf(a).compareTo(b) < 0 ? a + "/" + b : b + "/" + a);
    }
}
