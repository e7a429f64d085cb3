package com.lanvibex.wanandroid.event;

/**
 * Posted by NetworkChangeReceiver when the connection changes.
 */
public class NetworkChangeEvent {
    public boolean isConnected;

    public NetworkChangeEvent(boolean isConnected) {
        this.isConnected = isConnected;
    }
}
