/*
 * Starts WeChat payment through a lazily created singleton. getInstance stores the given
 * activity's application context in a static field, and clickPay and toWxPay use it to create
 * IWXAPI instances, so getInstance must run before either. When the pay type is "weixin", clickPay
 * first checks that WeChat is installed and supports payment, reporting a failure through a toast
 * and the optional listener. It then passes the pay type and order number to a PayPresenter or
 * RechargePresenter, while other pay types go straight to the presenter. toWxPay builds a PayReq
 * from WXPayArgs and sends it to WeChat.
 */
package com.lanvibex.wanandroid.wxapi;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.lanvibex.wanandroid.R;
import com.lanvibex.wanandroid.base.IPresenter;
import com.lanvibex.wanandroid.mvp.model.bean.WXPayArgs;
import com.lanvibex.wanandroid.mvp.presenter.PayPresenter;
import com.lanvibex.wanandroid.mvp.presenter.RechargePresenter;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.jetbrains.annotations.Nullable;

/**
 * @Description: 微信支付工具类
 */

public class WxPayUtils {


    /**
     * The activity argument is ignored, and the private constructor means instances come only from
     * getInstance.
     */
    private WxPayUtils(Activity activity) {
    }


    /**
     * Replaced on every getInstance call with the application context of the most recently
     * passed activity.
     */
    private static Context context;
    /**
     * Of these callbacks, clickPay itself calls only onInstall and onVersionLow.
     */
    public interface OnClickPayListener {
         public void onWxPaySuccess();

         public void onWxPayFail();

         public void onWxPayError();

         public void onInstall();

         public void onVersionLow();
    }
    /**
     * Optional and checked for null before each call. It lives on the shared singleton, so setting
     * it replaces any earlier listener for every caller.
     */
    private OnClickPayListener onClickPayListener;

    public void setOnClickPayListener(OnClickPayListener onClickPayListener) {
        this.onClickPayListener = onClickPayListener;
    }
    private static WxPayUtils instanceWeiPayUtils = null;
    /**
     * Synchronized so that two threads cannot both see null and create two instances. The context
     * is overwritten on every call, even when the instance already exists.
     */
    public static synchronized WxPayUtils getInstance(Activity activity) {
        context = activity.getApplicationContext();
        if (instanceWeiPayUtils == null) {
            instanceWeiPayUtils = (new WxPayUtils(activity));
        }
        return instanceWeiPayUtils;
    }


    public void clickPay(@Nullable IPresenter mPresenter, String payType, String ordersn){
        // Calling equals on the literal keeps a null payType from throwing, and a null payType
        // takes the else branch.
        if("weixin".equals(payType)){
            //微信支付
            IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
            if (!api.isWXAppInstalled()) {
                //提醒用户没有安装微信
                ToastUtils.showShort (R.string.install_wechat);
                if(onClickPayListener != null) {
                    onClickPayListener.onInstall();
                }
                return;
            }
            //　判断微信版本是否支持支付
            boolean isPaySupported = api.getWXAppSupportAPI() >= 570425345;
            if(!isPaySupported){
                ToastUtils.showShort(R.string.wechat_not_support_payment);
                if(onClickPayListener != null) {
                    onClickPayListener.onVersionLow();
                }
                return;
            }
            // If the presenter is neither type, including null, nothing happens after the checks
            // pass.
            if(mPresenter instanceof PayPresenter){
                ((PayPresenter) mPresenter).pay(payType,ordersn);
            }else if(mPresenter instanceof RechargePresenter){
                ((RechargePresenter) mPresenter).pay(payType,ordersn);
            }
        }else{
            if(mPresenter instanceof PayPresenter){
                ((PayPresenter) mPresenter).pay(payType,ordersn);
            }else if(mPresenter instanceof RechargePresenter){
                ((RechargePresenter) mPresenter).pay(payType,ordersn);
            }
        }
    }


    /**
     * Builds the request from the order fields in data, with a fixed packageValue and the caller's
     * extData. It uses the static context, so getInstance must have run first.
     */
    public  void  toWxPay(WXPayArgs data,String extData) {
        IWXAPI wxapi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        PayReq request = new PayReq();
        request.appId = "YOUR_WECHAT_APP_ID";
        request.partnerId = data.getPartnerid();
        request.prepayId = data.getPrepayid();
        request.nonceStr = data.getNoncestr();
        request.timeStamp = data.getTimestamp();
        request.packageValue = "Sign=WXPay";
        request.sign = data.getSign();
        request.extData         = extData;
        ToastUtils.showShort("正常调起支付");
        // Only dispatches the request, and the payment outcome is not returned here.
        wxapi.sendReq(request);
    }

}
