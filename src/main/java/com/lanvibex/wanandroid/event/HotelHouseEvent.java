package com.lanvibex.wanandroid.event;

/**
 * Posted with a room type id: name tells what for ("房型ID", "房型编辑").
 */
public class HotelHouseEvent {
    public String name;
    public String id;

    public HotelHouseEvent(String name, String id) {
        this.name = name;
        this.id = id;
    }
}
