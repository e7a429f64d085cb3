/*
 * An action that, when clicked, posts a comma-joined order event on the default EventBus and then
 * navigates the hosting P2PMessageActivity up. Hotel and travel values come from the constructor
 * unless an id is empty.
 */
package com.netease.nim.uikit.business.session.actions;

import android.app.Activity;
import android.text.TextUtils;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.business.session.fragment.MessageFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * 相关订单入口：发送相关订单事件并返回上一页。
 */
public class CustomAction extends BaseAction {


    private MessageFragment fragment;
    /**
     * Must be a P2PMessageActivity, because onClick casts it in order to navigate up.
     */
    private Activity activity;
    private String sessionId;
    private String hotelId;
    private String traveId;
    private String traveName;
    private String hotelName;
    public CustomAction(MessageFragment fragment, Activity context, String sessionId, String hotelId, String traveId,
                        String hotelName, String traveName) {
        super(R.drawable.nim_message_plus_photo_selector, R.string.input_panel_photo);
        this.fragment = fragment;
        this.activity = context;
        this.sessionId = sessionId;
        this.hotelId = hotelId;
        this.traveId = traveId;
        this.traveName = traveName;
        this.hotelName = hotelName;
    }

    @Override
    public void onClick() {
        // If either id is empty, all four values are overwritten from the fragment, non-empty ones
        // included, and these values stay in place for later clicks.
        if ((TextUtils.isEmpty(hotelId) || TextUtils.isEmpty(traveId))) {
            hotelId=fragment.getHotelId();
            traveId=fragment.getTraveId();
            traveName=fragment.getTraveName();
            hotelName=fragment.getHotelName();
        }
        // Subscribers split on commas in the order tag, sessionId, hotelId, traveId, hotelName,
        // traveName. A comma inside a name shifts the later fields, and null values appear as
        // "null".
        EventBus.getDefault().post("相关订单,"+sessionId+","+hotelId+","+traveId+","+hotelName+","+traveName);
        ((P2PMessageActivity) activity).onNavigateUpClicked();
    }

}
