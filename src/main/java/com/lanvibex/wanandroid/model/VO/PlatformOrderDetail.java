/*
 * Holds an order's detail as mutable getter/setter beans. The outer object wraps an OrderinfoBean,
 * an int issign and an untyped policy. OrderinfoBean carries the order's fields as text, its line
 * items as a list, and a nested Refund. Nothing is computed or validated: amounts, flags, counts
 * and times all stay Strings, so callers must parse them and handle null or malformed text. Values
 * go in through setters and come out through getters, with two exceptions: six getters turn null
 * into an empty string, and the refund is read only through OrderinfoBean.getRefund_status.
 */
package com.lanvibex.wanandroid.model.VO;

import java.util.List;

public class PlatformOrderDetail {

    /**
     * Null until setOrderinfo is called; getOrderinfo hands back this same instance, so changes
     * made through it show up here.
     */
    private OrderinfoBean orderinfo;
    /**
     * A primitive, so an unset value reads as 0 and null cannot be stored; this class gives its
     * values no meaning.
     */
    private int issign;
    /**
     * Declared as Object, so any type can be stored and getPolicy returns it unchanged; a caller
     * has to check its runtime type and cast it before use.
     */
    private Object policy;

    public OrderinfoBean getOrderinfo() {
        return orderinfo;
    }

    /**
     * Accepts null, after which a caller of getOrderinfo has to check for null before reading any
     * order field.
     */
    public void setOrderinfo(OrderinfoBean orderinfo) {
        this.orderinfo = orderinfo;
    }

    public int getIssign() {
        return issign;
    }

    public void setIssign(int issign) {
        this.issign = issign;
    }

    public Object getPolicy() {
        return policy;
    }

    public void setPolicy(Object policy) {
        this.policy = policy;
    }

    /**
     * Every scalar field is kept as a String, including amounts, flags and timestamps. For
     * example, total_amount "100.00" is never turned into a number here, and comparing two such
     * fields compares their text rather than their value.
     */
    public static class OrderinfoBean {

        private String oid;
        /**
         * order_sn and parent_sn are independent strings; nothing in this class links one order to
         * another through them.
         */
        private String order_sn;
        private String parent_sn;
        private String user_id;
        private String hotel_id;
        private String source_id;
        private String order_type;
        private String due_date;
        private String check_indate;
        private String check_outdate;
        private String reserv_nub;
        /**
         * payamount, xy_payamount, offline_payamount, real_amount, integral_money, total_amount
         * and item_money are separate text values; no getter sums them or checks them against each
         * other.
         */
        private String payamount;
        private String xy_payamount;
        private String offline_payamount;
        private String pay_type;
        private String is_pay;
        private String real_amount;
        private String integral;
        private String integral_money;
        private String total_amount;
        private String item_money;
        private String remark;
        private String dinner_remark;
        private String ratio;
        private String reserv_phone;
        private String reserv_pepole;
        private String pepole_number;
        private String origin_city;
        private String group_no;
        private String hotel_name;
        private String source_name;
        private String tour_name;
        private String tour_phone;
        private String added_expenses;
        private String added_expensesdes;
        private String refuse_remark;
        private String premark;
        private String feedback_id;
        private String is_refund;
        private String status;
        private String settlement_id;
        private String is_history;
        private String is_export;
        private String remind_time;
        private String last_paytime;
        private String createtime;
        private String updatetime;
        private String is_view;
        private String jidiao_name;
        private String sell_name;
        private String sell_phone;
        /**
         * No accessor in this class sets this field, and getRefund_status is the only path to its
         * content.
         */
        private Refund refund;
        /**
         * Same element type as RealOrderDetail.item. It is null when never set, and getItem
         * returns this same list reference, not a copy.
         */
        private List<HotelOrderDetailItemBean> item;

        public String getOid() {
            return oid;
        }

        public void setOid(String oid) {
            this.oid = oid;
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

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getHotel_id() {
            return hotel_id;
        }

        public void setHotel_id(String hotel_id) {
            this.hotel_id = hotel_id;
        }

        public String getSource_id() {
            return source_id;
        }

        public void setSource_id(String source_id) {
            this.source_id = source_id;
        }

        public String getOrder_type() {
            return order_type;
        }

        public void setOrder_type(String order_type) {
            this.order_type = order_type;
        }

        public String getDue_date() {
            return due_date;
        }

        public void setDue_date(String due_date) {
            this.due_date = due_date;
        }

        public String getCheck_indate() {
            return check_indate;
        }

        public void setCheck_indate(String check_indate) {
            this.check_indate = check_indate;
        }

        public String getCheck_outdate() {
            return check_outdate;
        }

        public void setCheck_outdate(String check_outdate) {
            this.check_outdate = check_outdate;
        }

        public String getReserv_nub() {
            return reserv_nub;
        }

        public void setReserv_nub(String reserv_nub) {
            this.reserv_nub = reserv_nub;
        }

        public String getPayamount() {
            return payamount;
        }

        public void setPayamount(String payamount) {
            this.payamount = payamount;
        }

        public String getXy_payamount() {
            return xy_payamount;
        }

        public void setXy_payamount(String xy_payamount) {
            this.xy_payamount = xy_payamount;
        }

        public String getOffline_payamount() {
            return offline_payamount;
        }

        public void setOffline_payamount(String offline_payamount) {
            this.offline_payamount = offline_payamount;
        }

        public String getPay_type() {
            return pay_type;
        }

        public void setPay_type(String pay_type) {
            this.pay_type = pay_type;
        }

        public String getIs_pay() {
            return is_pay;
        }

        public void setIs_pay(String is_pay) {
            this.is_pay = is_pay;
        }

        public String getReal_amount() {
            return real_amount;
        }

        public void setReal_amount(String real_amount) {
            this.real_amount = real_amount;
        }

        public String getIntegral() {
            return integral;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }

        public String getIntegral_money() {
            return integral_money;
        }

        public void setIntegral_money(String integral_money) {
            this.integral_money = integral_money;
        }

        public String getTotal_amount() {
            return total_amount;
        }

        public void setTotal_amount(String total_amount) {
            this.total_amount = total_amount;
        }

        public String getItem_money() {
            return item_money;
        }

        public void setItem_money(String item_money) {
            this.item_money = item_money;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getDinner_remark() {
            return dinner_remark;
        }

        public void setDinner_remark(String dinner_remark) {
            this.dinner_remark = dinner_remark;
        }

        public String getRatio() {
            return ratio;
        }

        public void setRatio(String ratio) {
            this.ratio = ratio;
        }

        /**
         * Returns "" instead of null, so a caller cannot tell an absent value from an empty one.
         * reserv_pepole, origin_city, group_no, tour_name and tour_phone behave the same way,
         * while the remaining getters of this bean pass null through.
         */
        public String getReserv_phone() {
            return reserv_phone==null?"":reserv_phone;
        }

        public void setReserv_phone(String reserv_phone) {
            this.reserv_phone = reserv_phone;
        }

        public String getReserv_pepole() {
            return reserv_pepole==null?"":reserv_pepole;
        }

        public void setReserv_pepole(String reserv_pepole) {
            this.reserv_pepole = reserv_pepole;
        }

        public String getPepole_number() {
            return pepole_number;
        }

        public void setPepole_number(String pepole_number) {
            this.pepole_number = pepole_number;
        }

        public String getOrigin_city() {
            return origin_city==null?"":origin_city;
        }

        public void setOrigin_city(String origin_city) {
            this.origin_city = origin_city;
        }

        public String getGroup_no() {
            return group_no==null?"":group_no;
        }

        public void setGroup_no(String group_no) {
            this.group_no = group_no;
        }

        public String getHotel_name() {
            return hotel_name;
        }

        public void setHotel_name(String hotel_name) {
            this.hotel_name = hotel_name;
        }

        public String getSource_name() {
            return source_name;
        }

        public void setSource_name(String source_name) {
            this.source_name = source_name;
        }

        public String getTour_name() {
            return tour_name==null?"":tour_name;
        }

        public void setTour_name(String tour_name) {
            this.tour_name = tour_name;
        }

        public String getTour_phone() {
            return tour_phone==null?"":tour_phone;
        }

        public void setTour_phone(String tour_phone) {
            this.tour_phone = tour_phone;
        }

        public String getAdded_expenses() {
            return added_expenses;
        }

        public void setAdded_expenses(String added_expenses) {
            this.added_expenses = added_expenses;
        }

        public String getAdded_expensesdes() {
            return added_expensesdes;
        }

        public void setAdded_expensesdes(String added_expensesdes) {
            this.added_expensesdes = added_expensesdes;
        }

        public String getRefuse_remark() {
            return refuse_remark;
        }

        public void setRefuse_remark(String refuse_remark) {
            this.refuse_remark = refuse_remark;
        }

        public String getPremark() {
            return premark;
        }

        public void setPremark(String premark) {
            this.premark = premark;
        }

        public String getFeedback_id() {
            return feedback_id;
        }

        public void setFeedback_id(String feedback_id) {
            this.feedback_id = feedback_id;
        }

        public String getIs_refund() {
            return is_refund;
        }

        public void setIs_refund(String is_refund) {
            this.is_refund = is_refund;
        }

        /**
         * status, is_pay, is_refund, is_history, is_export and is_view come back as text exactly
         * as set; no constants or checks here limit their values.
         */
        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getSettlement_id() {
            return settlement_id;
        }

        public void setSettlement_id(String settlement_id) {
            this.settlement_id = settlement_id;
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

        public String getRemind_time() {
            return remind_time;
        }

        public void setRemind_time(String remind_time) {
            this.remind_time = remind_time;
        }

        public String getLast_paytime() {
            return last_paytime;
        }

        public void setLast_paytime(String last_paytime) {
            this.last_paytime = last_paytime;
        }

        /**
         * createtime, updatetime, remind_time, last_paytime, due_date, check_indate and
         * check_outdate are unparsed Strings, so their format is whatever was stored.
         */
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

        public String getIs_view() {
            return is_view;
        }

        public void setIs_view(String is_view) {
            this.is_view = is_view;
        }

        public String getJidiao_name() {
            return jidiao_name;
        }

        public void setJidiao_name(String jidiao_name) {
            this.jidiao_name = jidiao_name;
        }

        public String getSell_name() {
            return sell_name;
        }

        public void setSell_name(String sell_name) {
            this.sell_name = sell_name;
        }

        public String getSell_phone() {
            return sell_phone;
        }

        public void setSell_phone(String sell_phone) {
            this.sell_phone = sell_phone;
        }

        public List<HotelOrderDetailItemBean> getItem() {
            return item;
        }

        /**
         * Stores the caller's list as is, so later changes to that list are seen through getItem.
         */
        public void setItem(List<HotelOrderDetailItemBean> item) {
            this.item = item;
        }

        // null when the order carries no refund info
        public String getRefund_status() {
            // Reads Refund.refund_status directly, since Java lets code in the enclosing top-level
            // class reach a nested class's private field. If refund exists but its status is
            // unset, this also yields null, so a null result does not show whether a refund object
            // is present.
            return refund==null?null:refund.refund_status;
        }

    }

    /**
     * Holds a single text field; being static, it can be created without an outer
     * PlatformOrderDetail instance.
     */
    public static class Refund {

        private String refund_status;

        public String getRefund_status() {
            return refund_status;
        }

        public void setRefund_status(String refund_status) {
            this.refund_status = refund_status;
        }
    }
}
