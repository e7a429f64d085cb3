package com.lanvibex.wanandroid.event;

/**
 * Posted when the room count of one room on one day of a split order changes.
 */
public class HotelOrderNumSplitEvent {
    public int position;
    public String roomId;
    public int number;
    public String date;

    public HotelOrderNumSplitEvent(int position, String roomId, int number, String date) {
        this.position = position;
        this.roomId = roomId;
        this.number = number;
        this.date = date;
    }
}
