/*
 * Holds one logged operation: the constructor stores eight values and the getters return them
 * unchanged, with no setters and no checks on what is passed in.
 */
package com.lanvibex.wanandroid.mvp.model.bean;

/**
 * One operation log entry; oid > 0 is the order it concerns.
 */
public class Log {
    private String name;
    private String account;
    private String time;
    private String opentitle;
    private String opencontent;
    private String ip;
    /**
     * oid and type are ints and can never be null, unlike the String fields, which keep whatever
     * the constructor received, null included.
     */
    private int oid;
    private int type;

    public Log(String name, String account, String time, String opentitle, String opencontent, String ip, int oid, int type) {
        this.name = name;
        this.account = account;
        this.time = time;
        this.opentitle = opentitle;
        this.opencontent = opencontent;
        this.ip = ip;
        this.oid = oid;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getAccount() {
        return account;
    }

    public String getTime() {
        return time;
    }

    public String getOpentitle() {
        return opentitle;
    }

    public String getOpencontent() {
        return opencontent;
    }

    public String getIp() {
        return ip;
    }

    public int getOid() {
        return oid;
    }
}
