/*
 * Carries one int index, assigned by the constructor and publicly writable.
 */
package com.hk.event;

public class OrderEvent {
    public int index;

    public OrderEvent(int index) {
        this.index = index;
    }
}
