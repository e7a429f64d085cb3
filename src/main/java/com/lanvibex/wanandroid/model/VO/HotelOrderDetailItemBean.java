/*
 * Holds one line of a hotel order as text fields, plus two display prices, tprice and tbprice,
 * that fall back to stored order values when they are not set. Apart from those two getters, every
 * accessor reads or writes its field unchanged.
 */
package com.lanvibex.wanandroid.model.VO;

import android.text.TextUtils;

public class HotelOrderDetailItemBean {

    private String oiid;
    private String ioiid;
    private String roiid;
    private String order_id;
    private String order_date;
    private String room_name;
    private String room_id;
    /**
     * item_number, item_price and item_money are all Strings; no getter here computes money from
     * number times price, so each value comes back exactly as stored.
     */
    private String item_number;
    private String item_price;
    private String item_money;
    private String add_price;
    private String add_money;
    private String add_number;
    private String status;
    private String createtime;
    private String lastupdate;
    private String remarks;

    /**
     * tprice and tbprice are independent overrides; setting them never changes item_price or
     * add_money.
     */
    private String tprice;
    private String tbprice;

    /**
     * Returns tprice unless it is null or empty, and otherwise item_price as text. Example: tprice
     * "" with item_price "280" gives "280". If both are null, String.valueOf returns the
     * four-letter text "null", not a null reference.
     */
    public String getTprice() {
        return TextUtils.isEmpty(tprice) ? String.valueOf(item_price) : tprice;
    }

    public void setTprice(String tprice) {
        this.tprice = tprice;
    }

    /**
     * Falls back to add_money, not add_price, when tbprice is null or empty. With tbprice null and
     * add_money "60" the result is "60"; with both null it is the text "null".
     */
    public String getTbprice() {
        return TextUtils.isEmpty(tbprice) ? String.valueOf(add_money) : tbprice;
    }

    public void setTbprice(String tbprice) {
        this.tbprice = tbprice;
    }

    public String getOiid() {
        return oiid;
    }

    public void setOiid(String oiid) {
        this.oiid = oiid;
    }

    public String getIoiid() {
        return ioiid;
    }

    public void setIoiid(String ioiid) {
        this.ioiid = ioiid;
    }

    public String getRoiid() {
        return roiid;
    }

    public void setRoiid(String roiid) {
        this.roiid = roiid;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getOrder_date() {
        return order_date;
    }

    public void setOrder_date(String order_date) {
        this.order_date = order_date;
    }

    public String getRoom_name() {
        return room_name;
    }

    public void setRoom_name(String room_name) {
        this.room_name = room_name;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getItem_number() {
        return item_number;
    }

    public void setItem_number(String item_number) {
        this.item_number = item_number;
    }

    public String getItem_price() {
        return item_price;
    }

    public void setItem_price(String item_price) {
        this.item_price = item_price;
    }

    public String getItem_money() {
        return item_money;
    }

    public void setItem_money(String item_money) {
        this.item_money = item_money;
    }

    public String getAdd_price() {
        return add_price;
    }

    public void setAdd_price(String add_price) {
        this.add_price = add_price;
    }

    public String getAdd_money() {
        return add_money;
    }

    public void setAdd_money(String add_money) {
        this.add_money = add_money;
    }

    public String getAdd_number() {
        return add_number;
    }

    public void setAdd_number(String add_number) {
        this.add_number = add_number;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getLastupdate() {
        return lastupdate;
    }

    public void setLastupdate(String lastupdate) {
        this.lastupdate = lastupdate;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
