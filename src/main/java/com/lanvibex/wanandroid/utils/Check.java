/*
 * Checks phone numbers typed into forms and opens the dialer. checkPhone and checkZj return null
 * for an accepted value, or otherwise a message to show the user, and they check only length and
 * leading digit. checkMobile and checkZjAndMobile return a boolean from the PHONE and ZUOJI
 * patterns.
 */
package com.lanvibex.wanandroid.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Check {

    /**
     * Eleven digits: a 1, then one of 3, 4, 5, 7, 8 or 9, then nine more, e.g. 13812345678.
     */
    public static final String PHONE = "(1[345789]\\d{9})";
    /**
     * A 0 followed by two or three digits, a hyphen, then seven or eight digits, e.g.
     * 010-12345678.
     */
    public static final String ZUOJI = "(0\\d{2,3}-\\d{7,8})";

    /**
     * 校验电话
     */
    public static boolean checkPhoneBool(TextView phoneView) {
        return  checkPhone(phoneView)==null;
    }

    /**
     * 校验电话
     */
    public static String checkPhone(TextView phoneView) {
        return checkPhone(phoneView.getText().toString());
    }

    /**
     * 校验电话
     */
    public static String checkPhone(String phone) {
        String content = phone;
        if (TextUtils.isEmpty(content)) {
            return "请输入手机号码";
        }
        // Only the length and the leading 1 are checked, so 12345678901 passes here but fails
        // checkMobile.
        if (content.length() != 11) {
            return "请输入正确手机号码";
        }
        if(!content.startsWith("1"))
            return "请输入正确手机号码";
        return null;
    }

    public static String checkZj(String zj) {
        String content = zj;
        if (TextUtils.isEmpty(content)) {
            return "请输入电话号码";
        }

        // Any characters pass, as long as there are 7 to 12 of them.
        if ((!(content.length()>=7&&content.length()<=12)))
            return "请输入正确手机号码";
        return null;
    }

    /**
     * 校验固话或者手机
     */
    public static boolean checkZjAndMobile(String tell) {
        if (TextUtils.isEmpty(tell))
            return false;
        // matches needs the whole input to fit one alternative, so 010-1234567 gives true and a
        // number followed by extra text gives false.
        String regex = "((" + ZUOJI + ")|(" + PHONE + "))$";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(tell);
        return matcher.matches();
    }

    /**
     * 校验手机
     */
    public static boolean checkMobile(String mobile) {
        if (TextUtils.isEmpty(mobile))
            return false;
        String regex = "(" + PHONE + ")$";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(mobile);
        return matcher.matches();
    }

    public static void callPhone(Context context, String phoneNum) {
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtils.showLong("电话为空'");
            return;
        }
        if(context==null)
            return;
        // ACTION_DIAL opens the dialer with the number filled in and places no call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        context.startActivity(intent);
    }
}
