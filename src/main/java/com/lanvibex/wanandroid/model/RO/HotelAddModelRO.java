/*
 * Plain holder for the hotel form: nineteen private fields, each with a getter and a setter that
 * read or assign it directly, with no checks, conversions or defaults beyond Java's. Every field
 * except level is text, so any number or date-like value is held as a string. Because it
 * implements Serializable, the whole object can be put into an Intent or Bundle extra.
 */
package com.lanvibex.wanandroid.model.RO;

import java.io.Serializable;

/**
 * The hotel being added, filled page by page in the hotel editor and sent as a whole at the end.
 */
public class HotelAddModelRO implements Serializable {
    /**
     * Each String field reads null until its setter runs, so a caller that sends the object cannot
     * assume empty text.
     */
    private String hotelname;
    /**
     * This is the only int field: an unset level reads 0, and that cannot be told apart from a
     * level set to 0 on purpose.
     */
    private int level;
    private String tel;
    private String tax;
    private String seller;
    private String sellerphone;
    private String country;
    private String province;
    private String city;
    /**
     * mapx and mapy are stored as given, with no parsing or range check here.
     */
    private String mapx;
    private String mapy;
    private String address;
    private String introduce;
    private String licence;
    private String opentime;
    private String fixture;
    private String url;
    private String logo;
    private String service;

    /**
     * Getters return the stored value itself; since String is immutable, sharing that reference
     * cannot let a caller change this object.
     */
    public String getHotelname() {
        return hotelname;
    }

    public void setHotelname(String hotelname) {
        this.hotelname = hotelname;
    }

    public int getLevel() {
        return level;
    }

    /**
     * Accepts any int, negative values included.
     */
    public void setLevel(int level) {
        this.level = level;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getTax() {
        return tax;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

    public String getSeller() {
        return seller;
    }

    public void setSeller(String seller) {
        this.seller = seller;
    }

    public String getSellerphone() {
        return sellerphone;
    }

    public void setSellerphone(String sellerphone) {
        this.sellerphone = sellerphone;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getMapx() {
        return mapx;
    }

    public void setMapx(String mapx) {
        this.mapx = mapx;
    }

    public String getMapy() {
        return mapy;
    }

    public void setMapy(String mapy) {
        this.mapy = mapy;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getLicence() {
        return licence;
    }

    public void setLicence(String licence) {
        this.licence = licence;
    }

    public String getOpentime() {
        return opentime;
    }

    public void setOpentime(String opentime) {
        this.opentime = opentime;
    }

    public String getFixture() {
        return fixture;
    }

    public void setFixture(String fixture) {
        this.fixture = fixture;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getService() {
        return service;
    }

    /**
     * Stores null or empty text unchanged, as every setter here does, so any required-field check
     * has to happen elsewhere before sending.
     */
    public void setService(String service) {
        this.service = service;
    }
}
