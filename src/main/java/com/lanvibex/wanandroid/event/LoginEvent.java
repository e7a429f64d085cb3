package com.lanvibex.wanandroid.event;

/**
 * Posted when the user signs in.
 */
public class LoginEvent {
    public boolean isLogin;

    public LoginEvent(boolean isLogin) {
        this.isLogin = isLogin;
    }
}
