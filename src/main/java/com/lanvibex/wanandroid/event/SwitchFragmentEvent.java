package com.lanvibex.wanandroid.event;

/**
 * Asks the screen called name to show its page index.
 */
public class SwitchFragmentEvent {
    public String name;
    public int index;

    public SwitchFragmentEvent(String name, int index) {
        this.name = name;
        this.index = index;
    }
}
