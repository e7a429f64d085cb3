/*
 * Pairs an int id with an OrderViewItemRoom, both assigned by the constructor and publicly
 * writable.
 */
package com.hk.event;

import com.lanvibex.wanandroid.mvp.model.bean.OrderViewItemRoom;

public class RoomItemClick {
    public int id;
    public OrderViewItemRoom data;

    public RoomItemClick(int id, OrderViewItemRoom data) {
        this.id = id;
        this.data = data;
    }
}
