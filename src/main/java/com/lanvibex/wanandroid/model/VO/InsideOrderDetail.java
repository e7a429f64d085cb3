/*
 * Holds one order with its header fields and, under item, its list of HotelOrderDetailItemBean
 * lines. Every accessor passes its field through unchanged with no defaults, so unset fields read
 * as null. Dates, amounts and counts are all kept as Strings, and pepole_number is an Object whose
 * type depends on what fills it.
 */
package com.lanvibex.wanandroid.model.VO;

import java.util.List;

public class InsideOrderDetail {

    /**
     * ioid, order_sn and parent_sn are separate String fields; nothing in this class links an
     * order to a parent through them.
     */
    private String ioid;
    private String order_sn;
    private String parent_sn;
    private String hotel_id;
    /**
     * due_date, from_date and to_date are raw Strings; this class neither parses them nor checks
     * that from_date comes before to_date.
     */
    private String due_date;
    private String from_date;
    private String to_date;
    private String reserv_nub;
    /**
     * amount is text and is not derived from the item lines, so it need not equal any sum of their
     * item_money or add_money values.
     */
    private String amount;
    private String source_name;
    private String hotel_name;
    /**
     * pepole_number is typed Object, unlike reserv_nub, so it may hold a number, a string or null;
     * check its type before casting.
     */
    private Object pepole_number;
    private String tour_name;
    private String tour_phone;
    private String origin_city;
    private String group_no;
    private String dinner_remark;
    private String remark;
    private String come_from;
    /**
     * is_history and is_export are String flags, and the class does not define which text means
     * set.
     */
    private String is_history;
    private String is_export;
    private String status;
    private String createtime;
    private String updatetime;
    /**
     * The item list is returned as stored, so it is null when never set, unlike
     * HotelRoomStrategy.getValue, which falls back to an empty list.
     */
    private List<HotelOrderDetailItemBean> item;

    public String getIoid() {
        return ioid;
    }

    public void setIoid(String ioid) {
        this.ioid = ioid;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getParent_sn() {
        return parent_sn;
    }

    public void setParent_sn(String parent_sn) {
        this.parent_sn = parent_sn;
    }

    public String getHotel_id() {
        return hotel_id;
    }

    public void setHotel_id(String hotel_id) {
        this.hotel_id = hotel_id;
    }

    public String getDue_date() {
        return due_date;
    }

    public void setDue_date(String due_date) {
        this.due_date = due_date;
    }

    public String getFrom_date() {
        return from_date;
    }

    public void setFrom_date(String from_date) {
        this.from_date = from_date;
    }

    public String getTo_date() {
        return to_date;
    }

    public void setTo_date(String to_date) {
        this.to_date = to_date;
    }

    public String getReserv_nub() {
        return reserv_nub;
    }

    public void setReserv_nub(String reserv_nub) {
        this.reserv_nub = reserv_nub;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getSource_name() {
        return source_name;
    }

    public void setSource_name(String source_name) {
        this.source_name = source_name;
    }

    public String getHotel_name() {
        return hotel_name;
    }

    public void setHotel_name(String hotel_name) {
        this.hotel_name = hotel_name;
    }

    public Object getPepole_number() {
        return pepole_number;
    }

    public void setPepole_number(Object pepole_number) {
        this.pepole_number = pepole_number;
    }

    public String getTour_name() {
        return tour_name;
    }

    public void setTour_name(String tour_name) {
        this.tour_name = tour_name;
    }

    public String getTour_phone() {
        return tour_phone;
    }

    public void setTour_phone(String tour_phone) {
        this.tour_phone = tour_phone;
    }

    public String getOrigin_city() {
        return origin_city;
    }

    public void setOrigin_city(String origin_city) {
        this.origin_city = origin_city;
    }

    public String getGroup_no() {
        return group_no;
    }

    public void setGroup_no(String group_no) {
        this.group_no = group_no;
    }

    public String getDinner_remark() {
        return dinner_remark;
    }

    public void setDinner_remark(String dinner_remark) {
        this.dinner_remark = dinner_remark;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCome_from() {
        return come_from;
    }

    public void setCome_from(String come_from) {
        this.come_from = come_from;
    }

    public String getIs_history() {
        return is_history;
    }

    public void setIs_history(String is_history) {
        this.is_history = is_history;
    }

    public String getIs_export() {
        return is_export;
    }

    public void setIs_export(String is_export) {
        this.is_export = is_export;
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

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    /**
     * Returns the same list object that was set, so edits made through it change this order's
     * lines; check for null before iterating.
     */
    public List<HotelOrderDetailItemBean> getItem() {
        return item;
    }

    public void setItem(List<HotelOrderDetailItemBean> item) {
        this.item = item;
    }
}
