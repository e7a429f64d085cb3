// Stand-in for Baidu Map's UiSettings: the map's gesture switches; the stand-in MapView takes taps only.
package com.baidu.mapapi.map;

public class UiSettings {
    boolean scrollGesturesEnabled = true;
    boolean rotateGesturesEnabled = true;

    public void setScrollGesturesEnabled(boolean enabled) {
        scrollGesturesEnabled = enabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGesturesEnabled = enabled;
    }
}
