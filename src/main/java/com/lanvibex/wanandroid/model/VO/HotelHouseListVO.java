/*
 * Holds one room record of a hotel as plain text fields, with a getter and setter for each field
 * and a toString that prints them all. Every field is a String, even those whose names suggest
 * counts, areas or flags, so the caller must parse any value it uses as a number or boolean. The
 * class implements Serializable, so instances can go through Java serialization, for example as a
 * Bundle extra.
 */
package com.lanvibex.wanandroid.model.VO;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding or removing
 * a field makes earlier serialized instances fail to deserialize.
 */
public class HotelHouseListVO implements Serializable {

    /**
     * No field has a default: any field that is never set stays null, and its getter returns null.
     */
    private String rid;
    private String hotel_id;
    private String room_name;
    private String room_number;
    private String addbed_nub;
    private String room_area;
    private String area_floor;
    /**
     * room_is_wifi, room_is_bed and room_is_breakfirst are Strings, not booleans, and this class
     * does not define which text means yes.
     */
    private String room_is_wifi;
    private String room_is_bed;
    private String room_is_breakfirst;
    private String room_type;
    private String status;
    private String dataflag;
    private String createtime;

    /**
     * Prints every field in declaration order, each value in single quotes; a null field prints as
     * 'null'.
     */
    @Override
    public String toString() {
        return "HotelHouseListVO{" +
                "rid='" + rid + '\'' +
                ", hotel_id='" + hotel_id + '\'' +
                ", room_name='" + room_name + '\'' +
                ", room_number='" + room_number + '\'' +
                ", addbed_nub='" + addbed_nub + '\'' +
                ", room_area='" + room_area + '\'' +
                ", area_floor='" + area_floor + '\'' +
                ", room_is_wifi='" + room_is_wifi + '\'' +
                ", room_is_bed='" + room_is_bed + '\'' +
                ", room_is_breakfirst='" + room_is_breakfirst + '\'' +
                ", room_type='" + room_type + '\'' +
                ", status='" + status + '\'' +
                ", dataflag='" + dataflag + '\'' +
                ", createtime='" + createtime + '\'' +
                '}';
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public String getHotel_id() {
        return hotel_id;
    }

    public void setHotel_id(String hotel_id) {
        this.hotel_id = hotel_id;
    }

    public String getRoom_name() {
        return room_name;
    }

    public void setRoom_name(String room_name) {
        this.room_name = room_name;
    }

    public String getRoom_number() {
        return room_number;
    }

    public void setRoom_number(String room_number) {
        this.room_number = room_number;
    }

    public String getAddbed_nub() {
        return addbed_nub;
    }

    public void setAddbed_nub(String addbed_nub) {
        this.addbed_nub = addbed_nub;
    }

    public String getRoom_area() {
        return room_area;
    }

    public void setRoom_area(String room_area) {
        this.room_area = room_area;
    }

    public String getArea_floor() {
        return area_floor;
    }

    public void setArea_floor(String area_floor) {
        this.area_floor = area_floor;
    }

    public String getRoom_is_wifi() {
        return room_is_wifi;
    }

    public void setRoom_is_wifi(String room_is_wifi) {
        this.room_is_wifi = room_is_wifi;
    }

    public String getRoom_is_bed() {
        return room_is_bed;
    }

    public void setRoom_is_bed(String room_is_bed) {
        this.room_is_bed = room_is_bed;
    }

    public String getRoom_is_breakfirst() {
        return room_is_breakfirst;
    }

    public void setRoom_is_breakfirst(String room_is_breakfirst) {
        this.room_is_breakfirst = room_is_breakfirst;
    }

    public String getRoom_type() {
        return room_type;
    }

    public void setRoom_type(String room_type) {
        this.room_type = room_type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDataflag() {
        return dataflag;
    }

    public void setDataflag(String dataflag) {
        this.dataflag = dataflag;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }
}
