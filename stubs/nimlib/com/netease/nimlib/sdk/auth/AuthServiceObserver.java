// Stand-in for NetEase IM's AuthServiceObserver: status and other-client observers of this process.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AuthServiceObserver {
    public StatusCode status = StatusCode.UNLOGIN;
    private final List<Observer<StatusCode>> statusObservers = new ArrayList<>();
    private final List<Observer<List<OnlineClient>>> clientObservers = new ArrayList<>();

    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        if (register) statusObservers.add(observer);
        else statusObservers.remove(observer);
    }

    /** Only this process is online, so a registered observer hears an empty list. */
    public void observeOtherClients(Observer<List<OnlineClient>> observer, boolean register) {
        if (register) {
            clientObservers.add(observer);
            observer.onEvent(Collections.<OnlineClient>emptyList());
        } else {
            clientObservers.remove(observer);
        }
    }

    void setStatus(StatusCode code) {
        status = code;
        for (Observer<StatusCode> o : new ArrayList<>(statusObservers)) o.onEvent(code);
    }
}
