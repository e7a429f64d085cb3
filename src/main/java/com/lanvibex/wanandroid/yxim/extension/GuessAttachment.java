/*
 * Custom attachment of type Guess that carries an OrderBean stored as a JSON string under the key
 * "value". parseData decodes that string with Gson, and packData encodes the bean back under the
 * same key, so packData's output has the layout parseData reads.
 */
package com.lanvibex.wanandroid.yxim.extension;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.netease.nim.uikit.business.session.OrderBean;

public class GuessAttachment extends CustomAttachment {
    private OrderBean value;

    public void setValue(OrderBean value) {
        this.value = value;
    }

    public GuessAttachment() {
        // The literal 1 equals CustomAttachmentType.Guess, so both constructors give the same
        // type.
        super(1);
    }

    public GuessAttachment(JSONObject json) {
        super(CustomAttachmentType.Guess);

        // Parsing in the constructor fills value at once, so getValue works without a separate
        // parse call.
        parseData(json);
    }

    @Override
    protected void parseData(JSONObject data) {
        //防止不是订单数据
        String o = data.getString("value");
        LogUtils.d("GuessAttachment","parseData: " + o);
        OrderBean guess=new Gson().fromJson(o,OrderBean.class);
        LogUtils.d("GuessAttachment","parseData: " + guess);
        setValue(guess);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        Log.d("GuessAttachment","packData: " + value);
        data.put("value", new Gson().toJson(value));
        return data;
    }

    public OrderBean getValue() {
        return value;
    }
}
