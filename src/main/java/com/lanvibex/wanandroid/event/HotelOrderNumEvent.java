package com.lanvibex.wanandroid.event;

/**
 * Posted when the room count of one row of a new order changes.
 */
public class HotelOrderNumEvent {
    public int position;
    public String roomId;
    public int number;

    public HotelOrderNumEvent(int position, String roomId, int number) {
        this.position = position;
        this.roomId = roomId;
        this.number = number;
    }
}
