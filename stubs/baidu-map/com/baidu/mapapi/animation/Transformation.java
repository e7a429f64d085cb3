// Stand-in for Baidu Map's Transformation: moves a marker through the given points.
package com.baidu.mapapi.animation;

import com.baidu.mapapi.model.LatLng;

public class Transformation extends Animation {
    final LatLng[] points;

    public Transformation(LatLng... points) {
        this.points = points;
    }
}
