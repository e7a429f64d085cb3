/*
 * Carries one int index, set through the constructor and left publicly writable.
 */
package com.hk.event;

public class LMainIndexEvent {
    public int index;

    public LMainIndexEvent(int index) {
        this.index = index;
    }
}
