package com.lanvibex.wanandroid.model.VO;

/**
 * A room type of the hotel, as the room-info query lists it.
 */
public class HotelRoomInfo {
    private String rid;

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }
}
