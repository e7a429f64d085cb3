// Stand-in for NIM UIKit's MsgViewHolderBase: a message row (sender and time above the content subclasses draw).
package com.netease.nim.uikit.business.session.viewholder;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public abstract class MsgViewHolderBase {
    protected final BaseMultiItemFetchLoadAdapter adapter;
    protected View view;
    protected IMMessage message;
    protected Context context;
    private TextView header;

    public MsgViewHolderBase(BaseMultiItemFetchLoadAdapter adapter) {
        this.adapter = adapter;
    }

    protected abstract int getContentResId();

    protected abstract void inflateContentView();

    protected abstract void bindContentView();

    protected void onItemClick() {
    }

    public View create(ViewGroup parent) {
        context = parent.getContext();
        view = LayoutInflater.from(context).inflate(R.layout.nim_message_item, parent, false);
        header = view.findViewById(R.id.nim_message_item_header);
        LayoutInflater.from(context).inflate(getContentResId(), (ViewGroup) view.findViewById(R.id.nim_message_item_content), true);
        inflateContentView();
        view.setOnClickListener(v -> onItemClick());
        return view;
    }

    public void bind(IMMessage message) {
        this.message = message;
        header.setText(message.getFromAccount() + "  " + DateFormat.format("MM-dd HH:mm", message.getTime()));
        bindContentView();
    }
}
