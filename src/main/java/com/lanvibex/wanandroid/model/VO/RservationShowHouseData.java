/*
 * Groups two count strings, reservsum and sum, with a RoomStockCalendarFour object; fields are set
 * and read as given, with no check that the counts are numeric or agree with each other.
 */
package com.lanvibex.wanandroid.model.VO;

import com.lanvibex.wanandroid.mvp.model.bean.RoomStockCalendarFour;

public class RservationShowHouseData {

    private String reservsum;
    private RoomStockCalendarFour houseType;
    private String sum;

    public String getReservsum() {
        return reservsum;
    }

    public void setReservsum(String reservsum) {
        this.reservsum = reservsum;
    }

    public RoomStockCalendarFour getHouseType() {
        return houseType;
    }

    public void setHouseType(RoomStockCalendarFour houseType) {
        this.houseType = houseType;
    }

    public String getSum() {
        return sum;
    }

    public void setSum(String sum) {
        this.sum = sum;
    }
}
