// Stand-in for Baidu Map's Marker: a point marker; moving it redraws the map.
package com.baidu.mapapi.map;

import com.baidu.mapapi.animation.Animation;
import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {
    private LatLng position;
    final BitmapDescriptor icon;
    final int zIndex;
    final boolean draggable;
    private Animation animation;

    Marker(LatLng position, BitmapDescriptor icon, int zIndex, boolean draggable) {
        this.position = position;
        this.icon = icon;
        this.zIndex = zIndex;
        this.draggable = draggable;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        if (map != null) map.changed();
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    /** The stand-in draws no frames: a bounce ends where it began, so the map is only redrawn. */
    public void startAnimation() {
        if (map != null) map.changed();
    }
}
