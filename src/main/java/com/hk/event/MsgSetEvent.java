/*
 * Pairs a MsgSence with a boolean check flag, both assigned by the constructor and publicly
 * writable.
 */
package com.hk.event;

import com.lanvibex.wanandroid.mvp.model.bean.MsgSence;

public class MsgSetEvent {
    public MsgSence data;
    public boolean check;

    public MsgSetEvent(MsgSence data,boolean check) {
        this.data = data;
        this.check = check;
    }
}
