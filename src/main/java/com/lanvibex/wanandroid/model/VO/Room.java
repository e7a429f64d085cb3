/*
 * Holds room data with a list of stock entries and a list of price entries, as mutable
 * getter/setter beans with mostly String fields. A few getters add defaults: getStockNumber,
 * getChuangNumber and StockBean.getNumber return "0" for null or empty text. getPrice, getBPrice
 * and getStockNum look only at the first entry of the prices or stock list. Three fields are typed
 * Object, so this class does not fix their content type. Lists are stored and returned by
 * reference.
 */
package com.lanvibex.wanandroid.model.VO;

import android.text.TextUtils;

import java.util.List;

public class Room {

    private String rid;
    private String hotel_id;
    private String room_name;
    private String room_number;
    private String addbed_nub;
    private String room_area;
    /**
     * area_floor, room_is_wifi and room_type are Object, so their getters return whatever was
     * stored and callers must check the runtime type before casting.
     */
    private Object area_floor;
    private Object room_is_wifi;
    private String room_is_bed;
    private String room_is_breakfirst;
    private Object room_type;
    private String status;
    private String dataflag;
    private String createtime;
    private List<StockBean> stock;
    private List<PricesBean> prices;
    /**
     * chuangNumber and stockNumber are plain fields, separate from the stock list. getStockNumber
     * reads this field while getStockNum reads the first stock entry, so the two can differ.
     */
    private String chuangNumber;
    private String stockNumber;

    public String getStockNumber() {
        // TextUtils.isEmpty treats null and "" as empty but not whitespace: null gives "0", ""
        // gives "0", " " stays " ", and "3" stays "3".
        return TextUtils.isEmpty(stockNumber) ? "0" : stockNumber;
    }

    public void setStockNumber(String stockNumber) {
        this.stockNumber = stockNumber;
    }

    public String getChuangNumber() {
        return TextUtils.isEmpty(chuangNumber) ? "0" : chuangNumber;
    }

    public void setChuangNumber(String chuangNumber) {
        this.chuangNumber = chuangNumber;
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

    public List<StockBean> getStock() {
        return stock;
    }

    public void setStock(List<StockBean> stock) {
        this.stock = stock;
    }

    public List<PricesBean> getPrices() {
        return prices;
    }

    public void setPrices(List<PricesBean> prices) {
        this.prices = prices;
    }

    /**
     * One stock record whose fields are all text, so sumnub, number, reservnub and overnub are
     * never summed or compared here.
     */
    public static class StockBean {

        private String hotelid;
        private String roomid;
        private String ndate;
        private String sumnub;
        private String inside;
        private String number;
        private String reservnub;
        private String over;
        private String overnub;
        private String addreserv;
        private String status;

        public String getHotelid() {
            return hotelid;
        }

        public void setHotelid(String hotelid) {
            this.hotelid = hotelid;
        }

        public String getRoomid() {
            return roomid;
        }

        public void setRoomid(String roomid) {
            this.roomid = roomid;
        }

        public String getNdate() {
            return ndate;
        }

        public void setNdate(String ndate) {
            this.ndate = ndate;
        }

        public String getSumnub() {
            return sumnub;
        }

        public void setSumnub(String sumnub) {
            this.sumnub = sumnub;
        }

        public String getInside() {
            return inside;
        }

        public void setInside(String inside) {
            this.inside = inside;
        }

        public String getNumber() {
            // Same null-or-empty to "0" default as getStockNumber; the other StockBean getters
            // pass null through.
            return TextUtils.isEmpty(number) ? "0" : number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getReservnub() {
            return reservnub;
        }

        public void setReservnub(String reservnub) {
            this.reservnub = reservnub;
        }

        public String getOver() {
            return over;
        }

        public void setOver(String over) {
            this.over = over;
        }

        public String getOvernub() {
            return overnub;
        }

        public void setOvernub(String overnub) {
            this.overnub = overnub;
        }

        public String getAddreserv() {
            return addreserv;
        }

        public void setAddreserv(String addreserv) {
            this.addreserv = addreserv;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

    /**
     * One price record holding price and bprice as text for a daytime value; nothing here orders
     * the list by daytime.
     */
    public static class PricesBean {

        private String id;
        private String roomid;
        private String daytime;
        private String price;
        private String bprice;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getRoomid() {
            return roomid;
        }

        public void setRoomid(String roomid) {
            this.roomid = roomid;
        }

        public String getDaytime() {
            return daytime;
        }

        public void setDaytime(String daytime) {
            this.daytime = daytime;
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

    // The following read the first entry of the list, "0" when it is missing or empty
    public String getPrice() {
        // Only index 0 is read, so with prices [{price "200"}, {price "180"}] the result is "200".
        // If that first entry's price is null, the result is null rather than "0", and a null
        // element at index 0 throws NullPointerException.
        return prices == null || prices.size() == 0 ? "0" : prices.get(0).price;
    }

    public String getBPrice() {
        // Same first-entry rule as getPrice, reading bprice instead; both read the nested fields
        // directly rather than going through the PricesBean getters.
        return prices == null || prices.size() == 0 ? "0" : prices.get(0).bprice;
    }

    public String getStockNum() {
        // Reads sumnub of the first stock entry, not its number field, and without the "0" default
        // that StockBean.getNumber applies, so a null sumnub is returned as null.
        return stock == null || stock.size() == 0 ? "0" : stock.get(0).sumnub;
    }
}
