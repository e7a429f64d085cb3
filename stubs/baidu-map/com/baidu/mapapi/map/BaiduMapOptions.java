// Stand-in for Baidu Map's BaiduMapOptions: gesture and control settings.
package com.baidu.mapapi.map;

/**
 * Only stored; no stub map applies these settings, unlike the SDK's map.
 */
public class BaiduMapOptions {
    boolean scrollGestures = true;
    boolean rotateGestures = true;
    boolean zoomControls = true;

    public BaiduMapOptions scrollGesturesEnabled(boolean enabled) {
        scrollGestures = enabled;
        return this;
    }

    public BaiduMapOptions rotateGesturesEnabled(boolean enabled) {
        rotateGestures = enabled;
        return this;
    }

    public BaiduMapOptions zoomControlsEnabled(boolean enabled) {
        zoomControls = enabled;
        return this;
    }
}
