/*
 * Wraps a single String name in a public, writable field set by the constructor.
 */
package com.hk.event;

public class InfoAdd {
    public String name;

    public InfoAdd(String name) {
        this.name = name;
    }
}
