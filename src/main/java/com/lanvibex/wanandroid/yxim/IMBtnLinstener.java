/*
 * Callback interface declaring a single no-argument method, OnAboutOrderListener, for
 * implementers.
 */
package com.lanvibex.wanandroid.yxim;

public interface IMBtnLinstener {
    void OnAboutOrderListener();
}
