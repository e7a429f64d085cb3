package com.lanvibex.wanandroid;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.business.session.fragment.MessageFragment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoImpl;
import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.TResult;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
/** The service stand-ins (IM, photo picker, location, map) do their work in the JVM. */
public class StandInsTest {
    static class Attach implements MsgAttachment { public String toJson(boolean s) { return "{}"; } }

    private static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    @Test public void imLoginChatAndPersistence() {
        final String[] got = new String[2];
        NimUIKit.login(new LoginInfo("me", "tok"), new RequestCallback<LoginInfo>() {
            public void onSuccess(LoginInfo p) { got[0] = "ok " + p.getAccount(); }
            public void onFailed(int c) { got[0] = "fail " + c; }
            public void onException(Throwable e) { got[0] = "exc"; }
        });
        NIMClient.getService(AuthService.class).login(new LoginInfo("me", "")).setCallback(new RequestCallback<LoginInfo>() {
            public void onSuccess(LoginInfo p) { got[1] = "ok"; }
            public void onFailed(int c) { got[1] = "fail " + c; }
            public void onException(Throwable e) { got[1] = "exc"; }
        });
        idle();
        assertEquals("ok me", got[0]);
        assertEquals("fail 302", got[1]);
        NIMClient.getService(AuthService.class).login(new LoginInfo("me", "tok"));

        IMMessage card = MessageBuilder.createCustomMessage("bob", SessionTypeEnum.P2P, "{\"ordersn\":\"SN1\",\"hasHotel\":true}", new Attach());
        Map<String, Object> ext = new HashMap<>(); ext.put("hotelId", "H9"); ext.put("traveId", "T9");
        card.setRemoteExtension(ext);
        NIMClient.getService(MsgService.class).sendMessage(card, false);

        NimUIKit.registerMsgItemViewHolder(Attach.class, com.netease.nim.uikit.business.session.viewholder.MsgViewHolderText.class);
        final int[] clicks = {0};
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        NimUIKit.startP2PSession(host, "bob", "", "", "酒店", "旅行社", (fragment, activity) -> Collections.singletonList(
                new BaseAction(android.R.drawable.ic_menu_camera, android.R.string.ok) { public void onClick() { clicks[0]++; } }));
        Intent intent = shadowOf(host).getNextStartedActivity();
        P2PMessageActivity chat = Robolectric.buildActivity(P2PMessageActivity.class, intent).setup().get();
        idle();
        RecyclerView list = chat.findViewById(com.netease.nim.uikit.R.id.nim_message_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals(1, list.getAdapter().getItemCount());
        MessageFragment fragment = (MessageFragment) chat.getSupportFragmentManager().getFragments().get(0);
        assertEquals("H9", fragment.getHotelId());
        assertEquals("T9", fragment.getTraveId());
        assertEquals("酒店", fragment.getHotelName());
        EditText input = chat.findViewById(com.netease.nim.uikit.R.id.nim_message_input);
        input.setText("你好");
        chat.findViewById(com.netease.nim.uikit.R.id.nim_message_send).performClick();
        assertEquals(2, list.getAdapter().getItemCount());
        android.widget.LinearLayout actions = chat.findViewById(com.netease.nim.uikit.R.id.nim_message_actions);
        actions.getChildAt(0).performClick();
        assertEquals(1, clicks[0]);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        TextView body = list.getChildAt(1).findViewById(com.netease.nim.uikit.R.id.nim_message_item_text_body);
        assertEquals("你好", body.getText().toString());
        chat.onNavigateUpClicked();
        assertTrue(chat.isFinishing());

        P2PMessageActivity again = Robolectric.buildActivity(P2PMessageActivity.class, intent).setup().get();
        RecyclerView list2 = again.findViewById(com.netease.nim.uikit.R.id.nim_message_list);
        assertEquals(2, list2.getAdapter().getItemCount());
    }

    @Test public void takePhotoAndLocationAndMap() throws Exception {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        final TResult[] r = {null};
        TakePhoto tp = new TakePhotoImpl(a, new TakePhoto.TakeResultListener() {
            public void takeSuccess(TResult t) { r[0] = t; }
            public void takeFail(TResult t, String m) { fail(m); }
            public void takeCancel() { }
        });
        tp.onEnableCompress(CompressConfig.ofDefaultConfig(), false);
        tp.onPickMultiple(5);
        idle();
        assertEquals(1, r[0].getImages().size());
        File f = new File(r[0].getImage().getOriginalPath());
        assertTrue(f.length() > 50);
        assertEquals(f.getPath(), r[0].getImage().getCompressPath());

        final BDLocation[] loc = {null};
        LocationClient c = new LocationClient(a);
        c.registerLocationListener(new BDAbstractLocationListener() { public void onReceiveLocation(BDLocation l) { loc[0] = l; } });
        System.setProperty("ldt.location", "30.5,114.3,武汉");
        try {
            c.start();
        } finally {
            System.clearProperty("ldt.location");
        }
        idle();
        assertEquals("武汉", loc[0].getCity());
        assertEquals(114.3, loc[0].getLongitude(), 1e-9);

        MapView mv = new MapView(a);
        mv.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        mv.layout(0, 0, 400, 400);
        mv.getMap().setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(new LatLng(29.1, 110.4)).zoom(16).build()));
        Marker m = (Marker) mv.getMap().addOverlay(new MarkerOptions().position(new LatLng(29.1, 110.4)).icon(BitmapDescriptorFactory.fromResource(android.R.drawable.ic_menu_mylocation)).zIndex(9).draggable(false));
        Point p = mv.getMap().getProjection().toScreenLocation(m.getPosition());
        assertEquals(new Point(200, 200), p);
        final LatLng[] tapped = {null};
        mv.getMap().setOnMapClickListener(new com.baidu.mapapi.map.BaiduMap.OnMapClickListener() {
            public void onMapClick(LatLng l) { tapped[0] = l; }
            public boolean onMapPoiClick(com.baidu.mapapi.map.MapPoi poi) { return false; }
        });
        View surface = mv.getChildAt(0);
        surface.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 200, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 300, 200, 0));
        assertEquals(29.1, tapped[0].latitude, 1e-9);
        assertTrue(tapped[0].longitude > 110.4);
        mv.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(400, 400, android.graphics.Bitmap.Config.ARGB_8888)));
    }
}
