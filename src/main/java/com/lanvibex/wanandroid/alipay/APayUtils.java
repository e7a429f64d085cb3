/*
 * Starts an Alipay payment for an order string and reports the result both as a toast and as a
 * PayEvent on the event bus. toAliPay runs PayTask.payV2 on a new thread and posts the result map
 * to mHandler. handleMessage then wraps the map in a PayResult and checks its status code. The
 * single instance and the Activity used for the PayTask and the toasts are both static, so
 * getInstance must be called before toAliPay.
 */
package com.lanvibex.wanandroid.alipay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.hk.event.EventBusUtil;
import com.hk.event.PayEvent;

import java.util.Map;

/***
 * 支付宝支付工具类
 */
public class APayUtils {

    private static APayUtils instanceAPayUtils = null;
    public static final String ACTION = "PAYCODE";

    private APayUtils(Activity mContext2) {

    }

    /**
     * Each call replaces the static context with the given Activity, even when the instance
     * already exists, so later payments and toasts use the most recent caller's Activity.
     */
    public static synchronized APayUtils getInstance(Activity mContext2) {
        context = mContext2;
        if (instanceAPayUtils == null) {
            instanceAPayUtils = new APayUtils(mContext2);
        }
        return instanceAPayUtils;
    }

    private static final int SDK_PAY_FLAG = 1;
    private static Activity context;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked") PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();
                        EventBusUtil.post(new PayEvent(true, "支付成功", 1));
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
                        EventBusUtil.post(new PayEvent(false, "支付失败", 1));
                    }
                    break;
                }
                default:
                    break;
            }
        }

        ;
    };

    /***
     * 支付宝支付业务
     */
    public void toAliPay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(context);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // The map returned by payV2 reaches the handler as msg.obj under what =
                // SDK_PAY_FLAG; the handler ignores any other what value.
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
