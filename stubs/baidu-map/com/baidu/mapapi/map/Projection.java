// Stand-in for Baidu Map's Projection: degrees <-> view pixels around the map centre (256 px per 360 deg at zoom 0).
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public class Projection {
    private final MapStatus status;
    private final int width;
    private final int height;
    private final double pixelsPerDegree;

    Projection(MapStatus status, int width, int height) {
        this.status = status;
        this.width = width;
        this.height = height;
        // Degrees map linearly to pixels, with none of the Mercator stretching of latitude that
        // the SDK's projection applies.
        pixelsPerDegree = 256 * Math.pow(2, status.zoom) / 360;
    }

    public Point toScreenLocation(LatLng latLng) {
        return new Point((int) Math.round(width / 2.0 + (latLng.longitude - status.target.longitude) * pixelsPerDegree),
                (int) Math.round(height / 2.0 - (latLng.latitude - status.target.latitude) * pixelsPerDegree));
    }

    public LatLng fromScreenLocation(Point point) {
        return new LatLng(status.target.latitude - (point.y - height / 2.0) / pixelsPerDegree,
                status.target.longitude + (point.x - width / 2.0) / pixelsPerDegree);
    }
}
