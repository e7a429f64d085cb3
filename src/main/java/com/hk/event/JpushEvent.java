package com.hk.event;

/**
 * Push message: type 1 carries the registration id in json.
 */
public class JpushEvent {
    public int type;
    public String json;

    public JpushEvent(int type, String json) {
        this.type = type;
        this.json = json;
    }
}
