/*
 * Groups three text values, fangxing, yd and surplus, which the constructor sets together and the
 * setters can change later.
 */
package com.lanvibex.wanandroid.model.VO;

public class HotelOrderFangTaiVO {

    private String fangxing;
    private String yd;
    private String surplus;

    /**
     * Stores the arguments as given, with no null or format checks.
     */
    public HotelOrderFangTaiVO(String fangxing, String yd, String surplus) {
        this.fangxing = fangxing;
        this.yd = yd;
        this.surplus = surplus;
    }

    /**
     * Lists the three fields in constructor order, printing a null field as 'null'.
     */
    @Override
    public String toString() {
        return "HotelOrderFangTaiVO{" +
                "fangxing='" + fangxing + '\'' +
                ", yd='" + yd + '\'' +
                ", surplus='" + surplus + '\'' +
                '}';
    }

    public String getFangxing() {
        return fangxing;
    }

    public void setFangxing(String fangxing) {
        this.fangxing = fangxing;
    }

    public String getYd() {
        return yd;
    }

    public void setYd(String yd) {
        this.yd = yd;
    }

    public String getSurplus() {
        return surplus;
    }

    public void setSurplus(String surplus) {
        this.surplus = surplus;
    }
}
