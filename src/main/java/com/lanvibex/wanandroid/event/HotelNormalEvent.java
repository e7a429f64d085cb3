package com.lanvibex.wanandroid.event;

/**
 * Posted with a name and a message, e.g. the notice shown when the hotel's functions are hidden.
 */
public class HotelNormalEvent {
    public String name;
    public String msg;

    public HotelNormalEvent(String name, String msg) {
        this.name = name;
        this.msg = msg;
    }
}
