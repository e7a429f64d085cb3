/*
 * Shows an order custom message as plain text by turning its OrderBean into JSON with Gson, and
 * sends clicks to one of two order detail screens. getDisplayText supplies the text the base text
 * holder shows. customClick picks the target screen from the hasHotel flag.
 */
package com.lanvibex.wanandroid.yxim.viewholder;

import android.content.Intent;
import android.util.Log;

import com.lanvibex.wanandroid.ui.activity.hotel.order.HotelOrderDetailActivity;
import com.lanvibex.wanandroid.ui.activity.order.OrderDetailActivity;
import com.lanvibex.wanandroid.yxim.extension.DefaultCustomAttachment;
import com.google.gson.Gson;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderText;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.log.LogUtil;

/**
 * 以文本形式展示订单自定义消息，点击跳转订单详情
 */

public class MsgViewHolderDefCustom extends MsgViewHolderText {

    public MsgViewHolderDefCustom(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected String getDisplayText() {
        // The cast needs a DefaultCustomAttachment. The raw JSON string, not a formatted summary,
        // becomes the visible text.
        DefaultCustomAttachment attachment = (DefaultCustomAttachment) message.getAttachment();
        Gson gson = new Gson();
        String str = gson.toJson(attachment.getOrderBean());
        Log.d("文本消息", "MsgViewHolderDefCustom: " + str);
        return str;
    }

    @Override
    protected void onItemClick() {
        super.onItemClick();
    }

    @Override
    protected void customClick(boolean hasHotel, String ordersn) {
        // Hotel orders open HotelOrderDetailActivity with the order number as id, type 1 and
        // FLAG_ACTIVITY_NEW_TASK. Other orders open OrderDetailActivity with only id and no flag.
        if (hasHotel) {
            LogUtil.d("订单消息", "跳酒店详情");
            Intent intent = new Intent(context,HotelOrderDetailActivity.class);
            intent.putExtra("id", ordersn);
            intent.putExtra("type",1);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, OrderDetailActivity.class);
            intent.putExtra("id", ordersn);
            context.startActivity(intent);
        }
    }
}
