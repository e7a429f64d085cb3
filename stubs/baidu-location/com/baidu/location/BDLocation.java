// Stand-in for Baidu Location's BDLocation: one position fix.
package com.baidu.location;

public class BDLocation {
    private final double latitude;
    private final double longitude;
    private final String city;

    BDLocation(double latitude, double longitude, String city) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** The set position is exact. */
    public float getRadius() {
        return 0f;
    }

    /** Not moving: no heading. */
    public float getDirection() {
        return 0f;
    }

    public String getCity() {
        return city;
    }
}
