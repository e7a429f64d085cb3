// Stand-in for NIM UIKit's MessageFragment: the session's messages, a text box and the session's actions.
package com.netease.nim.uikit.business.session.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;
import java.util.Map;

public class MessageFragment extends Fragment {
    private String sessionId;
    private List<IMMessage> messages;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.nim_message_fragment, container, false);
        sessionId = getArguments().getString("account");
        MsgService msgService = NIMClient.getService(MsgService.class);
        // The list is read once, when the view is made; unlike NIM UIKit's MessageFragment, which
        // observes incoming messages, this stub shows later messages only when they are sent from
        // this fragment.
        messages = msgService.queryMessageList(sessionId, SessionTypeEnum.P2P);
        RecyclerView list = root.findViewById(R.id.nim_message_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        BaseMultiItemFetchLoadAdapter adapter = new BaseMultiItemFetchLoadAdapter(messages);
        list.setAdapter(adapter);
        list.scrollToPosition(messages.size() - 1);

        LinearLayout actions = root.findViewById(R.id.nim_message_actions);
        if (NimUIKit.getCustomization() != null) {
            for (BaseAction action : NimUIKit.getCustomization().createActions(this, getActivity())) {
                Button button = new Button(getContext());
                button.setText(action.getTitleId());
                button.setCompoundDrawablesWithIntrinsicBounds(0, action.getIconResId(), 0, 0);
                button.setOnClickListener(v -> action.onClick());
                actions.addView(button);
            }
        }

        EditText input = root.findViewById(R.id.nim_message_input);
        root.findViewById(R.id.nim_message_send).setOnClickListener(v -> {
            String text = input.getText().toString();
            if (TextUtils.isEmpty(text)) return;
            IMMessage message = MessageBuilder.createTextMessage(sessionId, SessionTypeEnum.P2P, text);
            msgService.sendMessage(message, false);
            adapter.add(message);
            list.scrollToPosition(messages.size() - 1);
            input.setText("");
        });
        return root;
    }

    /** The id the chat was opened with, else the latest one the session's messages carry. */
    private String idOf(String key) {
        String id = getArguments().getString(key);
        for (int i = messages.size() - 1; TextUtils.isEmpty(id) && i >= 0; i--) {
            Map<String, Object> ext = messages.get(i).getRemoteExtension();
            if (ext != null && ext.get(key) != null) id = ext.get(key).toString();
        }
        return id;
    }

    public String getHotelId() {
        return idOf("hotelId");
    }

    public String getTraveId() {
        return idOf("traveId");
    }

    public String getHotelName() {
        return getArguments().getString("hotelName");
    }

    public String getTraveName() {
        return getArguments().getString("traveName");
    }
}
