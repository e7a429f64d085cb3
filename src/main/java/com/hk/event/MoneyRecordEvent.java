package com.hk.event;

/**
 * New date range for the money record page index.
 */
public class MoneyRecordEvent {
    public String start;
    public String end;
    public int index;

    public MoneyRecordEvent(String start, String end, int index) {
        this.start = start;
        this.end = end;
        this.index = index;
    }
}
