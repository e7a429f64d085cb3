/*
 * Receives WeChat SDK callbacks in an activity that has no layout. onCreate and onNewIntent hand
 * the launching intent to an IWXAPI instance, which calls back onReq or onResp on this activity.
 * onResp turns the response error code into a string resource id, posts that id through
 * EventBusUtil, shows it in a toast and closes the activity. The api field is set in onCreate, and
 * onNewIntent relies on it already existing.
 */
package com.lanvibex.wanandroid.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.lanvibex.wanandroid.R;
import com.lanvibex.wanandroid.base.BaseActivity;
import com.lanvibex.wanandroid.widget.CustomToast;
import com.hk.event.EventBusUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected int attachLayoutRes() {
        return 0;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void start() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api= WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID",false);
    api.handleIntent(getIntent(),this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls return this delivery rather than
        // the one that first created the activity.
        setIntent(intent);
        api.handleIntent(intent,this);
    }

    @Override
    public void onReq(BaseReq req) {
        switch (req.getType()) {
            default:
                break;
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        // Every branch below overwrites this value, so the initial 0 is never posted or shown.
        int result = 0;

        // For example, a user cancel posts R.string.errcode_cancel, and any code not listed here
        // falls through to errcode_unknown.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                result = R.string.errcode_success;
                EventBusUtil.post(result);
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                result = R.string.errcode_cancel;
                EventBusUtil.post(result);
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                result = R.string.errcode_deny;
                EventBusUtil.post(result);
                break;
            default:
                result = R.string.errcode_unknown;
                EventBusUtil.post(result);
                break;
        }
        new CustomToast(this,getString(result)).show();
        // The activity closes after each response, so it stays open only while a callback is being
        // handled.
        finish();
    }
}
