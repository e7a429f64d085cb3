/*
 * Bundles a Privileg, a check flag and a position; the constructor takes the position first, not
 * in field order.
 */
package com.hk.event;

import com.lanvibex.wanandroid.mvp.model.bean.Privileg;

public class OperatEvent {
    public Privileg item;
    public boolean check;
    public int positon;

    public OperatEvent(int positon, Privileg item, boolean check) {
        this.positon = positon;
        this.item = item;
        this.check = check;
    }
}
