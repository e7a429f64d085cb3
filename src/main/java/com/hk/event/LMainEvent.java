/*
 * Carries one boolean, showList, set through the constructor and left publicly writable.
 */
package com.hk.event;

public class LMainEvent {
    public boolean showList;

    public LMainEvent(boolean showList) {
        this.showList = showList;
    }
}
