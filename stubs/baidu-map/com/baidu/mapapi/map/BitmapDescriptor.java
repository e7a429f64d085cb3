// Stand-in for Baidu Map's BitmapDescriptor: a marker image, here an app drawable.
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    final int resId;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }
}
