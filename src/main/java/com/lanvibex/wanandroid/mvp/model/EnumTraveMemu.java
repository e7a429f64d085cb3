/*
 * Fixed set of travel menu entries, each pairing a server-side label, an app-side label and a
 * numeric string key from "1" to "13".
 */
package com.lanvibex.wanandroid.mvp.model;

/**
 * 枚举 : 我的差旅目录常量
 */
public enum  EnumTraveMemu {

    // 我的收藏  -  1
    ITEM_1("收藏列表", "收藏的酒店", "1" ),

    // 数据统计  - 2
    ITEM_2("数据统计", "数据统计", "2" ),

    // 我的钱包  -  3
    ITEM_3("我的钱包", "我的钱包", "3" ),

    // 交易记录  -  4
    ITEM_4("交易记录", "交易记录", "4" ),

    // 我的积分  -  5
    ITEM_5("我的积分", "我的积分", "5" ),

    // 积分商城  -  6
    ITEM_6("积分商城", "积分商城", "6" ),

    // 积分订单  -  7
    ITEM_7("积分订单", "积分订单", "7" ),

    // 站内消息  -  8
    ITEM_8("站内消息", "消息中心", "8" ),

    // 短信设置  -  9
    ITEM_9("短信设置", "消息设置", "9" ),

    // 企业信息  -  10
    ITEM_10("企业信息", "企业信息", "10" ),

    // 操作日志  -  11
    ITEM_11("操作日志", "我的资料", "11" ),

    // 职务与权限  -   12
    ITEM_12("职务与权限", "子账号管理", "12" ),

    // 操作日志  -   13
    ITEM_13("操作日志", "操作日志", "13" )

    ;




    /**
     * Labels can repeat between constants (ITEM_11 and ITEM_13 share the server label), so key is
     * the value that tells the entries apart.
     */
    String server;

    String app;

    String key;

    EnumTraveMemu(String server, String app, String key) {
        this.server = server;
        this.app = app;
        this.key = key;
    }

    public String getServer() {
        return server;
    }

    /**
     * Enum constants are single shared instances, so any setter changes the value seen by every
     * user of that constant for the rest of the process.
     */
    public void setServer(String server) {
        this.server = server;
    }

    public String getApp() {
        return app;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
