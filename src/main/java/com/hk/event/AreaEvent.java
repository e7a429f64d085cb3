/*
 * Plain holder pairing a CityLinkage with an int type, both set once through the constructor.
 */
package com.hk.event;

import com.lanvibex.wanandroid.mvp.model.bean.CityLinkage;

public class AreaEvent {
    public CityLinkage data;
    public int type;

    public AreaEvent(CityLinkage data, int type) {
        this.data = data;
        this.type = type;
    }
}
