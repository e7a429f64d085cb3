/*
 * Fallback custom attachment, created with type code 0, that converts attachment JSON to an
 * OrderBean and back. When the string field "value" is present, parseData decodes it with Gson;
 * otherwise it decodes the whole object, so both wrapped and flat payloads yield an OrderBean.
 * packData serialises the stored bean with Gson and reparses the result as a fastjson object.
 */
package com.lanvibex.wanandroid.yxim.extension;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.netease.nim.uikit.business.session.OrderBean;

/**
 * 消息attatch解析不到时候默认消息用于显示消息内容
 */

public class DefaultCustomAttachment extends CustomAttachment {

    private OrderBean orderBean;

    public OrderBean getOrderBean() {
        return orderBean;
    }

    public void setOrderBean(OrderBean orderBean) {
        this.orderBean = orderBean;
    }

    public DefaultCustomAttachment() {
        // Code 0 matches none of the codes in CustomAttachmentType.
        super(0);
    }

    @Override
    protected void parseData(JSONObject data) {
        //防止不是订单数据
        String o = data.getString("value");
        if(o != null) {
            LogUtils.d("DefaultCustomAttachment","parseData: " + o);
            OrderBean guess=new Gson().fromJson(o,OrderBean.class);
            LogUtils.d("DefaultCustomAttachment","parseData: " + guess.toString());
            setOrderBean(guess);
        }else{
            //解析反馈消息用于展示
            OrderBean guess=new Gson().fromJson(data.toJSONString(),OrderBean.class);
            LogUtils.d("DefaultCustomAttachment","parseData: " + guess.toString());
            setOrderBean(guess);
        }
    }

    @Override
    protected JSONObject packData() {
        // Bean fields come out at the top level rather than under "value", which is the flat
        // layout handled by the else branch of parseData.
        String json=new Gson().toJson(orderBean);
        return JSON.parseObject(json);
    }

    public String getContent() {
        return "";
    }
}
