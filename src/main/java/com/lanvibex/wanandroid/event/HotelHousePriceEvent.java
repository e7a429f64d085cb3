package com.lanvibex.wanandroid.event;

/**
 * Posted with a room type id and its bed flag ("0" = no extra bed).
 */
public class HotelHousePriceEvent {
    public String name;
    public String id;
    public String isBed;

    public HotelHousePriceEvent(String name, String id, String isBed) {
        this.name = name;
        this.id = id;
        this.isBed = isBed;
    }
}
