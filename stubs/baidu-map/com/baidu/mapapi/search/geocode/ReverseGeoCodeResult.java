// Stand-in for Baidu Map's ReverseGeoCodeResult: a point and what is known of its address.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

public class ReverseGeoCodeResult {
    private final LatLng location;
    private final AddressComponent addressDetail = new AddressComponent();

    ReverseGeoCodeResult(LatLng location) {
        this.location = location;
    }

    public LatLng getLocation() {
        return location;
    }

    public String getAddress() {
        return addressDetail.province + addressDetail.city + addressDetail.district + addressDetail.street;
    }

    /**
     * Always 0 here; the SDK returns the city code of the place found.
     */
    public int getCityCode() {
        return 0;
    }

    public AddressComponent getAddressDetail() {
        return addressDetail;
    }

    public static class AddressComponent {
        public String province = "";
        public String city = "";
        public String district = "";
        public String street = "";
    }
}
