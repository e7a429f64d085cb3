// Stand-in for Baidu Location's LocationClient: the device's position is the setting ldt.location ("lat,lng,city", BD-09);
// the city comes only when the option asks for the address, as with the SDK.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    /** Reports one fix on the main thread. */
    public void start() {
        String[] p = System.getProperty("ldt.location", "29.123,110.486,张家界").split(",");
        BDLocation location = new BDLocation(Double.parseDouble(p[0]), Double.parseDouble(p[1]), option.needAddress ? p[2] : null);
        main.post(() -> {
            for (BDAbstractLocationListener l : listeners) l.onReceiveLocation(location);
        });
    }
}
