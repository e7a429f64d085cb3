/*
 * Shows an order custom chat message as a card with four text fields. getContentResId names the
 * layout and inflateContentView looks up its TextViews from view. bindContentView then fills them
 * from the message's OrderBean, so the lookups must run before any bind.
 */
package com.lanvibex.wanandroid.yxim.viewholder;

import android.util.Log;
import android.widget.TextView;

import com.lanvibex.wanandroid.R;
import com.lanvibex.wanandroid.yxim.extension.GuessAttachment;
import com.netease.nim.uikit.business.session.OrderBean;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

/**
 * 展示订单类自定义消息
 */

public class MsgViewHolderCustom extends MsgViewHolderBase {
    private TextView tv_num;
    private TextView tv_status;
    private TextView tv_desc;
    private TextView tv_date;
    private GuessAttachment guessAttachment;

    public MsgViewHolderCustom(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.chatroom_rock_hotel_custom;
    }

    @Override
    protected void inflateContentView() {
        tv_num = (TextView) view.findViewById(R.id.tv_num);
        tv_status = (TextView) view.findViewById(R.id.tv_status);
        tv_desc = (TextView) view.findViewById(R.id.tv_desc);
        // tv_date is resolved through the R class of com.lanvibex.ldt, not this module's R.
        tv_date = (TextView) view.findViewById(com.lanvibex.ldt.R.id.tv_date);
    }

    @Override
    protected void bindContentView() {
        // A missing attachment or OrderBean returns early and leaves the views as they were. Any
        // attachment other than GuessAttachment makes the cast throw ClassCastException.
        if (message.getAttachment() == null) {
            return;
        }
        guessAttachment = (GuessAttachment) message.getAttachment();
        OrderBean orderBean = guessAttachment.getValue();
        if (orderBean == null) {
            return;
        }
        Log.d("MsgViewHolderCustom", "bindContentView: " + orderBean.toString());
        tv_num.setText(orderBean.getOrdersn());
        tv_status.setText(orderBean.getStatus());
        // tv_desc shows getOid.
        tv_desc.setText(orderBean.getOid());
        tv_date.setText(orderBean.getOutdate());
    }

}
