package com.hk.event;

/**
 * Asks the money record page index to reload.
 */
public class MoneyRecordRefreshEvent {
    public int index;

    public MoneyRecordRefreshEvent(int index) {
        this.index = index;
    }
}
