/*
 * Mutable holder for one order, filled all at once by the twenty-argument constructor and then
 * read or changed through plain getters and setters. Values are stored exactly as passed, with no
 * validation, parsing or null checks. sourcename is the only field the constructor leaves out, so
 * it stays null until setSourcename is called. toString renders most fields as a single line for
 * logging.
 */
package com.netease.nim.uikit.business.session;

public class OrderBean {

    private String ordersn;
    private String statusCor;
    private String statusStr;
    /**
     * Independent of the int pay_type below, because the constructor and setters assign the two
     * separately and nothing keeps them in step.
     */
    private String paytype;
    private String hotelname;
    /**
     * Kept as a String and never parsed, so any number format or currency text the caller supplies
     * is passed through unchanged.
     */
    private String amount;
    private String reservnub;
    private boolean is_check;
    private boolean issign;
    private int pay_type;
    private String outdate;
    private String groupno;
    /**
     * A String despite its is_ prefix, unlike the boolean is_check and is_pay.
     */
    private String is_refund;
    private String oid;
    private int c_orderType;
    private boolean is_pay;
    private String indate;
    private int status;
    private String duetime;
    private boolean hasHotel;

    /**
     * Not a constructor parameter, so it holds null until setSourcename is called.
     */
    private String sourcename;

    /**
     * The arguments are positional and many neighbouring ones are Strings, so a swapped pair, such
     * as outdate and indate, still compiles and silently stores each value in the other field.
     */
    public OrderBean(String ordersn, String statusCor, String statusStr, String paytype, String hotelname,
                     String amount, String reservnub, boolean is_check, boolean issign, int pay_type,
                     String outdate,String groupno,String is_refund,String oid,int c_orderType,boolean is_pay,
                     String indate,int status,String duetime,boolean hasHotel) {
        this.ordersn = ordersn;
        this.statusCor = statusCor;
        this.statusStr = statusStr;
        this.paytype = paytype;
        this.hotelname = hotelname;
        this.amount = amount;
        this.reservnub = reservnub;
        this.is_check = is_check;
        this.issign = issign;
        this.pay_type = pay_type;
        this.outdate = outdate;
        this.groupno = groupno;
        this.is_refund=is_refund;
        this.oid=oid;
        this.c_orderType=c_orderType;
        this.is_pay=is_pay;
        this.indate=indate;
        this.status=status;
        this.duetime=duetime;
        this.hasHotel = hasHotel;
    }

    public String getSourcename() {
        return sourcename;
    }

    public void setSourcename(String sourcename) {
        this.sourcename = sourcename;
    }

    /**
     * Returns the same field as isIs_refund below, so either accessor sees the value from
     * setIs_refund.
     */
    public String getIs_refund() {
        return is_refund;
    }

    public boolean isHasHotel() {
        return hasHotel;
    }

    public void setHasHotel(boolean hasHotel) {
        this.hasHotel = hasHotel;
    }

    public String getOrdersn() {
        return ordersn;
    }

    public void setOrdersn(String ordersn) {
        this.ordersn = ordersn;
    }

    public String getStatusCor() {
        return statusCor;
    }

    public void setStatusCor(String statusCor) {
        this.statusCor = statusCor;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public String getPaytype() {
        return paytype;
    }

    public void setPaytype(String paytype) {
        this.paytype = paytype;
    }

    public String getHotelname() {
        return hotelname;
    }

    public void setHotelname(String hotelname) {
        this.hotelname = hotelname;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getReservnub() {
        return reservnub;
    }

    public void setReservnub(String reservnub) {
        this.reservnub = reservnub;
    }

    public boolean isIs_check() {
        return is_check;
    }

    public void setIs_check(boolean is_check) {
        this.is_check = is_check;
    }

    public boolean isIssign() {
        return issign;
    }

    public void setIssign(boolean issign) {
        this.issign = issign;
    }

    public int getPay_type() {
        return pay_type;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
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

    /**
     * Despite the is prefix it returns the String field, matching getIs_refund.
     */
    public String isIs_refund() {
        return is_refund;
    }

    public void setIs_refund(String is_refund) {
        this.is_refund = is_refund;
    }

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public int getC_orderType() {
        return c_orderType;
    }

    public void setC_orderType(int c_orderType) {
        this.c_orderType = c_orderType;
    }

    public boolean isIs_pay() {
        return is_pay;
    }

    public void setIs_pay(boolean is_pay) {
        this.is_pay = is_pay;
    }

    public String getIndate() {
        return indate;
    }

    public void setIndate(String indate) {
        this.indate = indate;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDuetime() {
        return duetime;
    }

    public void setDuetime(String duetime) {
        this.duetime = duetime;
    }

    @Override
    public String toString() {
        // sourcename and hasHotel are left out. String fields are wrapped in single quotes except
        // is_refund, which is printed bare.
        return "OrderBean{" +
                "ordersn='" + ordersn + '\'' +
                ", statusCor='" + statusCor + '\'' +
                ", statusStr='" + statusStr + '\'' +
                ", paytype='" + paytype + '\'' +
                ", hotelname='" + hotelname + '\'' +
                ", amount='" + amount + '\'' +
                ", reservnub='" + reservnub + '\'' +
                ", is_check=" + is_check +
                ", issign=" + issign +
                ", pay_type=" + pay_type +
                ", outdate='" + outdate + '\'' +
                ", groupno='" + groupno + '\'' +
                ", is_refund=" + is_refund +
                ", oid='" + oid + '\'' +
                ", c_orderType=" + c_orderType +
                ", is_pay=" + is_pay +
                ", indate='" + indate + '\'' +
                ", status=" + status +
                ", duetime='" + duetime + '\'' +
                '}';
    }
}
