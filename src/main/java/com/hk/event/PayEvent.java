package com.hk.event;

/**
 * Result of a payment: isOk, its message and the pay type.
 */
public class PayEvent {
    public boolean isOk;
    public String msg;
    public int type;

    public PayEvent(boolean isOk, String msg, int type) {
        this.isOk = isOk;
        this.msg = msg;
        this.type = type;
    }
}
