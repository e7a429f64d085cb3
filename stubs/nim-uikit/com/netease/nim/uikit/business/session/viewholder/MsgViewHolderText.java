// Stand-in for NIM UIKit's MsgViewHolderText: a text bubble; a tap on an order's text opens that order.
package com.netease.nim.uikit.business.session.viewholder;

import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class MsgViewHolderText extends MsgViewHolderBase {
    private TextView body;

    public MsgViewHolderText(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_text;
    }

    @Override
    protected void inflateContentView() {
        body = view.findViewById(R.id.nim_message_item_text_body);
    }

    @Override
    protected void bindContentView() {
        body.setText(getDisplayText());
    }

    protected String getDisplayText() {
        return message.getContent();
    }

    /** An order card's content is the order as JSON: its number and whether it is a hotel order. */
    @Override
    protected void onItemClick() {
        try {
            JSONObject order = new JSONObject(message.getContent());
            if (order.has("ordersn")) customClick(order.optBoolean("hasHotel"), order.getString("ordersn"));
        } catch (JSONException e) {
            // plain text
        }
    }

    protected void customClick(boolean hasHotel, String ordersn) {
    }
}
