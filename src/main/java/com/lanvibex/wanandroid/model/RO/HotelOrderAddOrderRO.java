/*
 * Plain holder for one order request: twelve text header fields, plus a list of day entries in
 * which each entry lists its room lines. Getters and setters read and assign fields directly, with
 * no checks and no arithmetic, and room counts and prices are text. DataBean and RoomData are
 * inner classes, not static ones, so each instance is bound to an enclosing order and is created
 * through it, as order.new RoomData(...). All three types implement Serializable, and serializing
 * an inner instance also writes the order it belongs to.
 */
package com.lanvibex.wanandroid.model.RO;

import java.io.Serializable;
import java.util.List;

/**
 * An order being made or changed: its header, and per day (DataBean) the rooms booked (RoomData:
 * rooms, extra beds, their prices). Dates are yyyy-MM-dd.
 */
public class HotelOrderAddOrderRO implements Serializable {
    private String id;
    private String hotelid;
    private String sourcename;
    private String indate;
    private String outdate;
    private String groupno;
    private String origincity;
    private String tourname;
    private String tourphone;
    private String dremark;
    private String remark;
    private String from;
    /**
     * Null until setDataBeans runs; the getter hands back that same list, so edits made through it
     * change this order.
     */
    private List<DataBean> dataBeans;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHotelid() {
        return hotelid;
    }

    public void setHotelid(String hotelid) {
        this.hotelid = hotelid;
    }

    public String getSourcename() {
        return sourcename;
    }

    public void setSourcename(String sourcename) {
        this.sourcename = sourcename;
    }

    /**
     * indate and outdate are plain text, and nothing here checks that outdate comes after indate.
     */
    public String getIndate() {
        return indate;
    }

    public void setIndate(String indate) {
        this.indate = indate;
    }

    public String getOutdate() {
        return outdate;
    }

    public void setOutdate(String outdate) {
        this.outdate = outdate;
    }

    public String getGroupno() {
        return groupno;
    }

    public void setGroupno(String groupno) {
        this.groupno = groupno;
    }

    public String getOrigincity() {
        return origincity;
    }

    public void setOrigincity(String origincity) {
        this.origincity = origincity;
    }

    public String getTourname() {
        return tourname;
    }

    public void setTourname(String tourname) {
        this.tourname = tourname;
    }

    public String getTourphone() {
        return tourphone;
    }

    public void setTourphone(String tourphone) {
        this.tourphone = tourphone;
    }

    public String getDremark() {
        return dremark;
    }

    public void setDremark(String dremark) {
        this.dremark = dremark;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public List<DataBean> getDataBeans() {
        return dataBeans;
    }

    public void setDataBeans(List<DataBean> dataBeans) {
        this.dataBeans = dataBeans;
    }

    /**
     * Its implicit constructor takes the enclosing order, so a new day entry needs an order
     * instance first; date and roomData both start as null.
     */
    public class DataBean implements Serializable {
        private String date;
        private List<RoomData> roomData;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public List<RoomData> getRoomData() {
            return roomData;
        }

        public void setRoomData(List<RoomData> roomData) {
            this.roomData = roomData;
        }
    }

    /**
     * Has only the eight-argument constructor, so code here can create a RoomData only by passing
     * every value except stock.
     */
    public class RoomData implements Serializable {
        /**
         * number, anumber, price and bprice are all text, so any total has to parse them first.
         */
        private String number;
        private String anumber;
        private String price;
        private String bprice;
        private String roomid;
        private String name;
        private String room_number;
        /**
         * A date of its own, separate from DataBean.date; nothing in this class keeps the two
         * equal.
         */
        private String date;
        /**
         * Not set by the constructor, so it stays 0 until setStock is called.
         */
        private int stock;

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getAnumber() {
            return anumber;
        }

        public void setAnumber(String anumber) {
            this.anumber = anumber;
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

        public String getRoomid() {
            return roomid;
        }

        public void setRoomid(String roomid) {
            this.roomid = roomid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRoom_number() {
            return room_number;
        }

        public void setRoom_number(String room_number) {
            this.room_number = room_number;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public int getStock() {
            return stock;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }

        /**
         * Assigns the eight values in parameter order; because all of them are String, swapped
         * arguments such as price and bprice are not detected.
         */
        public RoomData(String number, String anumber, String price, String bprice, String roomid, String name, String room_number, String date) {
            this.number = number;
            this.anumber = anumber;
            this.price = price;
            this.bprice = bprice;
            this.roomid = roomid;
            this.name = name;
            this.room_number = room_number;
            this.date = date;
        }
    }
}
