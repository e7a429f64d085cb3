// Stand-in for Baidu Map's CoordType: the coordinate system of LatLng values.
package com.baidu.mapapi;

public enum CoordType {
    BD09LL, GCJ02
}
