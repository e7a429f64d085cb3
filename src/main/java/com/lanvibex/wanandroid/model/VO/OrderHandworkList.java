/*
 * Holds one order row as ten String fields, each with a plain getter and setter, and a toString
 * that prints them all. The class implements Serializable, so a row can be passed along in
 * serialized form, for example as a Bundle extra.
 */
package com.lanvibex.wanandroid.model.VO;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding or removing
 * a field makes earlier serialized rows fail to deserialize.
 */
public class OrderHandworkList implements Serializable {
    /**
     * No field has a default, so any value never set stays null. reservnub and amount are text
     * like the rest and must be parsed before any arithmetic.
     */
    private String ioid;
    private String ordersn;
    private String indate;
    private String outdate;
    private String duetime;
    private String reservnub;
    private String amount;
    private String groupno;
    private String reservname;
    private String status;

    public String getIoid() {
        return ioid;
    }

    public void setIoid(String ioid) {
        this.ioid = ioid;
    }

    public String getOrdersn() {
        return ordersn;
    }

    public void setOrdersn(String ordersn) {
        this.ordersn = ordersn;
    }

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

    public String getDuetime() {
        return duetime;
    }

    public void setDuetime(String duetime) {
        this.duetime = duetime;
    }

    public String getReservnub() {
        return reservnub;
    }

    public void setReservnub(String reservnub) {
        this.reservnub = reservnub;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getGroupno() {
        return groupno;
    }

    public void setGroupno(String groupno) {
        this.groupno = groupno;
    }

    public String getReservname() {
        return reservname;
    }

    public void setReservname(String reservname) {
        this.reservname = reservname;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Lists the fields in declaration order, each value quoted and exactly as stored, with a null
     * field printed as 'null'.
     */
    @Override
    public String toString() {
        return "OrderHandworkList{" +
                "ioid='" + ioid + '\'' +
                ", ordersn='" + ordersn + '\'' +
                ", indate='" + indate + '\'' +
                ", outdate='" + outdate + '\'' +
                ", duetime='" + duetime + '\'' +
                ", reservnub='" + reservnub + '\'' +
                ", amount='" + amount + '\'' +
                ", groupno='" + groupno + '\'' +
                ", reservname='" + reservname + '\'' +
                ", status='" + status + '\'' +
                '}';
    }
}
