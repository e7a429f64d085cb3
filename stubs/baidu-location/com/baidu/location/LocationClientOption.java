// Stand-in for Baidu Location's LocationClientOption: whether a fix carries its address (city).
package com.baidu.location;

public class LocationClientOption {
    boolean needAddress;

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }
}
