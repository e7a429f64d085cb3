package com.lanvibex.wanandroid.event;

/**
 * Posted when the current hotel changes; type names the receiver.
 */
public class SwitchHotelEvent {
    public String type;
    public String hotelname;
    public String pname;
    public String logo;

    public SwitchHotelEvent(String type, String hotelname, String pname, String logo) {
        this.type = type;
        this.hotelname = hotelname;
        this.pname = pname;
        this.logo = logo;
    }
}
