/*
 * A mutable holder with no constructor arguments. The poster fills it through setters, and
 * receivers read the getters. Fields left unset stay null, and type stays 0.
 */
package com.lanvibex.wanandroid.event;

/**
 * Order-list filter (dates, name, group and order numbers, status, list type) posted to the order pages.
 */
public class HotelOrderDetailEvent {
    /**
     * Start of the date range; endtime is its end.
     */
    private String bgtime;
    private String endtime;
    private String name;
    private String massno;
    private String orderno;
    /**
     * The status filter, kept as a string.
     */
    private String stauts;
    /**
     * Selects the order list; 0 unless set.
     */
    private int type;

    public String getBgtime() {
        return bgtime;
    }

    public void setBgtime(String bgtime) {
        this.bgtime = bgtime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMassno() {
        return massno;
    }

    public void setMassno(String massno) {
        this.massno = massno;
    }

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public String getStauts() {
        return stauts;
    }

    public void setStauts(String stauts) {
        this.stauts = stauts;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
