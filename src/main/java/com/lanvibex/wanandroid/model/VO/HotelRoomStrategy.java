/*
 * Holds room data for one date: an outer date plus a list of ValueBean entries, each a room record
 * with stock, count and price fields. getValue never returns null, and ValueBean.getOver returns
 * "0" in place of an empty over value; every other accessor passes its field through unchanged.
 * Several ValueBean fields are typed Object, so their runtime type depends on whatever fills them.
 */
package com.lanvibex.wanandroid.model.VO;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class HotelRoomStrategy {

    private String date;
    private List<ValueBean> value;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * When value is null, each call returns a new empty ArrayList that is not stored, so items
     * added to it are lost; call setValue to attach a list. When value is set, the stored list
     * itself is returned, so changing it changes this object.
     */
    public List<ValueBean> getValue() {
        return value == null ? new ArrayList<ValueBean>() : value;
    }

    public void setValue(List<ValueBean> value) {
        this.value = value;
    }

    /**
     * Static nested, so a ValueBean can exist without an outer HotelRoomStrategy. Each one carries
     * its own date besides the outer one, and nothing here keeps the two in step.
     */
    public static class ValueBean {

        private String rid;
        private String date;
        private String hotel_id;
        private String room_name;
        private String room_number;
        private String addbed_nub;
        private String room_area;
        /**
         * area_floor, room_is_wifi and room_type are typed Object, so callers must check the
         * runtime type before casting.
         */
        private Object area_floor;
        private Object room_is_wifi;
        private String room_is_bed;
        private String room_is_breakfirst;
        private Object room_type;
        private String status;
        private String dataflag;
        private String createtime;
        /**
         * stock and nub are ints that default to 0 when never set, so a 0 cannot be told apart
         * from a missing value; the other fields default to null.
         */
        private int stock;
        private String over;
        private int nub;
        private String price;
        private String bprice;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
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

        public Object getArea_floor() {
            return area_floor;
        }

        public void setArea_floor(Object area_floor) {
            this.area_floor = area_floor;
        }

        public Object getRoom_is_wifi() {
            return room_is_wifi;
        }

        public void setRoom_is_wifi(Object room_is_wifi) {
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

        public Object getRoom_type() {
            return room_type;
        }

        public void setRoom_type(Object room_type) {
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

        public int getStock() {
            return stock;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }

        /**
         * Returns "0" when over is null or empty, and over itself otherwise. For example, over ""
         * gives "0" and over "3" gives "3". A caller that parses the result as a number never gets
         * null from this getter.
         */
        public String getOver() {
            return TextUtils.isEmpty(over) ? "0" : over;
        }

        public void setOver(String over) {
            this.over = over;
        }

        public int getNub() {
            return nub;
        }

        public void setNub(int nub) {
            this.nub = nub;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getBprice() {
            return bprice;
        }

        public void setBprice(String bprice) {
            this.bprice = bprice;
        }
    }
}
